/*
 * Lets DiffUtil compare two lists of Room by position. Both sizes come straight from the lists,
 * and each item check indexes into its own list and defers to Room.diffCallback. The constructor
 * takes newList before oldList, so callers must pass them in that order.
 */
package app.browse

import androidx.recyclerview.widget.DiffUtil

import com.online.homify.model.Room

class MessageDiffCallback(
    private val newList: List<Room>,
    private val oldList: List<Room>
) : DiffUtil.Callback() {
    
    override fun getOldListSize(): Int = oldList.size
    
    override fun getNewListSize(): Int = newList.size
    
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return Room.diffCallback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }
    
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return Room.diffCallback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }
}
