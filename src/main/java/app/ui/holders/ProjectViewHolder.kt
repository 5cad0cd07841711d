/*
 * Base project card holder that binds a project's title, first thumbnail and bookmark state. Card
 * and bookmark clicks are reported back through onProjectAction with the holder's adapter
 * position. Subclasses supply thumbnailMapper to shape the thumbnail URL and may call
 * bindThumbnail for more image slots.
 */
package app.ui.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.util.ImageConfig
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Image
import com.online.homify.model.Project

abstract class ProjectViewHolder(
    itemView: View,
    private val onProjectAction: (Int, ActionType) -> Unit,
    private val isBookmarked: (String) -> Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val cardView: CardView = itemView.findViewById(R.id.card_view)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.iv_one)
    private val bookmarkButton: ImageView = itemView.findViewById(R.id.btn_bookmark)

    /**
     * Listeners are set once per holder and read adapterPosition at click time, so a recycled
     * holder reports its current item.
     */
    init {
        cardView.setOnClickListener(::onDetailsClicked)
        bookmarkButton.setOnClickListener(::onBookmarkClicked)
    }

    /**
     * Turns an Image into the URL that Glide loads for thumbnail index 0.
     */
    abstract val thumbnailMapper: ((Image) -> String)

    // Loads the thumbnail at the given index, or falls back to the placeholder when there is none.
    protected fun bindThumbnail(item: Project, index: Int, imageView: ImageView, getImage: ((Image) -> String)) {
        try {
            // Loads only when the list is non-empty, has an entry at index, and that entry and its
            // image are non-null.
            if (!item.thumbnails.isNullOrEmpty() && item.thumbnails!!.size > index && item.thumbnails!![index] != null && item.thumbnails!![index]!!.image != null)
                Glide
                    .with(itemView.context)
                    .load(getImage(item.thumbnails!![index]!!.image!!))
                    .placeholder(ImageConfig.placeholder)
                    .into(imageView)
            else {
                // Clearing cancels any earlier Glide request for this view, so an old image cannot
                // replace the placeholder.
                Glide.with(itemView.context).clear(imageView)
                imageView.setImageResource(R.drawable.professional_thumbnail_placeholder)
            }

        } catch (e: IndexOutOfBoundsException) {
            Glide.with(itemView.context).clear(imageView)
            imageView.setImageResource(R.drawable.professional_thumbnail_placeholder)
        }
    }

    private fun onDetailsClicked(view: View) {
        // The position can be RecyclerView.NO_POSITION when the holder is no longer bound to an
        // adapter item.
        onProjectAction(adapterPosition, ActionType.DETAILS)
    }

    private fun onBookmarkClicked(view: View) {
        onProjectAction(adapterPosition, ActionType.SAVE_CLICK)
    }

    open fun bind(item: Project) {
        titleView.text = item.displayTitle
        bindThumbnail(item, 0, thumbnailView, thumbnailMapper)
        // The icon is chosen anew on every bind from the isBookmarked callback, keyed by
        // projectId.
        bookmarkButton.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                if (isBookmarked(item.projectId)) R.drawable.ic_favorite_green_24 else R.drawable.baseline_favorite_border_black_24
            )
        )
    }
}
