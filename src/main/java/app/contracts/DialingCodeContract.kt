/*
 * Opens the dialing code picker with no input and returns the chosen code string from the result
 * intent.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.views.activities.DialingCodeActivity

class DialingCodeContract : ActivityResultContract<Unit, String?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, DialingCodeActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Null when the extra is absent; a result that is not OK, or one with no intent, also
            // gives null.
            intent.getStringExtra("currentDialingCode")
        } else {
            null
        }
}
