/*
 * Shows a single image as a rounded card sized for a two-column grid, and reports taps on the
 * photo as DETAILS to the handler given by setClickListener.
 */
package com.online.homify.views.epoxymodels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.browse.ActionType
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Image
import app.databinding.ViewResultRoomBinding
import app.util.ImageConfig
import app.util.ImageConfig.ImageType
import app.util.ImageUrlTransformer

class ThumbnailCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with this card as its parent; mosaicPhoto is the only view used.
     */
    private val binding = ViewResultRoomBinding.inflate(LayoutInflater.from(context), this)

    init {
        preventCornerOverlap = false
        radius = context.resources.getDimension(R.dimen.card_radius)
    }

    fun setImage(image: Image?) {
        // Fall back to the thumbnail placeholder when there is no image URL
        val url =
                if (image != null && image.url != null) {
                    ImageUrlTransformer.ImageUrlBuilder(image, ImageType.THUMBNAIL)
                            .withTwoColumns(context)
                            .build()
                } else {
                    ImageType.THUMBNAIL.url!!
                }
        Glide.with(context).load(url)
                .apply(ImageConfig.THUMBNAIL_OPTIONS)
                .into(binding.mosaicPhoto)
    }

    fun setClickListener(clickHandler: ((ActionType) -> Unit)?) {
        // Only the photo is clickable, and a null handler makes the tap do nothing.
        binding.mosaicPhoto.setOnClickListener { view -> onDetailsClick(clickHandler, view) }
    }

    private fun onDetailsClick(clickHandler: ((ActionType) -> Unit)?, view: View) {
        clickHandler?.invoke(ActionType.DETAILS)
    }
}
