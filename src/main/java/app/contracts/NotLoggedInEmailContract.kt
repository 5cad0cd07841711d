/*
 * Launches NotLoggedInActivity the same way as NotLoggedInContract, with null input for the plain
 * intent and a boolean for the background variant, but returns the signInEmail string sent back on
 * success.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.views.activities.NotLoggedInActivity

class NotLoggedInEmailContract : ActivityResultContract<Boolean?, String?>() {
    override fun createIntent(context: Context, input: Boolean?): Intent =
        if (input == null) {
            NotLoggedInActivity.newIntent(context)!!
        } else {
            NotLoggedInActivity.newIntentWithBackground(
                context,
                input
            )!!
        }

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Null when the extra is missing, when the result is not OK, or when no intent is
            // returned.
            intent.getStringExtra("signInEmail")
        } else null
}
