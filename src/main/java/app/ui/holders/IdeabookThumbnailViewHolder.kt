/*
 * Binds ideabook cards that preview up to three photos. bind first runs the base class's title and
 * date binding, then fills each thumbnail slot from the matching index of the photos list. Each
 * slot either loads a resized URL through Glide or is cleared and given a fixed placeholder
 * drawable. It then shows or hides a "more photos" counter and its shadow. Every view is looked up
 * by id and may be absent from the layout, so each access is null-guarded, and the subclass
 * supplies the number used in the counter.
 */
package app.ui.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listener.InquiryListView
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.IdeaBook

/**
 * Subclasses must implement photoCount, which supplies the total used for the "more" figure.
 */
abstract class IdeabookThumbnailViewHolder(
    itemView: View,
    onItemActionListener: InquiryListView,
    getItem: (Int) -> IdeaBook?,
    showExtraMenuIcon: Boolean
) : IdeabookViewHolder(itemView, onItemActionListener, getItem, showExtraMenuIcon) {

    /**
     * Nullable because the layout might not contain this id; a missing view is skipped rather than
     * failing.
     */
    private val firstThumbnail: ImageView? = itemView.findViewById(R.id.thumbnail1)
    private val secondThumbnail: ImageView? = itemView.findViewById(R.id.thumbnail2)
    private val thirdThumbnail: ImageView? = itemView.findViewById(R.id.thumbnail3)
    private val shadowView: View?= itemView.findViewById(R.id.shadow)
    private val photoCountText: TextView? = itemView.findViewById(R.id.tv_how_many)

    override fun bind(ideabook: IdeaBook) {
        super.bind(ideabook)

        // With null or empty photos, every slot gets the placeholder, so a recycled holder shows
        // none of the previous ideabook's images.
        ideabook.photos.orEmpty().let {
            firstThumbnail?.apply {
                if (it.size >= 1) {
                    // A photo whose image is null is handled exactly like a missing photo.
                    it[0].image?.let { imageUrl ->
                        val optimizedUrl = ImageUrlTransformer.ImageUrlBuilder(imageUrl, ImageConfig.ImageType.THUMBNAIL)
                            .withTwoColumns(itemView.context)
                            .build()

                        Glide.with(itemView.context)
                            .load(optimizedUrl)
                            .placeholder(ImageConfig.placeholder)
                            .into(this)
                    } ?: run {
                        // Clearing cancels any load still pending from an earlier bind, so it
                        // cannot land over the placeholder set next.
                        Glide.with(itemView.context).clear(firstThumbnail)
                        firstThumbnail.setImageResource(R.drawable.professional_thumbnail_placeholder)
                    }
                } else {
                    Glide.with(itemView.context).clear(firstThumbnail)
                    firstThumbnail.setImageResource(R.drawable.professional_thumbnail_placeholder)
                }
            }

            secondThumbnail?.apply {
                // Slot two needs at least two photos; with one photo it falls to the placeholder
                // branch.
                if (it.size >= 2) {
                    it[1].image?.let { imageUrl ->
                        val optimizedUrl = ImageUrlTransformer.ImageUrlBuilder(imageUrl, ImageConfig.ImageType.THUMBNAIL)
                            .withHalfCardWidth(itemView.context)
                            .build()

                        Glide.with(itemView.context)
                            .load(optimizedUrl)
                            .placeholder(ImageConfig.placeholder)
                            .into(this)
                    } ?: run {
                        Glide.with(itemView.context).clear(secondThumbnail)
                        secondThumbnail.setImageResource(R.drawable.professional_thumbnail_placeholder)
                    }
                }
                else {
                    Glide.with(itemView.context).clear(secondThumbnail)
                    secondThumbnail.setImageResource(R.drawable.professional_thumbnail_placeholder)
                }
            }

            thirdThumbnail?.apply {
                // Slot three needs at least three photos, so index 2 is in range inside this
                // branch.
                if (it.size >= 3) {
                    it[2].image?.let { imageUrl ->
                        val optimizedUrl = ImageUrlTransformer.ImageUrlBuilder(imageUrl, ImageConfig.ImageType.THUMBNAIL)
                            .withHalfCardWidth(itemView.context)
                            .build()

                        Glide.with(itemView.context)
                            .load(optimizedUrl)
                            .placeholder(ImageConfig.placeholder)
                            .into(this)
                    } ?: run {
                        Glide.with(itemView.context).clear(thirdThumbnail)
                        thirdThumbnail.setImageResource(R.drawable.professional_thumbnail_placeholder)
                    }
                }
                else {
                    Glide.with(itemView.context).clear(thirdThumbnail)
                    thirdThumbnail.setImageResource(R.drawable.professional_thumbnail_placeholder)
                }
            }
        }

        // The test reads the photoCount property, but the shown figure comes from the subclass's
        // photoCount(ideabook). For example, photoCount(ideabook) returning 7 formats the text
        // with 4.
        if(ideabook.photoCount > 3) {
            val howManyPhotos = photoCount(ideabook) - 3
            photoCountText?.text =
                itemView.context.getString(R.string.more_photo_format_string, howManyPhotos)
            photoCountText?.visibility = View.VISIBLE
            shadowView?.visibility = View.VISIBLE
        }
        else {
            // Both visibility branches set the counter and shadow, so a recycled holder never
            // keeps the previous card's counter. INVISIBLE keeps their space in the layout.
            photoCountText?.visibility = View.INVISIBLE
            shadowView?.visibility = View.INVISIBLE
        }
    }

    abstract fun photoCount (ideaBook: IdeaBook): Int
}
