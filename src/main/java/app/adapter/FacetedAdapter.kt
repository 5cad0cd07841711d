/*
 * Lists filter facets as tappable labels and marks one of them as selected. The shared selectedIds
 * map, keyed by facet, adds a count of chosen values to a label. Taps report only the row position
 * through onItemChecked, and the caller decides whether to call setSelectedPosition and refresh
 * the rows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.model.Category

class FacetedAdapter(
    private val facets: ArrayList<Category>,
    val selectedIds: HashMap<String, ArrayList<String>>,
    private val onItemChecked: ((Int) -> Unit)
): RecyclerView.Adapter<FacetedAdapter.FacetViewHolder>() {

    /**
     * Starts at 0, so the first facet counts as selected until the caller moves it.
     */
    private var selectedPosition = 0

    inner class FacetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val filterView = itemView.findViewById<TextView>(R.id.filter)
        private val separatorView = itemView.findViewById<View>(R.id.separator)

        init {
            filterView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is being laid out
                // or removed, and that value is passed on unchanged.
                onItemChecked(this.adapterPosition)
            }
        }

        /**
         * A facet with three chosen values gets the name and "3" through the string pattern; a key
         * with an empty or missing list, or no key at all, gives the name alone.
         */
        fun bind(facets: Category, selected: Boolean) {
            // Append the number of selected values when the facet has a selection
            val text = if (selectedIds.containsKey(facets.getId())) {
                val selectedItemCount = selectedIds[facets.getIdOrKey()]?.size ?: 0
                if (selectedItemCount > 0) {
                    itemView.context.getString(R.string.language_pattern, facets.getName(), selectedItemCount.toString())
                } else {
                    facets.getName()
                }
            } else {
                facets.getName()
            }

            filterView.text = text
            // The separator is shown only on the selected row, GONE rather than INVISIBLE so
            // unselected rows take no space for it.
            if (selected) {
                separatorView.visibility = View.VISIBLE
            } else {
                separatorView.visibility = View.GONE
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException when facets is empty, since the default position is 0.
     */
    fun getSelectedFacet(): Category {
        return facets[selectedPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faceted_filter, parent, false)
        return FacetViewHolder(view)
    }

    override fun onBindViewHolder(holder: FacetViewHolder, position: Int) {
        holder.bind(facets.get(position), position == selectedPosition)
    }

    override fun getItemCount(): Int {
        return facets.size
    }

    /**
     * Does not notify the adapter, so the separators move only after the caller refreshes the
     * rows.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
