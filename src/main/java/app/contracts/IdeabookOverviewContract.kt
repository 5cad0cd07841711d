/*
 * Builds the overview intent through buildIntent, to which createIntent delegates, and turns the
 * result into a nullable flag.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.views.activities.IdeabookOverviewActivity

/**
 * Opens an ideabook by its position in the list and reports whether the returned ACTION code is 413.
 */
class IdeabookOverviewContract : ActivityResultContract<Int, Boolean?>() {
    override fun createIntent(context: Context, input: Int): Intent =
        buildIntent(context, input)


    override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // A missing ACTION extra defaults to 0 and so yields false; null is kept for a
            // cancelled result or absent intent, so callers can tell "not 413" from "nothing
            // returned".
            return intent.getIntExtra("ACTION", 0) == 413
        }
        return null
    }

    fun buildIntent(context: Context, input: Int): Intent =
        IdeabookOverviewActivity.createIntent(
            context = context,
            position = input
        )

}
