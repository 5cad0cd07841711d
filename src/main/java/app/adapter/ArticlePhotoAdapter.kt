/*
 * Shows a list of Room items as article photos, each row with a thumbnail, a title, the author's
 * avatar and name, and an HTML description whose links can be tapped. setPhotos replaces the whole
 * list and redraws every row. Each view holder sets its click listeners once, when created, and
 * reports the tapped row's position with an ActionType to the callback passed into the adapter.
 * The image reports OPEN_ROOM, while the avatar, name and background all report OPEN_PROFESSIONAL.
 */
package app.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Room
import app.browse.ActionType
import app.util.HtmlOptions
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.widget.setHtmlText
import de.hdodenhof.circleimageview.CircleImageView

class ArticlePhotoAdapter(
    private val onArticlePhotoAction: (Int, ActionType) -> Unit
) : RecyclerView.Adapter<ArticlePhotoAdapter.ArticlePhotoViewHolder>() {

    /**
     * The adapter's own list: setPhotos copies the elements into it, so adding to or removing from
     * the caller's list afterwards has no effect here until setPhotos is called again.
     */
    private val photos: ArrayList<Room> = ArrayList()

    fun setPhotos(photos: ArrayList<Room>) {
        this.photos.clear()
        this.photos.addAll(photos)
        // No per-item diff is made, so every visible row is rebound, even rows whose Room did not
        // change.
        notifyDataSetChanged()
    }

    class ArticlePhotoViewHolder(
        private val onArticlePhotoAction: (Int, ActionType) -> Unit,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.image)
        private val titleView: TextView = itemView.findViewById(R.id.display_title)
        private val authorNameView: TextView = itemView.findViewById(R.id.author_display_name)
        private val avatarView: CircleImageView = itemView.findViewById(R.id.author_avatar)
        private val backgroundView: View = itemView.findViewById(R.id.bg_professional)
        private val descriptionView: TextView = itemView.findViewById(R.id.description)

        /**
         * Listeners are attached once per holder rather than in bind, and adapterPosition is read
         * when the tap happens, so a recycled holder reports the item it shows now.
         */
        init {

            imageView.setOnClickListener {
                onArticlePhotoAction(adapterPosition, ActionType.OPEN_ROOM)
            }

            avatarView.setOnClickListener {
                onArticlePhotoAction(adapterPosition, ActionType.OPEN_PROFESSIONAL)
            }

            authorNameView.setOnClickListener {
                onArticlePhotoAction(adapterPosition, ActionType.OPEN_PROFESSIONAL)
            }

            backgroundView.setOnClickListener {
                onArticlePhotoAction(adapterPosition, ActionType.OPEN_PROFESSIONAL)
            }

        }

        /**
         * Every view is written on each call, with a fallback for each missing value, so nothing
         * from a recycled row's earlier item stays on screen.
         */
        fun bind(photo: Room) {

            titleView.text = photo.title

            // With no image, imageView is cleared, so a recycled row does not keep its previous
            // picture.
            photo.image?.let { image ->

                Glide.with(itemView.context)
                    .load(
                        ImageUrlTransformer.ImageUrlBuilder(
                            image, ImageConfig.ImageType.THUMBNAIL
                        ).setSquare().build()
                    )
                    .placeholder(ImageConfig.placeholder)
                    .into(imageView)

            } ?: run {

                // Cancelling Glide's request for this view keeps an earlier item's load that is
                // still in flight from finishing later and filling the view.
                Glide.with(itemView.context).clear(imageView)
                imageView.setImageDrawable(null)

            }

            // Falls back to the placeholder resource when either the author or their avatar is
            // null.
            photo.author?.avatar?.let { avatar ->

                Glide.with(itemView.context)
                    .load(
                        ImageUrlTransformer.ImageUrlBuilder(
                            avatar, ImageConfig.ImageType.AVATAR
                        ).withAvatarSize(itemView.context).build()
                    )
                    .placeholder(ImageConfig.avatarPlaceholder)
                    .into(avatarView)

            } ?: run {

                Glide.with(itemView.context).clear(avatarView)
                avatarView.setImageResource(R.drawable.avatar_placeholder)

            }

            // An empty string rather than null, so the previous item's name is overwritten.
            authorNameView.text = photo.author?.displayName ?: ""

            descriptionView.setHtmlText(
                HtmlOptions()
                    .setSource(photo.description)
                    .setMovementMethod(LinkMovementMethod.getInstance())
            )

        }

    }

    override fun getItemCount(): Int = photos.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticlePhotoViewHolder {
        return ArticlePhotoViewHolder(
            onArticlePhotoAction,
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_article_photo,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ArticlePhotoViewHolder, position: Int) {
        holder.bind(photos[position])
    }

}
