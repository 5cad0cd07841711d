/*
 * A paged list of comments where each data row is inflated from one comment layout and bound by a
 * comment holder that receives the optional action callback. Footer rows for load state are
 * created and bound by the paging base class, so they never reach these methods.
 */
package app.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.ui.holders.CommentViewHolder
import com.online.homify.R
import com.online.homify.model.DiyComment

class CommentAdapter(
    diffUtil: DiffUtil.ItemCallback<DiyComment>,
    private val onCommentAction: ((Int, ActionType) -> Unit)? = null,
    retryCallback: () -> Unit
) : PagingAdapter<DiyComment>(diffUtil, retryCallback) {

    @LayoutRes
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.comment_layout
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem is bounds-checked in the base class and can return null; the value is passed to
        // bind as is, and the holder must be a comment holder because createItemHolder is the only
        // source for data rows.
        val item = this.getItem(position)
        (holder as CommentViewHolder).bind(item)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder.create(parent, onCommentAction)
    }
}
