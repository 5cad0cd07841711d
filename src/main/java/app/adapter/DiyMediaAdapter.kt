package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.ui.holders.MediaViewHolder
import com.online.homify.R
import media.DiyMedia

/**
 * The photos and videos of a DIY question, as thumbnails; with showRemoveButton each one can be
 * removed (ActionType.DELETE_CLICK), as while a question is written.
 */
class DiyMediaAdapter(
    private val showRemoveButton: Boolean,
    private val onMediaAction: (position: Int, actionType: ActionType) -> Unit
) : RecyclerView.Adapter<MediaViewHolder>() {

    private val items = ArrayList<DiyMedia>()

    /**
     * Replaces the whole list; items is a copy, so later changes to the caller's list don't reach
     * the adapter unnotified.
     */
    fun setItems(media: List<DiyMedia>) {
        items.clear()
        items.addAll(media)
        notifyDataSetChanged()
    }

    /**
     * Null for a position outside the list, rather than throwing.
     */
    fun getItem(position: Int): DiyMedia? = items.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diy_media, parent, false)
        return MediaViewHolder(showRemoveButton, onMediaAction, view)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
