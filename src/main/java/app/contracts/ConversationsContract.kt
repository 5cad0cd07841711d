/*
 * Starts the conversations screen with no input and reports only whether it finished with
 * RESULT_OK; any returned intent data is ignored.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.views.activities.ConversationsActivity

class ConversationsContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, ConversationsActivity::class.java)

    /**
     * A cancelled result or any other code gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
