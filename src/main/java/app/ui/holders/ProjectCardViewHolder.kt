/*
 * Project card holder that adds one thumbnail image to what CardOneHolder binds. create inflates
 * the card layout. bind runs the superclass binding first and then hands the image view and a URL
 * mapper to bindThumbnail. The class is open, so other holders can extend it.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.browse.ActionType
import app.util.ImageConfig.ImageType
import app.util.ImageUrlTransformer.ImageUrlBuilder
import com.online.homify.R
import com.online.homify.model.Image
import com.online.homify.model.Project

open class ProjectCardViewHolder(itemView: View, onProjectAction: ((Int, ActionType) -> Unit), isBookmarked: (String) -> Boolean) : CardOneHolder(itemView, onProjectAction, isBookmarked) {
    companion object {
        fun create(parent: ViewGroup, onProjectAction: ((Int, ActionType) -> Unit), isBookmarked: (String) -> Boolean): ProjectCardViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_view_two_new, parent, false)
            return ProjectCardViewHolder(view, onProjectAction, isBookmarked)
        }
    }

    private val imageView: ImageView = itemView.findViewById(R.id.iv_two)

    override fun bind(item: Project) {
        super.bind(item)
        // The mapper is built fresh on each bind and turns an Image into a two-column thumbnail
        // URL for bindThumbnail.
        bindThumbnail(item, 1, imageView, ThumbnailUrlMapper())
    }

    /**
     * This is an inner class because it reads itemView's context to size the URL for a two-column
     * layout.
     */
    private inner class ThumbnailUrlMapper : (Image) -> String {
        override fun invoke(input: Image): String {
            return ImageUrlBuilder(input, ImageType.THUMBNAIL)
                .withTwoColumns(itemView.context)
                .build()
        }
    }
}
