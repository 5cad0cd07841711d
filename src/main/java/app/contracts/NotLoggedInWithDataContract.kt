/*
 * Launches NotLoggedInActivity with an optional IdeaBookBody attached as an extra and reports only
 * whether it ended with RESULT_OK.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.model.IdeaBookBody
import com.online.homify.views.activities.NotLoggedInActivity

class NotLoggedInWithDataContract :ActivityResultContract<IdeaBookBody?,Boolean>(){
    override fun createIntent(context: Context, input: IdeaBookBody?): Intent =
        Intent(context, NotLoggedInActivity::class.java).apply {
            // A null body is still put under the key, so the extra exists but holds null.
            putExtra("blah", input)
        }

    override fun parseResult(resultCode: Int, intent:Intent?): Boolean =
        resultCode == Activity.RESULT_OK

}
