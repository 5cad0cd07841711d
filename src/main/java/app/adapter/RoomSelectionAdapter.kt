package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.RoomSelectionViewHolder
import com.online.homify.R
import com.online.homify.model.Room

/**
 * A paged list where every row uses the same room-selection layout.
 */
class RoomSelectionAdapter(
        diffUtil: DiffUtil.ItemCallback<Room>,
        private val onRoomSelected: ClickHandler<Int, Unit>,
        retryCallback: () -> Unit
) : PagingAdapter<Room>(diffUtil, retryCallback) {

    override fun getItemViewType(position: Int): Int = R.layout.item_project_room_selection

    /**
     * viewType is ignored because getItemViewType always returns one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RoomSelectionViewHolder(parent, onRoomSelected)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows whose item is still null are left unbound.
        getItem(position)?.let { room -> (holder as RoomSelectionViewHolder).bind(room) }
    }

}
