/*
 * Shows one filter category as a checkbox row in a list and reports taps to the owner by adapter
 * position. The owner keeps the selection and passes it back through bindFilter.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.model.DiyCategory

class FilterItemViewHolder(
    itemView: View,
    // lambda with explicit parameter type and return type
    onItemChecked: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val filter: CheckBox = itemView.findViewById(R.id.filter)

    init {
        // The CheckBox has already toggled itself when this runs. The position is read at click
        // time, so it matches the item currently bound; bindFilter is where the owner's selection
        // is applied again.
        filter.setOnClickListener {
            onItemChecked(adapterPosition)
        }
    }

    fun bindFilter(filterItem: DiyCategory?, isSelected: Boolean) {
        // A null item leaves the checkbox with the text and checked state from its previous
        // binding.
        filterItem?.also {
            filter.text = it.text
            filter.isChecked = isSelected
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onItemChecked: (position: Int) -> Unit): FilterItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_filter, parent, false)
            return FilterItemViewHolder(view, onItemChecked)
        }
    }
}
