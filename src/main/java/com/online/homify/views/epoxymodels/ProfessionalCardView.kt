/*
 * Shows one professional as a card with a square cover photo, name, category and city, review
 * count and average rating, a premium label and an avatar. A call button appears only when a phone
 * number exists. bindProfessional fills the views, and for a premium professional with an id it
 * records an analytics event on every call, so re-binding records it again. setClickListeners
 * sends the bookmark, card body, call and message taps to one handler as distinct ActionType
 * values, and setFavorite swaps the bookmark icon.
 */
package com.online.homify.views.epoxymodels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Image
import com.online.homify.model.Professional
import app.databinding.ViewResultProfessionalBinding
import java.util.Locale
import app.util.HelperFunctions
import app.util.ImageConfig
import app.util.ImageConfig.ImageType
import app.util.ImageUrlTransformer

class ProfessionalCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Declared before init so that the sizing code there can reach binding.cardView.
     */
    private val binding = ViewResultProfessionalBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Tablets use a fixed width from a dimension. Other devices use the display width minus
        // 150, so a 720-wide display gives 570. The height always wraps its content.
        if (context.resources.getBoolean(R.bool.isTablet)) {
            val sizeWidth = context.resources.getDimension(R.dimen.professional_search_card).toInt()
            binding.cardView.layoutParams = FrameLayout.LayoutParams(
                    sizeWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            val deviceWidth = HelperFunctions.getDisplayWidth()
            binding.cardView.layoutParams = FrameLayout.LayoutParams(
                    deviceWidth - 150,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Uses the same corner handling as the other cards, so no padding is added for the rounded
        // corners.
        preventCornerOverlap = false
        radius = context.resources.getDimension(R.dimen.card_radius)
    }

    fun bindProfessional(professional: Professional) {
        if (professional.isPremium && professional.id != null) {
            AnalyticsFacade.trackProfessionalRecommend(professional.id!!)
        }
        // A missing cover photo, or one whose url is null or blank, becomes Image(""), so the URL
        // builder always receives an Image.
        val coverPhoto =
                professional.coverPhoto?.image?.takeIf { image -> !image.url.isNullOrBlank() }
                        ?: Image("")
        // If building the URL throws IndexOutOfBoundsException, any pending load is cleared and
        // the black default background is shown instead.
        try {
            val coverPhotoUrl =
                    ImageUrlTransformer.ImageUrlBuilder(coverPhoto, ImageType.PROFESSIONAL)
                            .setSquare()
                            .build()
            // Load cover photo image
            Glide.with(context).load(coverPhotoUrl)
                    .apply(ImageConfig.THUMBNAIL_OPTIONS)
                    .into(binding.imageView)
        } catch (exp: IndexOutOfBoundsException) {
            Glide.with(context).clear(binding.imageView)
            binding.imageView.setImageResource(R.drawable.black_default_bg)
        }

        // Load professional info like avatar, company name etc
        binding.professionalInfo.apply {
            titleText.text = professional.displayName
            // Category and city fill the format string's two arguments, and trim drops any leading
            // or trailing whitespace from the result.
            categoryText.text = context.getString(
                    R.string.professionalcategory_in_city,
                    professional.companyCategoryName,
                    professional.city
            ).trim()
            // With zero reviews the text is left as it was but hidden as INVISIBLE, which keeps
            // its layout space. The premium label uses GONE, which frees its space.
            val reviewsExist = professional.reviewsCount > 0
            if (reviewsExist) {
                // Locale.ENGLISH applies English formatting rules to the count whatever the device
                // locale is.
                reviewText.text = String.format(
                        Locale.ENGLISH,
                        context.getString(R.string.rating_star),
                        professional.reviewsCount
                )
            }
            reviewText.visibility = if (reviewsExist) View.VISIBLE else View.INVISIBLE
            premiumText.visibility = if (professional.isPremium) View.VISIBLE else View.GONE
            ratingBar.rating = professional.reviewAverage

            // Check if the professional has a profile photo
            professional.avatar?.let {
                // Load the professional logo
                val logoUrl = ImageUrlTransformer.ImageUrlBuilder(it, ImageType.AVATAR)
                        .withAvatarSize(context)
                        .build()
                Glide.with(context).load(logoUrl)
                        .apply(ImageConfig.AVATAR_OPTIONS)
                        .into(avatarImage)
            } ?: run {
                // Clearing cancels a pending logo load from an earlier bind before the placeholder
                // is set.
                Glide.with(context).clear(avatarImage)
                avatarImage.setImageResource(R.drawable.avatar_placeholder)
            }
        }

        // Check if the professional has provided a contact number
        binding.professionalButton.apply {
            // The spacer is shown or hidden together with the call button. The message button is
            // not changed here.
            if (!professional.phone.isNullOrEmpty()) {
                callContainer.visibility = View.VISIBLE
                space.visibility = View.VISIBLE
            } else {
                callContainer.visibility = View.GONE
                space.visibility = View.GONE
            }
        }
    }

    /**
     * The details tap goes to binding.cardView rather than this view. A null handler leaves the
     * listeners in place, but each tap then does nothing.
     */
    fun setClickListeners(clickHandler: ((ActionType) -> Unit)?) {
        binding.professionalInfo.bookmarkButton.setOnClickListener { view ->
            onSaveClick(
                    clickHandler,
                    view
            )
        }
        binding.cardView.setOnClickListener { view -> onDetailsClick(clickHandler, view) }
        binding.professionalButton.apply {
            callContainer.setOnClickListener { view -> onCallClick(clickHandler, view) }
            messageContainer.setOnClickListener { view -> onMessageClick(clickHandler, view) }
        }
    }

    fun setFavorite(isFavorite: Boolean) {
        binding.professionalInfo.bookmarkButton.apply {
            setImageDrawable(
                    ContextCompat.getDrawable(
                            context, if (isFavorite) R.drawable.ic_favorite_green_24
                    else R.drawable.baseline_favorite_border_black_24
                    )
            )
        }
    }

    private fun onSaveClick(
            clickHandler: ((ActionType) -> Unit)?, view: View
    ) {
        clickHandler?.invoke(ActionType.SAVE_CLICK)
    }

    private fun onDetailsClick(
            clickHandler: ((ActionType) -> Unit)?, view: View
    ) {
        clickHandler?.invoke(ActionType.DETAILS)
    }

    private fun onCallClick(clickHandler: ((ActionType) -> Unit)?, view: View) {
        clickHandler?.invoke(ActionType.CALL_CLICK)
    }

    private fun onMessageClick(
            clickHandler: ((ActionType) -> Unit)?, view: View
    ) {
        clickHandler?.invoke(ActionType.MESSAGE_CLICK)
    }
}
