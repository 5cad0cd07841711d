/*
 * Binds one DiyProject into a card row of a RecyclerView. The constructor looks up the child views
 * once, resizes the card when grid mode is requested, and wires the card and favorite button to
 * the action callback. bind then fills in the title, date, author, avatar, cover, favorite state,
 * duration, difficulty and four cost icons. When the project is non-null, every branch in bind
 * sets each of these views, so a recycled holder keeps nothing from its previous item. A null
 * project leaves all views as they were. The adapter is expected to build holders through create.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.browse.ActionType
import app.util.HelperFunctions
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.util.Logger
import app.util.VideoUtils

import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.DiyProject
import com.online.homify.model.Image

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Date

/**
 * isGrid is used only at construction to size the card; the callback receives the holder's
 * position and an ActionType for each click.
 */
class DiyProjectViewHolder(
    itemView: View, isGrid: Boolean,
    onDiyProjectAction: (position: Int, type: ActionType) -> Unit) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is found once here rather than on every bind. The explicit non-null types mean a
     * missing id in item_diy_project fails when the holder is constructed.
     */
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val coverImage: ImageView = itemView.findViewById(R.id.cover_photo)
    private val editorNameView: TextView = itemView.findViewById(R.id.editor_name)
    private val cardView: CardView = itemView.findViewById(R.id.card_view)
    private val avatarView: CircleImageView = itemView.findViewById(R.id.avatar)
    private val dateView: TextView = itemView.findViewById(R.id.date)
    private val favoriteButton: ImageButton = itemView.findViewById(R.id.favorite)

    private val difficultyView: TextView = itemView.findViewById(R.id.tv_difficulty)
    private val durationView: TextView = itemView.findViewById(R.id.tv_duration)
    /**
     * Together these four icons form a 0 to 4 cost scale that bind sets from DiyProject.cost.
     */
    private val costIcon1: ImageView = itemView.findViewById(R.id.img_cost1)
    private val costIcon2: ImageView = itemView.findViewById(R.id.img_cost2)
    private val costIcon3: ImageView = itemView.findViewById(R.id.img_cost3)
    private val costIcon4: ImageView = itemView.findViewById(R.id.img_cost4)


    init {
        // Grid mode replaces the card's layout params. On tablets the size comes from fixed
        // dimension resources. On phones the width is the display width minus 150, so 1080 gives
        // 930, and the height wraps the content.
        if (isGrid) {
            if (itemView.context.resources.getBoolean(R.bool.isTablet)) {
                cardView.layoutParams = ConstraintLayout.LayoutParams(
                    itemView.context.resources.getDimension(R.dimen.card_mag_width).toInt(),
                    itemView.context.resources.getDimension(R.dimen.card_mag_height).toInt())
            } else {
                cardView.layoutParams = FrameLayout.LayoutParams(
                    HelperFunctions.getDisplayWidth() - 150, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        // adapterPosition is read when the click happens, not when the listener is set, so the
        // callback gets the holder's position at that moment.
        cardView.setOnClickListener {
            onDiyProjectAction(adapterPosition, ActionType.DETAILS)
        }
        favoriteButton.setOnClickListener {
            onDiyProjectAction(adapterPosition, ActionType.SAVE_CLICK)
        }
    }

    fun bind(diy: DiyProject?) {
        diy?.let {
            titleView.text = it.title
            // createdAt is parsed with a pattern that has a colon before the milliseconds and a
            // literal Z. A null createdAt is passed as an empty string, and whatever
            // parseDateToMillis returns for that string becomes the shown date.
            val date = Date(HelperFunctions.parseDateToMillis(diy.createdAt?:"", "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'"))
            dateView.text = HelperFunctions.formatDate(date, 1)

            editorNameView.text = it.author?.displayName ?: ""

            // Clearing the avatar view before setting the placeholder cancels any Glide load still
            // pending from an earlier bind of this recycled holder, which could otherwise replace
            // the placeholder when it finishes.
            if (it.author?.avatar != null) {
                val avatarBuilder = ImageUrlTransformer.ImageUrlBuilder(it.author!!.avatar!!, ImageConfig.ImageType.AVATAR)
                Glide.with(itemView.context)
                    .load(avatarBuilder.withAvatarSize(itemView.context).build())
                    .apply(ImageConfig.AVATAR_OPTIONS)
                    .into(avatarView)
            } else {
                Glide.with(itemView.context)
                    .clear(avatarView)
                avatarView.setImageResource(R.drawable.avatar_placeholder)
            }
            // The let block always yields a non-null value, either a Glide target or Unit. So the
            // elvis branch below runs only when findCoverMedia returns null, and then it clears
            // the view and shows the loading image.
            val coverMedia = it.findCoverMedia()
            coverMedia?.let { media ->
                if (media.isVideo()) {
                    Logger.log("video url is ${media.getMediaUrl()}")
                    // Only video URLs that getThumbnailUrl can turn into a thumbnail URL get an
                    // image; anything it returns null for falls back to the loading image.
                    val videoUrl = VideoUtils.getThumbnailUrl(media.getMediaUrl())
                    if (videoUrl != null) {
                        val imageBuilder = ImageUrlTransformer.ImageUrlBuilder(Image(videoUrl), ImageConfig.ImageType.THUMBNAIL)
                        Glide.with(itemView.context)
                            .load(imageBuilder
                                .setSquare()
                                .build())
                            .apply(ImageConfig.THUMBNAIL_OPTIONS)
                            .into(coverImage)
                    } else {
                        Logger.log("video url is probably a vimeo video $videoUrl")
                        Glide.with(itemView.context)
                            .clear(coverImage)
                        coverImage.setImageResource(R.drawable.cover_loading_image)
                    }

                } else {
                    // Non-video media is loaded from its URL as a square thumbnail.
                    val image = Image(media.getMediaUrl())
                    val imageBuilder = ImageUrlTransformer.ImageUrlBuilder(image, ImageConfig.ImageType.THUMBNAIL)
                    Glide.with(itemView.context)
                        .load(imageBuilder
                            .setSquare()
                            .build())
                        .apply(ImageConfig.THUMBNAIL_OPTIONS)
                        .into(coverImage)
                }
            } ?: Glide.with(itemView.context).clear(coverImage).also {
                coverImage.setImageResource(R.drawable.cover_loading_image)
            }

            // likedByUser is nullable, and null is treated the same as false.
            if (diy.likedByUser == true) {
                favoriteButton.setImageResource(R.drawable.ic_favorite_green_24)
            } else {
                favoriteButton.setImageResource(R.drawable.baseline_favorite_border_black_24)
            }
            val minutes = diy.duration ?: ""
            durationView.text = minutes
            // Difficulty is lowercased and then its first letter is title-cased, so "HARD" becomes
            // "Hard". Null becomes an empty label.
            val difficulty = (diy.difficulty ?: "").lowercase()
            difficultyView.text = difficulty.replaceFirstChar { it.titlecase() }

            // The cost turns on as many icons as the highest whole threshold it reaches. 2.5
            // lights two icons, 4.7 lights all four, and 0.9, negatives, NaN and null light none.
            // The when checks run from highest to lowest. If that order were reversed, cost >= 1.0
            // would catch every cost of 1 or more.
            val cost = diy.cost
            if (cost != null) {
                when {
                    cost >= 4.0f -> {
                        costIcon1.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon2.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon3.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon4.setImageResource(R.drawable.ic_cost_on_16)
                    }
                    cost >= 3.0f -> {
                        costIcon1.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon2.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon3.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon4.setImageResource(R.drawable.ic_cost_off_16)
                    }
                    cost >= 2.0f -> {
                        costIcon1.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon2.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon3.setImageResource(R.drawable.ic_cost_off_16)
                        costIcon4.setImageResource(R.drawable.ic_cost_off_16)
                    }
                    cost >= 1.0f -> {
                        costIcon1.setImageResource(R.drawable.ic_cost_on_16)
                        costIcon2.setImageResource(R.drawable.ic_cost_off_16)
                        costIcon3.setImageResource(R.drawable.ic_cost_off_16)
                        costIcon4.setImageResource(R.drawable.ic_cost_off_16)
                    }
                    else -> {
                        costIcon1.setImageResource(R.drawable.ic_cost_off_16)
                        costIcon2.setImageResource(R.drawable.ic_cost_off_16)
                        costIcon3.setImageResource(R.drawable.ic_cost_off_16)
                        costIcon4.setImageResource(R.drawable.ic_cost_off_16)
                    }
                }
            } else {
                costIcon1.setImageResource(R.drawable.ic_cost_off_16)
                costIcon2.setImageResource(R.drawable.ic_cost_off_16)
                costIcon3.setImageResource(R.drawable.ic_cost_off_16)
                costIcon4.setImageResource(R.drawable.ic_cost_off_16)
            }
        }
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false because RecyclerView attaches the item
         * view itself. Passing the parent still lets the root's layout params be resolved.
         */
        fun create(
            parent: ViewGroup, grid: Boolean,
            onDiyProjectAction: (position: Int, type: ActionType) -> Unit): DiyProjectViewHolder {
            return DiyProjectViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_diy_project, parent, false),
                grid,
                onDiyProjectAction)
        }
    }
}
