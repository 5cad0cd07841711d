/*
 * Starts the bookmark screen with no input and reads back the returned intent's action together
 * with a bookmark item id.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.views.activities.BookmarkActivity

class BookmarkResultContract : ActivityResultContract<Unit, Pair<String?, Int>?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, BookmarkActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String?, Int>? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // The id defaults to -1 when the extra is absent; a result that is not OK, or one with
            // no intent, yields null instead.
            Pair(
                intent.action,
                intent.getIntExtra("bookmarkItemId", -1)
            )
        } else {
            null
        }
}
