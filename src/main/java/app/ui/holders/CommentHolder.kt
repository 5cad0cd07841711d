/*
 * Fills one comment row from a Comment: the author's name, a relative creation date, the body, a
 * circular avatar loaded through Glide and a reply marker. A missing user or date gives empty
 * text, so a recycled row never keeps the previous comment's values.
 */
package app.ui.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.util.TimeUtil
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Comment
import de.hdodenhof.circleimageview.CircleImageView

class CommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val avatarView: CircleImageView = itemView.findViewById(R.id.img_avatar)
    private val usernameView : TextView = itemView.findViewById(R.id.tv_username)
    private val dateView : TextView = itemView.findViewById(R.id.tv_date)
    private val commentView : TextView = itemView.findViewById(R.id.tv_comment)
    private val replyView: View = itemView.findViewById(R.id.v_reply)

    fun bind(comment : Comment){
        usernameView.text = comment.user?.displayName ?: ""
        dateView.text = comment.createdAt?.let { TimeUtil.formatRelativeDate(itemView.context, it) } ?: ""
        commentView.text = comment.body

        // Both branches matter when holders are recycled. Without the clear, a holder reused for a
        // comment that has no avatar would keep showing the last loaded image.
        if (comment.user != null && comment.user?.avatar != null) {
            Glide.with(itemView.context)
                .load(ImageUrlTransformer.ImageUrlBuilder(comment.user?.avatar!!, ImageConfig.ImageType.AVATAR)
                    .withAvatarSize(itemView.context)
                    .build())
                .apply(ImageConfig.AVATAR_OPTIONS)
                .into(avatarView)
        } else {
            Glide.with(itemView.context).clear(avatarView)
        }

        // The marker shows only when ancestry holds non-blank text. Null, "" and "  " all hide it.
        replyView.visibility = if (comment.ancestry.isNullOrBlank()) View.GONE else View.VISIBLE
    }

}
