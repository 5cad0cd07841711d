/*
 * Shows paged rooms as photo tiles and forwards tile taps to onRoomSelected. Each tile gets a
 * dimension ratio string chosen by its position and by compact mode. getRooms copies the loaded
 * rooms into a new list.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.RoomPhotoViewHolder
import com.online.homify.R
import com.online.homify.model.Room

class RoomAdapter(diffUtil: DiffUtil.ItemCallback<Room>, private val compact: Boolean, private val onRoomSelected: (Int) -> Unit, retryCallback: () -> Unit) : PagingAdapter<Room>(diffUtil, retryCallback) {
    override fun getItemLayoutId(position: Int): Int = R.layout.item_project_room

    // Dimension ratio of the room tile at the given position
    private fun getRoomCode(position: Int) =
        when(position) {
            // Positions 0 to 6 each have their own ratio. Later positions reuse the ratio of
            // position 2, so position 9 gets "7:3.7" when compact and "h,2:1.2" otherwise.
            0 -> if(compact) "7:6.5" else "h,1:1.2"
            1 -> if(compact) "7:6.5" else "h,1:1.2"
            2 -> if(compact) "7:3.7" else "h,2:1.2"
            3 -> if(compact) "8:6.5" else "h,8:8.4"
            4 -> if(compact) "6:6.6" else "h,6:8.5"
            5 -> if(compact) "6:6.6" else "h,6:8.5"
            6 -> if(compact) "8:6.5" else "h,8:8.4"
            else -> if(compact) "7:3.7" else "h,2:1.2"
        }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RoomPhotoViewHolder.create(parent, onRoomSelected)

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.apply {
            (holder as RoomPhotoViewHolder).bind(this, getRoomCode(position))
        }
    }

    fun getRooms(): ArrayList<Room> {
        val list = ArrayList<Room>()
        // Null items from getItem are skipped, so the returned list can be shorter than
        // getDataItemCount.
        for (i in 0 until getDataItemCount()) {
            getItem(i)?.apply {
                list.add(this@apply)
            }
        }
        return list
    }
}
