/*
 * Opens the inquiry request picker with no input and returns the parcelable Inquire it sends back
 * as the selection.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.model.Inquire
import com.online.homify.views.activities.SelectInquireRequestActivity

class SelectInquireRequestContract : ActivityResultContract<Unit, Inquire?>() {
            override fun createIntent(context: Context, input: Unit): Intent =
                Intent(context, SelectInquireRequestActivity::class.java)

            override fun parseResult(resultCode: Int, intent: Intent?): Inquire? =
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Null when the InquiryRequest extra is missing, when the result is not OK, or
                    // when no intent came back.
                    intent.getParcelableExtra<Inquire>("InquiryRequest")
                } else null
        }
