/*
 * Binds an idea book into a card with up to three preview thumbnails, a title and a favorite
 * toggle. bindIdea fills each thumbnail slot from the matching photo index, either loading a
 * two-column thumbnail URL through Glide or falling back to a placeholder drawable. It then looks
 * for the book's id in the favoriteIds list passed in through create, which picks the
 * accent-tinted filled heart or the outline heart. Favorite taps go back by adapter position, so
 * the owner updates favoriteIds and rebinds.
 */
package app.ui.holders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.IdeaBook

/**
 * favoriteIds is kept as a reference and only read inside bindIdea, so changes the owner makes to
 * that list appear on the next bind, not immediately.
 */
class IdeaBookViewHolder(
    itemView: View,
    private val favoriteIds: ArrayList<Int>?,
    // lambda with explicit parameter type and return type
    private val onFavoriteClick: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val thumbnail1: ImageView = itemView.findViewById(R.id.thumbnail1)
    private val thumbnail2: ImageView = itemView.findViewById(R.id.thumbnail2)
    private val thumbnail3: ImageView = itemView.findViewById(R.id.thumbnail3)
    private val title: TextView = itemView.findViewById(R.id.title_tv)
    private val favorite: ImageButton = itemView.findViewById(R.id.favorite)

    init {
        // The position is read when the tap happens, so it refers to the item currently bound
        // rather than the one bound when the holder was created.
        favorite.setOnClickListener {
            onFavoriteClick(adapterPosition)
        }
    }

    fun bindIdea(idea: IdeaBook?) {
        // A null book returns early and leaves every view as the previous binding left it.
        idea ?: return

        // The three blocks below apply one rule, each with its own index. Slot n shows
        // photos[n-1].image when the list has at least n entries and that entry has an image;
        // otherwise it gets the placeholder. For example, with two photos the first two slots load
        // images and thumbnail3 shows the placeholder.
        idea.photos.let {

            it?.also {
                when {
                    it.size >= 1 -> {
                        // The URL is built for the thumbnail type, sized for a two-column layout,
                        // and ImageConfig.placeholder shows while it loads.
                        it[0].image?.also { image ->
                            Glide.with(itemView.context)
                                .load(
                                    ImageUrlTransformer.ImageUrlBuilder(
                                        image,
                                        ImageConfig.ImageType.THUMBNAIL)
                                        .withTwoColumns(itemView.context).build()
                                )
                                .placeholder(ImageConfig.placeholder)
                                .into(thumbnail1)
                        } ?:run {
                            // Clearing first cancels any Glide load still in flight for this
                            // recycled view, so an image from an earlier binding cannot land over
                            // the placeholder set next.
                            Glide.with(itemView.context).clear(thumbnail1)
                            thumbnail1.setImageResource(R.drawable.professional_thumbnail_placeholder)
                        }
                    }
                    else -> {
                        Glide.with(itemView.context).clear(thumbnail1)
                        thumbnail1.setImageResource(R.drawable.professional_thumbnail_placeholder)
                    }
                }
            } ?:run {
                // A null photo list puts the placeholder into all three slots.
                Glide.with(itemView.context).clear(thumbnail1)
                thumbnail1.setImageResource(R.drawable.professional_thumbnail_placeholder)
            }

            it?.also {
                when {
                    it.size >= 2 -> {
                        it[1].image?.also { image ->
                            Glide.with(itemView.context)
                                .load(
                                    ImageUrlTransformer.ImageUrlBuilder(
                                        image,
                                        ImageConfig.ImageType.THUMBNAIL)
                                        .withTwoColumns(itemView.context).build()
                                )
                                .placeholder(ImageConfig.placeholder)
                                .into(thumbnail2)
                        } ?:run {
                            Glide.with(itemView.context).clear(thumbnail2)
                            thumbnail2.setImageResource(R.drawable.professional_thumbnail_placeholder)
                        }
                    }
                    else -> {
                        Glide.with(itemView.context).clear(thumbnail2)
                        thumbnail2.setImageResource(R.drawable.professional_thumbnail_placeholder)
                    }
                }
            } ?:run {
                Glide.with(itemView.context).clear(thumbnail2)
                thumbnail2.setImageResource(R.drawable.professional_thumbnail_placeholder)
            }

            it?.also {
                when {
                    it.size >= 3 -> {
                        it[2].image?.also { image ->
                            Glide.with(itemView.context)
                                .load(
                                    ImageUrlTransformer.ImageUrlBuilder(
                                        image, ImageConfig.ImageType.THUMBNAIL)
                                        .withTwoColumns(itemView.context).build()
                                )
                                .placeholder(ImageConfig.placeholder)
                                .into(thumbnail3)
                        } ?:run {
                            Glide.with(itemView.context).clear(thumbnail3)
                            thumbnail3.setImageResource(R.drawable.professional_thumbnail_placeholder)
                        }
                    }
                    else -> {
                        Glide.with(itemView.context).clear(thumbnail3)
                        thumbnail3.setImageResource(R.drawable.professional_thumbnail_placeholder)
                    }
                }
            } ?:run {
                Glide.with(itemView.context).clear(thumbnail3)
                thumbnail3.setImageResource(R.drawable.professional_thumbnail_placeholder)
            }

        }

        title.text = idea.title

        // set favorite button status
        if (favoriteIds != null && idea.ideaBookId in favoriteIds) {
            // SRC_ATOP keeps the heart's shape and replaces its color with the accent color.
            favorite.setImageResource(R.drawable.ic_favorite_black_24dp)
            favorite.drawable.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(itemView.context, R.color.colorAccent),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
        } else {
            favorite.setImageResource(R.drawable.baseline_favorite_border_black_24)
        }

    }

    companion object Factory {
        /**
         * The view is inflated without attaching it to the parent, because RecyclerView adds it
         * itself. The caller's favoriteIds list is passed along as is.
         */
        fun create(parent: ViewGroup, favoriteIds: ArrayList<Int>?, onFavoriteClick: (Int) -> Unit): IdeaBookViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_my_idea_book, parent, false)
            return IdeaBookViewHolder(view, favoriteIds, onFavoriteClick)
        }
    }

}
