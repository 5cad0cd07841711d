/*
 * Binds one step: its title, a square cover thumbnail with a play badge for videos, and HTML text
 * with clickable links. The views are looked up once in the constructor. A tap on the image
 * reports the current adapter position with the step-media action. The cover takes one of three
 * forms: a video with a known thumbnail, a plain image, or a placeholder when the cover is missing
 * or no video thumbnail is found.
 */
package app.ui.holders

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.DiyStep
import com.online.homify.model.Image
import app.util.HtmlOptions
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.util.Logger
import app.util.VideoUtils
import app.widget.setHtmlText

class StepViewHolder(onAStepAction: (Int, ActionType) -> Unit, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.display_title)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val playIcon: ImageView = itemView.findViewById(R.id.img_play)
    private val description: TextView = itemView.findViewById(R.id.description)

    init {
        image.setOnClickListener {
            onAStepAction(adapterPosition, ActionType.DIY_STEP_MEDIA)
        }
    }

    fun bind(step: DiyStep) {
        title.text = step.stepTitle
        val cover = step.coverMedia
        if (cover != null) {
            if (cover.isVideo()) {
                // A null thumbnail url means the video URL was not recognised, so the placeholder is
                // shown instead of a thumbnail.
                val id = VideoUtils.getThumbnailUrl(cover.getMediaUrl())
                if (id == null) {
                    Logger.warning("video url is probably a vimeo video \$url")
                    // Clearing Glide first stops an earlier load for a recycled row from replacing
                    // the placeholder.
                    Glide.with(itemView.context).clear(image)
                    image.setImageResource(R.drawable.cover_loading_image)
                } else {
                    // The video's thumbnail url is the image path of the thumbnail URL.
                    Glide.with(itemView.context)
                        .load(ImageUrlTransformer.ImageUrlBuilder(Image(id), ImageConfig.ImageType.THUMBNAIL).setSquare().build())
                        .apply(ImageConfig.THUMBNAIL_OPTIONS).into(image)
                }
            } else {
                // For an image cover, the media URL itself is the image path handed to the
                // thumbnail builder.
                Glide.with(itemView.context)
                    .load(ImageUrlTransformer.ImageUrlBuilder(Image(cover.getMediaUrl()), ImageConfig.ImageType.THUMBNAIL).setSquare().build())
                    .apply(ImageConfig.THUMBNAIL_OPTIONS).into(image)
            }
        } else {
            Glide.with(itemView.context).clear(image)
            image.setImageResource(R.drawable.cover_loading_image)
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so the badge appears only for a video cover and
        // leaves no gap otherwise.
        playIcon.visibility = if (cover != null && cover.isVideo()) 0 else 8
        description.setHtmlText(
            HtmlOptions().setSource(step.text).setMovementMethod(LinkMovementMethod.getInstance()).setClickable(true)
        )
    }
}
