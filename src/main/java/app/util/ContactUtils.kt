package app.util

import android.content.Context
import com.online.homify.R

/**
 * Readable text of the contact method stored with a free consultation request: "mobile", "email"
 * or, for anything else, "both".
 */
object ContactUtils {

    /**
     * Matching is case-sensitive; null and any unknown value both fall through to the both-methods
     * text.
     */
    @JvmStatic
    fun getPreferredMethodText(context: Context, method: String?): String =
        context.getString(
            when (method) {
                "mobile" -> R.string.label_mobile_number
                "email" -> R.string.email
                else -> R.string.both_mobile_email
            }
        )
}
