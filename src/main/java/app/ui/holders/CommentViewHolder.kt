/*
 * Binds one comment into a RecyclerView row: author name, relative date, HTML-rendered text,
 * avatar thumbnail and a like icon. The Factory inflates the row layout and passes an optional
 * click callback. When that callback is present, the favorite button is shown and reports the
 * holder's position with SAVE_CLICK; otherwise the button is hidden for the holder's whole life.
 * bind runs again each time the holder is recycled, so it resets the avatar and icon for every
 * comment it receives.
 */
package app.ui.holders

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.util.HtmlImageGetter
import app.util.HtmlOptions
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.util.TimeUtil
import app.widget.setHtmlText
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.DiyComment
import com.online.homify.model.Image
import de.hdodenhof.circleimageview.CircleImageView

class CommentViewHolder(
    itemView: View,
    saveClickHandler: ((position: Int, actionType: ActionType) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {
    private val avatarView = itemView.findViewById<CircleImageView>(R.id.img_avatar)
    private val usernameView = itemView.findViewById<TextView>(R.id.tv_username)
    private val dateView = itemView.findViewById<TextView>(R.id.tv_date)
    private val commentView = itemView.findViewById<TextView>(R.id.tv_comment)
    private val favoriteButton = itemView.findViewById<ImageButton>(R.id.ibtn_favorite)

    init {
        if (saveClickHandler != null) {
            favoriteButton.visibility = View.VISIBLE
            // adapterPosition is read when the tap happens, not at bind time, so the callback gets
            // the row's current position even after items move; it can be RecyclerView.NO_POSITION
            // while the row is being removed.
            favoriteButton.setOnClickListener { saveClickHandler.invoke(this.adapterPosition, ActionType.SAVE_CLICK) }
        } else {
            favoriteButton.visibility = View.GONE
        }
    }

    fun bind(comment: DiyComment?) {
        // A null comment leaves every view showing whatever the previous bind put there.
        comment?.let {
            usernameView.text = comment.author?.displayName ?: ""
            val dateText = if (comment.createdAt != null) {
                TimeUtil.formatRelativeDate(itemView.context, comment.createdAt!!)
            } else {
                ""
            }
            dateView.text = dateText
            if (comment.text != null) {
                val html = "<html>" + comment.text + "</html>"
                // LinkMovementMethod lets links inside the comment respond to taps, and whitespace
                // in the text is kept rather than trimmed.
                commentView.setHtmlText(
                    HtmlOptions()
                        .setSource(html)
                        .setMovementMethod(LinkMovementMethod.getInstance())
                        .setImageGetter(HtmlImageGetter(commentView, true, true))
                        .setClickable(true)
                        .setTrimWhitespace(false)
                )
            }
            val author = comment.author
            if (author?.avatar != null) {
                // Dimensions are used only when both are known; a width with a null height falls
                // back to the URL-only Image.
                val image = if (author.avatarHeight != null && author.avatarWidth != null) {
                    Image(author.avatar, author.avatarWidth, author.avatarHeight)
                } else {
                    Image(author.avatar)
                }
                Glide.with(itemView.context).load(
                    ImageUrlTransformer.ImageUrlBuilder(image, ImageConfig.ImageType.THUMBNAIL)
                        .withAvatarSize(itemView.context).build()
                ).apply(ImageConfig.AVATAR_OPTIONS).into(avatarView)
            } else {
                // Clearing cancels any load still pending for this recycled view and drops the
                // previous author's avatar.
                Glide.with(itemView.context).clear(avatarView)
            }
            // likedByUser is nullable, and null is treated the same as not liked.
            if (comment.likedByUser == true) {
                favoriteButton.setImageResource(R.drawable.ic_favorite_green_24)
            } else {
                favoriteButton.setImageResource(R.drawable.baseline_favorite_border_black_24)
            }
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            saveClickHandler: ((position: Int, actionType: ActionType) -> Unit)?
        ): CommentViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself; the parent is
            // passed only so the layout params resolve.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.comment_layout, parent, false)
            return CommentViewHolder(view, saveClickHandler)
        }
    }
}
