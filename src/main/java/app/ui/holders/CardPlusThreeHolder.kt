/*
 * Project card holder that runs the inherited binding first, then fills an extra image slot with
 * the fourth thumbnail. When the project has more photos than the four on the card, it overlays a
 * shadow and a count of the rest. The layout must contain iv_four, shadow and tv_how_many, which
 * are looked up once at construction.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.browse.ActionType
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.online.homify.R
import com.online.homify.model.Project

class CardPlusThreeHolder(
    itemView: View,
    onProjectAction: (Int, ActionType) -> Unit,
    isBookmarked: (String) -> Boolean
) : ProjectCardHolder(itemView, onProjectAction, isBookmarked) {
    private val thumbnailView2: ImageView = itemView.findViewById(R.id.iv_four)
    private val shadowView: View = itemView.findViewById(R.id.shadow)
    private val moreCountView: TextView = itemView.findViewById(R.id.tv_how_many)

    companion object {
        fun create(
            parent: ViewGroup,
            onProjectAction: (Int, ActionType) -> Unit,
            isBookmarked: (String) -> Boolean
        ): CardPlusThreeHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.card_view_plus_three_new, parent, false)
            return CardPlusThreeHolder(view, onProjectAction, isBookmarked)
        }
    }

    override fun bind(item: Project) {
        super.bind(item)
        // Index 3 is the fourth thumbnail, requested at two-column width. If that entry is
        // missing, bindThumbnail shows the placeholder instead.
        bindThumbnail(item, 3, thumbnailView2) {
            ImageUrlTransformer.ImageUrlBuilder(it, ImageConfig.ImageType.THUMBNAIL)
                .withTwoColumns(itemView.context)
                .build()
        }
        // Shows how many photos exist beyond the four displayed.
        if (item.allPhotosCount > 4) {
            // For example, allPhotosCount 7 shows the shadow and formats the label with 3.
            shadowView.visibility = View.VISIBLE
            moreCountView.visibility = View.VISIBLE
            moreCountView.text = itemView.context.getString(
                R.string.more_photo_format_string,
                item.allPhotosCount - 4
            )
        } else {
            // Both views are hidden explicitly, since a recycled holder may still show them from a
            // previous project.
            shadowView.visibility = View.GONE
            moreCountView.visibility = View.GONE
        }
    }
}
