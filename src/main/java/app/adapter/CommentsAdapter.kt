/*
 * Shows comments as one flat list in which each parent comment is followed directly by its
 * replies. Rows are updated through a DiffUtil diff against the previous list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.browse.ItemDiffCallback
import app.ui.holders.CommentHolder
import com.online.homify.R
import com.online.homify.model.Comment

class CommentsAdapter : RecyclerView.Adapter<CommentHolder>() {

    private val comments = ArrayList<Comment>()

    fun submitComments(newList: List<Comment>) {
        val newItems = ArrayList<Comment>()
        newList.forEach { comment ->
            val commentList = ArrayList<Comment>()
            commentList.add(comment) // add parent comment.
            comment.replies?.let { commentList.addAll(it) } // add comment replies, if any.
            newItems.addAll(commentList)
        }

        // The diff must be computed before the backing list is cleared, because the callback is
        // handed that same list as the old items.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(comments, newItems))
        comments.clear()
        comments.addAll(newItems)
        // Dispatched after the swap so that item counts read during the update match the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        holder.bind(comments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.comment_layout, parent, false)
        return CommentHolder(view)
    }

    override fun getItemCount(): Int = comments.size
}
