/*
 * Launches NotLoggedInActivity carrying an optional IdeaBookBody, and on an OK result reads back
 * two integer ids and an idea book title as a triple.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.model.IdeaBookBody
import com.online.homify.views.activities.NotLoggedInActivity

class IdeaBookDetailsContract : ActivityResultContract<IdeaBookBody?, @JvmSuppressWildcards Triple<Int,Int,String?>?>(){
    override fun createIntent(context: Context, input: IdeaBookBody?): Intent =
        Intent(context, NotLoggedInActivity::class.java).apply {
            putExtra("blah", input)
        }

    override fun parseResult(resultCode: Int, intent:Intent?): Triple<Int,Int,String?>? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Both ids default to 0 when missing and the title may be null; a result that is not
            // OK, or an absent intent, makes the whole triple null.
            val ideaId = intent.getIntExtra("sdaweecawc",0)
            val ideaItemId = intent.getIntExtra("wcexcwefgwvwr",0)
            val ideaBookTitle = intent.getStringExtra("idea_book_title")
            Triple(ideaId, ideaItemId, ideaBookTitle)
        } else null

}
