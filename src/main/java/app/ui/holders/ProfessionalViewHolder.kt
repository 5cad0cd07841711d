/*
 * Binds a Professional into a card in one of two modes fixed at construction. List mode uses a
 * snapping horizontal photo pager backed by SampleImagesAdapter with a page indicator. Grid mode
 * shows a single cover image. photoAdapter is non-null only in list mode, and bind uses that to
 * choose how to show photos. The card, call, message and bookmark views all share this holder as
 * their click listener. onClick maps each to an ActionType with the current adapter position.
 * Bookmark state is not stored; it is asked for through isBookmarked on each bind.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.adapter.SampleImagesAdapter
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import app.listener.InquiryListView
import app.util.HelperFunctions
import app.util.ImageConfig
import app.util.ImageUrlTransformer

import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Image
import com.online.homify.model.Professional
import com.online.homify.model.Room
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

/**
 * The holder implements View.OnClickListener itself, so one listener instance serves all four
 * clickable views.
 */
class ProfessionalViewHolder(
        itemView: View,
        isGrid: Boolean,
        val onProfessionalAction: (position: Int, type: ActionType) -> Unit,
        private val isBookmarked: (id: String) -> Boolean) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val categoryView: TextView = itemView.findViewById(R.id.category)
    private val reviewView: TextView = itemView.findViewById(R.id.review)
    private val cardView: CardView = itemView.findViewById(R.id.card_view)
    private val avatarView: CircleImageView = itemView.findViewById(R.id.avatar)
    private val premiumTagView: View = itemView.findViewById(R.id.premium_tag)
    private val callButton: FrameLayout = itemView.findViewById(R.id.call)
    private val messageButton: FrameLayout = itemView.findViewById(R.id.message)
    private val spaceView: View = itemView.findViewById(R.id.space)
    private val ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
    private val photosPager: RecyclerView = itemView.findViewById(R.id.photos_pager)
    private val coverImage: ImageView = itemView.findViewById(R.id.img_cover)
    private val bookmarkButton: ImageButton = itemView.findViewById(R.id.btn_bookmark)
    private val photoIndicator: IndefinitePagerIndicator = itemView.findViewById(R.id.indicator)

    /**
     * Created only in list mode and null in grid mode. Item actions from the pager are forwarded
     * to onProfessionalAction unchanged, so what their position means is decided by
     * SampleImagesAdapter.
     */
    private var photoAdapter = if (!isGrid) SampleImagesAdapter(object : InquiryListView {
            override fun onItemAction(position: Int, type: ActionType) {
                onProfessionalAction(position, type)
            }
        }) else null


    /**
     * Puts the cover photo first, then the sample photos without the cover's duplicate. With
     * samples [A, B, C] and cover B, the result is [B, A, C]. A cover that is not among the
     * samples gives [cover, A, B, C]. A cover with a blank URL is left out. This method also hides
     * the indicator when fewer than two images result.
     */
    private fun buildImageList(professional: Professional): List<Room> {
        val imageList = mutableListOf<Room>()
        // The samples are copied so the removal below does not change professional.samplePhotos.
        val photosCopy = mutableListOf<Room>()
        professional.samplePhotos?.let { photosCopy.addAll(it) }

        var coverIndex = -1
        val coverPhotoId = professional.coverPhoto?.image?.url
        if (!coverPhotoId.isNullOrBlank()) {
            // The URL decides whether the cover is included, but matching uses the id. Only the
            // first sample with an equal id is removed, and a null cover id matches a sample whose
            // id is also null.
            coverIndex = photosCopy.indexOfFirst { it.id == professional.coverPhoto!!.id }
            imageList.add(professional.coverPhoto!!)
        }

        if (coverIndex > -1 && coverIndex < photosCopy.size) {
            photosCopy.removeAt(coverIndex)
        }
        professional.samplePhotos?.let { imageList.addAll(photosCopy) }
        // This runs during bind, after init, so it overrides the list-mode visibility set there.
        photoIndicator.visibility = if (imageList.size < 2) View.GONE else View.VISIBLE
        return imageList
    }


    init {
        // Grid mode sizes the card. On phones the width is the display width minus 150. On tablets
        // the width is a fixed dimension, and the cover image height is reset to match.
        if (isGrid) {
            if (!itemView.resources.getBoolean(R.bool.isTablet)) {
                cardView.layoutParams = FrameLayout.LayoutParams(
                    HelperFunctions.getDisplayWidth() - 150, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                cardView.layoutParams = LinearLayout.LayoutParams(
                    itemView.context.resources.getDimension(R.dimen.professional_search_card).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)

                // readjust the photo height
                coverImage.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, itemView.context.resources.getDimension(R.dimen.professional_search_photo_height).toInt())
            }
        } else {
            // List mode: a horizontal LinearLayoutManager with a PagerSnapHelper snaps one photo
            // per swipe, and the indicator follows the pager's scrolling.
            photosPager.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(photosPager)
            photoIndicator.attachToRecyclerView(photosPager)
            photosPager.adapter = photoAdapter
        }

        // Grid mode shows only the cover image, and list mode shows only the pager and indicator.
        photosPager.visibility = if (isGrid) View.GONE else View.VISIBLE
        photoIndicator.visibility = if (isGrid) View.GONE else View.VISIBLE
        coverImage.visibility = if (isGrid) View.VISIBLE else View.GONE

        bookmarkButton.setOnClickListener(this)
        cardView.setOnClickListener(this)
        callButton.setOnClickListener(this)
        messageButton.setOnClickListener(this)
    }

    fun bind(professional: Professional?) {
        professional?.let {
            // premium professionals are tracked as recommended
            if (it.isPremium && it.id != null) {
                AnalyticsFacade.trackProfessionalRecommend(it.id!!)
            }

            // A blank category name is filled from HomifyApp's option lookup and written back into
            // the model, so later binds of the same object skip the lookup.
            if (it.companyCategoryName.isBlank()) {
                it.companyCategoryName = HomifyApp.findOptionValue(it.companyCategoryId.toString())
            }

            if (photoAdapter != null) {
                photoAdapter?.setSamples(buildImageList(it), adapterPosition)
            } else {
                // this is for grid view
                val image = if (it.coverPhoto?.image?.url.isNullOrBlank()) {
                    Image("")
                } else {
                    it.coverPhoto!!.image!!
                }

                try {
                    Glide.with(itemView.context)
                        .load(ImageUrlTransformer.ImageUrlBuilder(image, ImageConfig.ImageType.PROFESSIONAL)
                                .setSquare()
                                .build())
                        .apply(ImageConfig.THUMBNAIL_OPTIONS)
                        .into(coverImage)
                } catch (error: IndexOutOfBoundsException) {
                    Glide.with(itemView.context).clear(coverImage)
                    coverImage.setImageResource(R.drawable.black_default_bg)
                }
            }

            titleView.text = it.displayName
            val string = itemView.context.getString(R.string.professionalcategory_in_city, it.companyCategoryName,
                it.city)
            // trim removes whitespace the format leaves at either end of the combined category and
            // city text.
            categoryView.text = string.trim()

            // Locale.ENGLISH keeps the count's digits the same on every device locale. INVISIBLE,
            // rather than GONE, keeps the review label's space when there are no reviews.
            if (it.reviewsCount > 0) {
                val text = itemView.context.getString(R.string.rating_star)
                reviewView.text = String.format(Locale.ENGLISH, text, it.reviewsCount)
                reviewView.visibility = View.VISIBLE
            } else {
                reviewView.visibility = View.INVISIBLE
            }

            premiumTagView.visibility = if (it.isPremium) View.VISIBLE else View.GONE
            ratingBar.rating = it.reviewAverage
            if (it.avatar != null) {
                val avatarBuilder = ImageUrlTransformer.ImageUrlBuilder(it.avatar!!, ImageConfig.ImageType.AVATAR)
                Glide.with(itemView.context)
                    .load(avatarBuilder.withAvatarSize(itemView.context).build())
                    .apply(ImageConfig.AVATAR_OPTIONS)
                    .into(avatarView)
            } else {
                // Clearing first cancels a pending avatar load from an earlier bind so it cannot
                // replace the placeholder.
                Glide.with(itemView.context)
                    .clear(avatarView)
                avatarView.setImageResource(R.drawable.avatar_placeholder)
            }

            val phone = it.phone
            // A blank phone hides both the call button and its spacer view.
            callButton.visibility = (if (phone.isNotBlank()) View.VISIBLE else View.GONE)
            spaceView.visibility = (if (phone.isNotBlank()) View.VISIBLE else View.GONE)
            // The bookmark icon is re-derived from isBookmarked on each bind, so the caller's
            // bookmark state is the only source of truth.
            bookmarkButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, (if (isBookmarked(it.id)) {
                        R.drawable.ic_favorite_green_24
                    } else {
                        R.drawable.baseline_favorite_border_black_24
                    })))
        }
    }

    override fun onClick(view: View?) {
        // The clicked view's id decides the ActionType. Clicks from any other view are ignored.
        when (view?.id) {
            R.id.card_view -> {
                onProfessionalAction(adapterPosition, ActionType.DETAILS)
            }
            R.id.message -> {
                onProfessionalAction(adapterPosition, ActionType.MESSAGE_CLICK)
            }
            R.id.call -> {
                onProfessionalAction(adapterPosition, ActionType.CALL_CLICK)
            }
            R.id.btn_bookmark -> {
                onProfessionalAction(adapterPosition, ActionType.SAVE_CLICK)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup, grid: Boolean,
            onProfessionalAction: (position: Int, type: ActionType) -> Unit,
            isBookmarked: (id: String) -> Boolean): ProfessionalViewHolder {
            return ProfessionalViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.professional_card_views, parent, false),
                grid,
                onProfessionalAction,
                isBookmarked
                )
        }
    }
}
