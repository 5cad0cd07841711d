/*
 * Shows one magazine article as a card with its title, a long-style publish date, the editor's
 * name and avatar, and a cover photo, with the card sized once at construction. The owner fills
 * the card with setMagazine, reflects saved state with setBookmark and routes taps with
 * setClickListener: the card body reports DETAILS and the favorite icon reports SAVE_CLICK to one
 * shared handler. Images load through Glide from URLs built by ImageUrlTransformer, and a missing
 * image shows a placeholder instead.
 */
package com.online.homify.views.epoxymodels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.browse.ActionType
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Article
import app.databinding.ViewResultMagazineBinding
import java.text.DateFormat
import java.util.Date
import app.util.HelperFunctions
import app.util.ImageConfig
import app.util.ImageConfig.ImageType
import app.util.ImageUrlTransformer

class ArticleCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, which depends on it; the layout is inflated with this card
     * as its parent.
     */
    private val binding = ViewResultMagazineBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Tablets get a fixed width and height from dimensions. Other devices get the display
        // width minus 150 with a wrapped height, so a 1080-wide display yields a 930-wide card.
        if (context.resources.getBoolean(R.bool.isTablet)) {
            val sizeWidth = context.resources.getDimension(R.dimen.card_mag_width).toInt()
            val sizeHeight = context.resources.getDimension(R.dimen.card_mag_height).toInt()
            binding.cardView.layoutParams = FrameLayout.LayoutParams(sizeWidth, sizeHeight)
        } else {
            val deviceWidth = HelperFunctions.getDisplayWidth()
            binding.cardView.layoutParams = FrameLayout.LayoutParams(
                    deviceWidth - 150,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // With corner-overlap prevention off, CardView adds no extra padding to keep content clear
        // of the rounded corners.
        preventCornerOverlap = false
        radius = context.resources.getDimension(R.dimen.card_radius)
    }

    fun setClickListener(clickHandler: ((ActionType) -> Unit)?) {
        setOnClickListener { view -> onDetailsClick(clickHandler, view) }
        binding.favorite.setOnClickListener { view -> onSaveClick(clickHandler, view) }
    }

    fun setBookmark(isBookmarked: Boolean) {
        binding.favorite.setImageResource(
                if (isBookmarked) R.drawable.ic_favorite_green_24 else R.drawable.baseline_favorite_border_black_24
        )
    }

    fun setMagazine(article: Article) {
        binding.apply {
            title.text = article.title
            // The timestamp is parsed to epoch milliseconds, wrapped in a Date and formatted in
            // the LONG date style. A null publishedAt reaches the parser as an empty string.
            date.text = HelperFunctions.formatDate(
                    Date(HelperFunctions.parseDateToMillis(article.publishedAt ?: "", "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'")),
                    DateFormat.LONG)

            // Set the editor name
            editorName.text = article.editor?.displayName ?: ""

            // Load the editor image
            article.editor?.avatar?.let {
                val avatarUrl = ImageUrlTransformer.ImageUrlBuilder(it, ImageType.AVATAR)
                        .withAvatarSize(context)
                        .build()
                Glide.with(context).load(avatarUrl)
                        .apply(ImageConfig.AVATAR_OPTIONS)
                        .into(avatar)
            } ?: run {
                // Clearing first cancels any earlier Glide request on this view, so a load from a
                // previous bind cannot later replace the placeholder.
                Glide.with(context).clear(avatar)
                avatar.setImageResource(R.drawable.avatar_placeholder)
            }

            // Load the cover photo
            article.coverPhoto?.image?.let {
                val coverUrl = ImageUrlTransformer.ImageUrlBuilder(it, ImageType.THUMBNAIL)
                        .fitToScreen()
                        .build()
                Glide.with(context).load(coverUrl)
                        .apply(ImageConfig.THUMBNAIL_OPTIONS)
                        .into(coverPhoto)
            } ?: run {
                // Clears the view the same way as the avatar before setting the thumbnail
                // placeholder.
                Glide.with(context).clear(coverPhoto)
                coverPhoto.setImageResource(R.drawable.professional_thumbnail_placeholder)
            }
        }
    }

    private fun onDetailsClick(clickHandler: ((ActionType) -> Unit)?, view: View) {
        clickHandler?.invoke(ActionType.DETAILS)
    }

    private fun onSaveClick(clickHandler: ((ActionType) -> Unit)?, view: View) {
        clickHandler?.invoke(ActionType.SAVE_CLICK)
    }
}
