/*
 * Shows one magazine article card with a title, a cover image and a chip for each named tag. The
 * init block can resize the card for a one-column list and routes clicks to onArticleAction as
 * DETAILS for the current adapter position. bind fills the title, cover and chips again for each
 * article, removing the previous article's chips first.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.util.HelperFunctions
import app.util.ImageConfig
import app.util.ImageConfig.ImageType
import app.util.ImageUrlTransformer.ImageUrlBuilder
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.online.homify.R
import com.online.homify.model.Article

class MagazineViewHolder(
    itemView: View,
    isColumnOne: Boolean,
    onArticleAction: ((Int, ActionType) -> Unit),
    private val isBookmarked: (String?) -> Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val coverView: ImageView = itemView.findViewById(R.id.cover_photo)
    private val cardView: CardView = itemView.findViewById(R.id.card_view)
    private val chipGroup: ChipGroup = itemView.findViewById(R.id.chip_group)

    companion object {
        fun create(
            parent: ViewGroup,
            isColumnOne: Boolean,
            onArticleAction: ((Int, ActionType) -> Unit),
            isBookmarked: (String?) -> Boolean
        ): MagazineViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_magazine, parent, false)
            return MagazineViewHolder(view, isColumnOne, onArticleAction, isBookmarked)
        }
    }

    init {
        // Size overrides apply only to one-column lists; otherwise the card keeps the sizes from
        // the layout XML.
        if (isColumnOne) {
            if (itemView.context.resources.getBoolean(R.bool.isTablet)) {
                // On tablets the card gets a fixed width and height from dimension resources,
                // truncated to whole pixels by toInt.
                cardView.layoutParams = ConstraintLayout.LayoutParams(
                    itemView.context.resources.getDimension(R.dimen.card_mag_width).toInt(),
                    itemView.context.resources.getDimension(R.dimen.card_mag_height).toInt()
                )
            } else {
                // On phones the width is the display width minus 150 pixels, e.g. 1080 gives 930,
                // and the height wraps the content.
                cardView.layoutParams = FrameLayout.LayoutParams(HelperFunctions.getDisplayWidth() - 150, FrameLayout.LayoutParams.WRAP_CONTENT)
            }
        }
        cardView.setOnClickListener { onCardClick(onArticleAction, it) }
    }

    fun bind(item: Article?) {
        // A null article returns early, leaving the previous article's content in the recycled
        // view.
        item ?: return
        titleView.text = item.title

        val cp = item.coverPhoto
        // The cover loads only when both the cover photo and its image are non-null.
        if (cp != null && cp.image != null) {
            Glide.with(itemView.context)
                .load(ImageUrlBuilder(cp.image!!, ImageType.THUMBNAIL).fitToScreen().build())
                .apply(ImageConfig.THUMBNAIL_OPTIONS)
                .into(coverView)
        } else {
            // Clearing cancels any pending load from an earlier bind before the placeholder is
            // shown.
            Glide.with(itemView.context).clear(coverView)
            coverView.setImageResource(R.drawable.professional_thumbnail_placeholder)
        }

        // Without this, chips from earlier binds of this recycled view would pile up.
        chipGroup.removeAllViews()
        item.tags?.forEach { tag ->
            if (tag.name != null) {
                val chipView = LayoutInflater.from(itemView.context).inflate(R.layout.item_tag_chip, chipGroup, false)
                chipView.findViewById<Chip>(R.id.chip_item).let { chip ->
                    chip.setText(tag.name)
                    chipGroup.addView(chipView)
                }
            }
        }
    }

    private fun onCardClick(onArticleAction: ((Int, ActionType) -> Unit), view: View) {
        // This reads the position at click time, so a click still refers to the right row after
        // items shift.
        onArticleAction.invoke(adapterPosition, ActionType.DETAILS)
    }
}
