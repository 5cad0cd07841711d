/*
 * Opens a DIY project screen for the given project and returns the serialized like-status change
 * it reports, if any.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.browse.ActionOnData
import com.online.homify.model.DiyProject
import com.online.homify.views.activities.DiyProjectActivity

class DiyProjectContract : ActivityResultContract<DiyProject, ActionOnData<Int>?>() {
    override fun createIntent(context: Context, input: DiyProject): Intent =
        DiyProjectActivity.newIntent(
            context = context,
            diyProject = input
        )

    /**
     * The extra is cast with as?, so a missing or differently typed value gives null, and takeIf
     * then drops the value unless its data field holds an Int.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActionOnData<Int>? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            (intent.getSerializableExtra("diyProjectLikeStatusChange") as? ActionOnData<Int>)?.takeIf { it.data is Int }
        } else null
}
