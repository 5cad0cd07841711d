/*
 * Opens the DIY category chooser with an optional position and returns the parcelable category it
 * sends back.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.model.DiyCategory
import com.online.homify.views.activities.DiyChooseCategoryActivity

class DiyChooseCategoryContract : ActivityResultContract<Int?, DiyCategory?>() {
    override fun createIntent(context: Context, input: Int?): Intent =
        DiyChooseCategoryActivity.newIntent(
            context = context,
            position = input
        )

    override fun parseResult(resultCode: Int, intent: Intent?): DiyCategory? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // The extra's type is inferred from the return type as DiyCategory; a missing extra or
            // a result that is not OK yields null.
            intent.getParcelableExtra("categoryKeyNewCategory")
        } else null
}
