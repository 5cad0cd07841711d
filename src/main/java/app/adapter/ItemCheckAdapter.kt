package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.ItemDiffCallbacks
import app.ui.holders.FilterItemViewHolder
import com.online.homify.R
import com.online.homify.model.DiyCategory

/**
 * The DIY categories as check boxes, one of them checked: the one whose id is selectedId. A tap
 * reports the position; the caller changes selectedId and rebinds.
 */
class ItemCheckAdapter(
    var selectedId: Int?,
    private val onItemChecked: (position: Int) -> Unit,
    retryCallback: () -> Unit
) : PagingAdapter<DiyCategory>(ItemDiffCallbacks.getProjectCallback(), retryCallback) {

    override fun getItemLayoutId(position: Int): Int = R.layout.item_filter

    /**
     * The holder only reports taps; the checked state comes from selectedId at bind time.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FilterItemViewHolder.create(parent, onItemChecked)

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item is never checked, and with selectedId null no row is checked.
        val item = getItem(position)
        (holder as? FilterItemViewHolder)?.bindFilter(item, item != null && item.id == selectedId)
    }
}
