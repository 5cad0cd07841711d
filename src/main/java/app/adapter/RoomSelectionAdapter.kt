package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.RoomSelectionViewHolder
import com.online.homify.R
import com.online.homify.model.Room

/**
 * A paged list where every row uses the same room-selection layout. (RoomSelectionAdapter.java is
 * the list-based one; this is the paged one.)
 */
class PagedRoomSelectionAdapter(
        diffUtil: DiffUtil.ItemCallback<Room>,
        private val onRoomSelected: ClickHandler<Int, Unit>,
        retryCallback: () -> Unit
) : PagingAdapter<Room>(diffUtil, retryCallback) {

    override fun getItemLayoutId(position: Int): Int = R.layout.item_project_room_selection

    /**
     * viewType is ignored because getItemLayoutId always returns one layout.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = RoomSelectionViewHolder.create(parent, onRoomSelected)
    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows whose item is still null are left unbound.
        getItem(position)?.let { room -> (holder as RoomSelectionViewHolder).bind(room) }
    }

}
