/*
 * Builds one of three room gallery intents according to the builder's type and returns the last
 * viewed room position from the result. Each intent takes the list location and start position
 * plus fields that depend on the type. Launch flags from the builder, when present, are applied
 * after the intent is built.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.online.homify.model.RoomGalleryActivityBuilder
import com.online.homify.model.RoomGalleryBuilderType
import com.online.homify.views.activities.RoomGalleryActivity

class RoomGalleryContract : ActivityResultContract<RoomGalleryActivityBuilder, Int?>() {
    override fun createIntent(context: Context, input: RoomGalleryActivityBuilder): Intent {
        // The when is used as an expression with no else, so it compiles only while these branches
        // cover every builder type; a new type needs its own branch here.
        return when (input.builderType) {
            RoomGalleryBuilderType.DEFAULT_BUILDER -> {//-> createViewIntent
                RoomGalleryActivity.createViewIntent(context, input.listLocation, input.position)
            }
            RoomGalleryBuilderType.SEARCH_BUILDER -> {//-> createSearchIntent
                RoomGalleryActivity.createSearchIntent(
                        context,
                        input.listLocation,
                        input.position,
                        input.currentPage,
                        input.keyword,
                        input.searchRooms
                )
            }
            RoomGalleryBuilderType.WITH_SIMILAR_BUILDER -> {//-> createProjectPhotosIntent
                RoomGalleryActivity.createProjectPhotosIntent(
                        context,
                        input.listLocation,
                        input.position,
                        input.showProject
                )
            }
        }.apply {
            input.starterFlags?.let {
                // setFlags replaces any flags the factory already set rather than adding to them.
                setFlags(it)
            }
        }!!
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Defaults to 0 when the position extra is missing, so 0 also stands for a position
            // that was not reported.
            intent.getIntExtra("last_room_position", 0)
        } else null
}
