/*
 * Project card holder whose main thumbnail is requested as a square thumbnail URL.
 * ProjectViewHolder handles title, bookmark and clicks, and calls thumbnailMapper when it binds
 * thumbnail index 0.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.browse.ActionType
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.online.homify.R
import com.online.homify.model.Image

open class CardOneHolder(
    itemView: View,
    onProjectAction: (Int, ActionType) -> Unit,
    isBookmarked: (String) -> Boolean
) : ProjectViewHolder(itemView, onProjectAction, isBookmarked) {

    override val thumbnailMapper: ((Image) -> String) = {
        ImageUrlTransformer.ImageUrlBuilder(
            it,
            ImageConfig.ImageType.THUMBNAIL
        ).setSquare().build()
    }

    companion object {
        /**
         * Inflates card_view_one_new without attaching it to the parent, because RecyclerView adds
         * the item view itself.
         */
        fun create(
            parent: ViewGroup,
            onProjectAction: (Int, ActionType) -> Unit,
            isBookmarked: (String) -> Boolean
        ): CardOneHolder {
            return CardOneHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_view_one_new, parent, false),
                onProjectAction,
                isBookmarked
            )
        }
    }
}
