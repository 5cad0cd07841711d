/*
 * Shows the SubCategory list as chips, one chip per holder. Each chip's click listener is set
 * once, when its holder is made, and each bind sets its text and checked state from the two public
 * lists. Both lists are vars that no method here notifies about, so a caller that replaces them
 * must notify the adapter itself.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.online.homify.R
import com.online.homify.model.SubCategory

/**
 * The values of one facet as checkable chips; a chip is checked while its id is in selectedItems.
 * A tap reports the chip's position.
 */
class FacetedChipAdapter(
    var items: List<SubCategory>,
    var selectedItems: List<String>,
    private val onChipClicked: (Int) -> Unit
) : RecyclerView.Adapter<FacetedChipAdapter.ChipHolder>() {

    class ChipHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val chip = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_chip, parent, false) as Chip
        /**
         * Made checkable so the chip can show the checked state that onBindViewHolder sets.
         */
        chip.isCheckable = true
        val holder = ChipHolder(chip)
        chip.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, so a
            // recycled or moved holder reports its current row; NO_POSITION is dropped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onChipClicked(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        holder.chip.text = item.name
        // Matched by id, not by position: with selectedItems ["a"], the chip of the item whose id
        // is "a" is checked wherever it sits.
        holder.chip.isChecked = selectedItems.contains(item.id)
    }

    override fun getItemCount(): Int = items.size
}
