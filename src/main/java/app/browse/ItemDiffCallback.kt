/*
 * Adapts two Comment lists to DiffUtil.Callback, and hands the identity and content checks for
 * each position pair to Comment.DIFF_CALLBACK.
 */
package app.browse

import androidx.recyclerview.widget.DiffUtil
import com.online.homify.model.Comment

/**
 * The constructor takes the new list first and the old list second; a call site that swaps them
 * makes DiffUtil compute the change in reverse.
 */
class ItemDiffCallback(
    private val newList: List<Comment>,
    private val oldList: List<Comment>
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return Comment.DIFF_CALLBACK.areItemsTheSame(
            oldList[oldItemPosition],
            newList[newItemPosition]
        )
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return Comment.DIFF_CALLBACK.areContentsTheSame(
            oldList[oldItemPosition],
            newList[newItemPosition]
        )
    }
}
