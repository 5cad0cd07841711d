/*
 * Shows one media item as a square thumbnail, with a play overlay for videos and an optional
 * remove button. Taps on the image report DIY_MEDIA, and taps on remove report DELETE_CLICK, both
 * through the same callback with the current adapter position. Video thumbnails come from
 * VideoUtils resolving the media URL, and a placeholder drawable is shown when no thumbnail can be
 * found.
 */
package app.ui.holders

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import media.DiyMedia
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.util.Logger
import app.util.VideoUtils
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Image

class MediaViewHolder(
    showRemoveButton: Boolean,
    onMediaAction: (position: Int, actionType: ActionType) -> Unit,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val imageView = itemView.findViewById<ImageView>(R.id.image)
    private val playView = itemView.findViewById<ImageView>(R.id.img_play)
    private val removeButton = itemView.findViewById<Button>(R.id.btn_remove)

    init {
        // The position is read when the tap happens, so it stays correct after items are inserted
        // or removed.
        imageView.setOnClickListener { view -> onMediaAction(this.adapterPosition, ActionType.DIY_MEDIA) }
        if (showRemoveButton) {
            removeButton.setOnClickListener { view -> onMediaAction(this.adapterPosition, ActionType.DELETE_CLICK) }
            removeButton.visibility = View.VISIBLE
        } else {
            removeButton.visibility = View.GONE
        }
    }

    fun bind(urlable: DiyMedia) {
        if (urlable.isVideo()) {
            val vimeoImageUrl = VideoUtils.getThumbnailUrl(urlable.getMediaUrl())
            // A null result means no thumbnail URL could be derived from the video URL.
            if (vimeoImageUrl != null) {
                val imageUrl = ImageUrlTransformer.ImageUrlBuilder(Image(vimeoImageUrl), ImageConfig.ImageType.THUMBNAIL).setSquare().build()
                Glide.with(itemView.context).load(imageUrl).apply(ImageConfig.THUMBNAIL_OPTIONS).into(imageView)
            } else {
                Logger.warning("video url is probably a vimeo video \$url")
                // Clearing first cancels any earlier pending load, so it cannot later overwrite
                // the placeholder.
                Glide.with(itemView.context).clear(imageView)
                imageView.setImageResource(R.drawable.cover_loading_image)
            }
        } else {
            val imageUrl = ImageUrlTransformer.ImageUrlBuilder(Image(urlable.getMediaUrl()), ImageConfig.ImageType.THUMBNAIL).setSquare().build()
            Glide.with(itemView.context).load(imageUrl).apply(ImageConfig.THUMBNAIL_OPTIONS).into(imageView)
        }
        // This is set on every bind because recycled holders alternate between video and image
        // items.
        playView.visibility = if (urlable.isVideo()) View.VISIBLE else View.GONE
    }
}
