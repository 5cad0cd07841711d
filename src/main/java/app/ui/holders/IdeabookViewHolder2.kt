/*
 * Extends the base ideabook holder with a thumbnail taken from the ideabook's first photo. create
 * inflates the one-cell card layout. bind lets the superclass bind first and then loads or clears
 * the thumbnail with Glide.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.listener.InquiryListView
import app.util.ImageConfig
import app.util.ImageConfig.ImageType
import app.util.ImageUrlTransformer.ImageUrlBuilder
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.IdeaBook

class IdeabookViewHolder2(
    itemView: View, onItemActionListener: InquiryListView,
    getItem: (Int) -> IdeaBook?, isRecent: Boolean
) : IdeabookViewHolder(itemView, onItemActionListener, getItem, isRecent) {

    /**
     * This is nullable because the inflated layout may lack this id. When it is null, bind does no
     * image work.
     */
    private val thumbnail: ImageView? = itemView.findViewById(R.id.thumbnail)

    companion object {
        fun create(
            parent: ViewGroup,
            onItemActionListener: InquiryListView,
            getItem: (Int) -> IdeaBook?,
            isRecent: Boolean
        ): IdeabookViewHolder2 {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_ideabook_one_cell, parent, false)
            return IdeabookViewHolder2(view, onItemActionListener, getItem, isRecent)
        }
    }

    override fun bind(ideabook: IdeaBook) {
        super.bind(ideabook)

        if (thumbnail != null) {
            // Only the first photo is used, and only if its image is non-null. The URL is sized
            // for a two-column grid.
            if (!ideabook.photos.isNullOrEmpty() && ideabook.photos!![0].image != null) {
                Glide.with(itemView.context)
                    .load(ImageUrlBuilder(ideabook.photos!![0].image!!, ImageType.THUMBNAIL).withTwoColumns(itemView.context).build())
                    .apply(ImageConfig.THUMBNAIL_OPTIONS)
                    .into(thumbnail)
            } else {
                // Clearing first cancels any load still pending for this recycled view, so a late
                // result cannot replace the placeholder.
                Glide.with(itemView.context).clear(thumbnail)
                thumbnail.setImageResource(R.drawable.professional_thumbnail_placeholder)
            }
        }
    }
}
