/*
 * Shows rooms in a list whose rows come from HelperFunctions. getOffset turns the room count into
 * a row count, and getDayIndex picks each row's view type from its position and that count.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.ui.holders.ClickableViewHolder
import app.ui.holders.RoomImageHolder
import app.util.HelperFunctions
import com.online.homify.R
import com.online.homify.model.Room

class RoomsListAdapter(private val onItemClick: (Int, ActionType)->Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private val items = ArrayList<Room>()

    /**
     * Every row is rebound: the row count and each row's layout follow the list size, so a diff of
     * the rooms by index would not match the rows.
     */
    fun submitList(newList: List<Room>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Computed again in onBindViewHolder and passed to the holder along with the room.
        return HelperFunctions.getDayIndex(position, items.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row count can differ from the room count, so rows past the list are bound with no
        // room. Button holders fail the cast and are left unbound.
        if (position in items.indices) (holder as? RoomImageHolder)?.bind(items[position], getItemViewType(position))
        else (holder as? RoomImageHolder)?.bind(null, getItemViewType(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0, 5, 6 and every unlisted value give room image holders, each with its own
        // layout. Types 3 and 4 give clickable buttons that report CAMERA_CLICK or BROWSER_ROOMS.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_rooms_2, parent, false)
                RoomImageHolder(view, onItemClick)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.button_upload_photo, parent, false)
                ClickableViewHolder(view,ActionType.CAMERA_CLICK, onItemClick)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.button_find_inspiration, parent, false)
                ClickableViewHolder(view, ActionType.BROWSER_ROOMS, onItemClick)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_rooms_4, parent, false)
                RoomImageHolder(view, onItemClick)
            }
            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_rooms_3, parent, false)
                RoomImageHolder(view, onItemClick)
            }
            // bind the rest to default view holder layout - view_holder_rooms_1
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_rooms_1, parent, false)
                RoomImageHolder(view, onItemClick)
            }
        }
    }

    override fun getItemCount(): Int {
        // This is not the size of items: the returned count decides how many positions reach
        // getDayIndex and onBindViewHolder.
        return HelperFunctions.getOffset(items.size)
    }

}
