/*
 * Picks one of three filter screens by a type string, passes the current filter map to it, then
 * reads back the edited map and a flag telling whether filtering was applied. The first element of
 * the input selects the screen and the second is handed over unchanged. The output pair puts the
 * flag first and the map second.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.views.activities.MagazinesFilterActivity
import com.online.homify.views.activities.ProfessionalsFilterActivity
import com.online.homify.views.activities.RoomsFilterActivity

class FilterContract :
    ActivityResultContract<Pair<String, HashMap<String, String>>, Pair<Boolean, HashMap<String, String>>?>() {
    override fun createIntent(
        context: Context,
        input: Pair<String, HashMap<String, String>>
    ): Intent =
        when (input.first) {
            "professional" -> {
                ProfessionalsFilterActivity.createIntent(
                    context,
                    input.second
                )
            }
            "room" -> {
                RoomsFilterActivity.createIntent(
                    context,
                    input.second
                )
            }
            "article" -> {
                MagazinesFilterActivity.createIntent(
                    context,
                    input.second
                )
            }
            else -> {// rooms type
                // Any type string other than the three listed opens the rooms filter, the same as
                // "room".
                RoomsFilterActivity.createIntent(
                    context,
                    input.second
                )
            }
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Pair<Boolean, HashMap<String, String>>? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val filters =
                intent.getSerializableExtra("filterKeyNewFilter") as HashMap<String, String>
            // When the flag extra is missing the result counts as applied, since the default is
            // true.
            val wasDataChange =
                intent.getBooleanExtra("filterKeyIsFilterApplied", true)
            Pair(wasDataChange, filters)
        } else null
}
