/*
 * Opens the DIY category filter with the currently chosen category id, which may be null, and
 * returns the newly picked filter id from the result.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.views.activities.DiyCategoriesFilterActivity

class DiyCategoriesFilterContract : ActivityResultContract<Int?, Int?>() {
    override fun createIntent(context: Context, input: Int?): Intent =
        DiyCategoriesFilterActivity.newIntent(
            context = context,
            chosenCategoryId = input
        )

    override fun parseResult(resultCode: Int, intent: Intent?): Int? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // An OK result lacking the extra gives -1 rather than null, so -1 stays distinct from
            // a cancelled launch.
            intent.getIntExtra(
                "filterKeyNewFilter",
                -1
            )
        } else null
}
