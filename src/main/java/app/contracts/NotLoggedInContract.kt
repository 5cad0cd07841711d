/*
 * Opens NotLoggedInActivity, using the plain intent when the input is null and the background
 * variant otherwise, and reports only whether it ended with RESULT_OK.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.views.activities.NotLoggedInActivity

class NotLoggedInContract : ActivityResultContract<Boolean?, Boolean>() {
    override fun createIntent(context: Context, input: Boolean?): Intent =
        if (input == null) {
            // The !! operator asserts that the factory's result is non-null and throws otherwise.
            NotLoggedInActivity.newIntent(context)!!
        } else {
            NotLoggedInActivity.newIntentWithBackground(
                context,
                input
            )!!
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
