/*
 * Project cell holder whose main thumbnail URL is built at two-column width. Title, bookmark and
 * click handling come from ProjectViewHolder, which applies thumbnailMapper to thumbnail index 0
 * on every bind.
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

open class ProjectOneCellHolder(
    itemView: View,
    onProjectAction: (Int, ActionType) -> Unit,
    isBookmarked: (String) -> Boolean
) : ProjectViewHolder(itemView, onProjectAction, isBookmarked) {

    /**
     * Uses the item view's context to size the URL for a two-column grid.
     */
    override val thumbnailMapper: ((Image) -> String) = {
        ImageUrlTransformer.ImageUrlBuilder(
            it,
            ImageConfig.ImageType.THUMBNAIL
        ).withTwoColumns(itemView.context).build()
    }

    companion object {
        /**
         * Inflates card_project_one_cell unattached, as RecyclerView attaches item views itself.
         */
        fun create(
            parent: ViewGroup,
            onProjectAction: (Int, ActionType) -> Unit,
            isBookmarked: (String) -> Boolean
        ): ProjectOneCellHolder {
            return ProjectOneCellHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_project_one_cell, parent, false),
                onProjectAction,
                isBookmarked
            )
        }
    }
}
