/*
 * Holds which sub-facets of one or more facets are chosen, keyed by facet id, and notifies
 * listeners on each change. The constructor restores choices for the first facet from a
 * comma-separated string of sub-facet ids. applyFacet does the same for later facets.
 * toggleSubFacet changes the choices afterwards, keeping a list per facet in multi-select mode and
 * a single choice otherwise.
 */
package app.viewmodel2

import android.text.TextUtils
import app.base.BaseViewModel
import com.online.homify.model.Category
import com.online.homify.model.SubCategory

class FacetSelection(
    faceted: Category,
    previousSelection: String,
    expanded: Boolean,
    multiSelect: Boolean,
    maxCount: Int
) : BaseViewModel<Any>() {
    private val maxCount: Int
    private val selection: String
    private var expanded: Boolean = false
    val isMultiSelect: Boolean
    private val selectedValues = HashMap<String, ArrayList<String>>()
    private val facets = ArrayList<Category>()

    // Restores the previously selected sub-facets of the given facet; single-select restores the
    // first.
    private fun select(faceted: Category) {
        // Example: selection "a,c" with sub-facet ids a, b, c gives [a, c] in multi-select mode.
        // In single-select mode it gives only [a], since that mode looks for the first listed id
        // alone, compared case-sensitively.
        val selected = TextUtils.split(selection, ",")
        if (faceted.subCategories != null) {
            if (isMultiSelect) {
                for (facet in faceted.subCategories) {
                    if (selected.contains(facet.id)) {
                        val list = selectedValues[faceted.id] ?: ArrayList()
                        list.add(facet.id)
                        selectedValues[faceted.id] = list
                    }
                }
            } else if (selected.isNotEmpty()) {
                for (facet in faceted.subCategories) {
                    if (facet.id.equals(selected[0], ignoreCase = false)) {
                        selectedValues[faceted.id] = ArrayList<String>().apply { add(facet.id) }
                        break
                    }
                }
            }
        }
        // The facet is recorded even when nothing of it was restored. Applying the same facet
        // again adds it once more and, in multi-select mode, appends its matching ids again.
        facets.add(faceted)
    }

    val allFacets: ArrayList<Category>
        get() = facets

    val allSelected: ArrayList<String>
        get() {
            val result = ArrayList<String>()
            for (values in selectedValues.values) {
                result.addAll(values)
            }
            result.removeAll { it == null }
            return result
        }

    /**
     * Returns the live map, not a copy, so changes the caller makes alter this selection.
     */
    fun getSelectionMap(): HashMap<String, ArrayList<String>> = selectedValues

    fun applyFacet(anotherFaceted: Category) {
        select(anotherFaceted)
        notifyChange()
    }

    fun clearSelection() {
        selectedValues.clear()
        notifyChange()
    }

    fun isExpanded(): Boolean = expanded

    fun toggleExpanded() {
        expanded = !expanded
        notifyChange()
    }

    fun toggleSubFacet(faceted: Category, subFaceted: SubCategory) {
        if (subFaceted.id != null) {
            val key = faceted.id
            if (isMultiSelect) {
                if (selectedValues.containsKey(key)) {
                    val list = selectedValues[key]
                    if (list != null && list.contains(subFaceted.id)) {
                        selectedValues[key]?.remove(subFaceted.id)
                        val current = selectedValues[key]
                        // An emptied list is removed, so a facet key exists only while it has a
                        // chosen id.
                        if (current != null && current.isEmpty()) {
                            selectedValues.remove(key)
                        }
                    } else {
                        val list = selectedValues[key] ?: ArrayList()
                        list.add(subFaceted.id)
                        selectedValues[key] = list
                    }
                } else {
                    selectedValues[key] = ArrayList<String>().apply { add(subFaceted.id) }
                }
            } else if (selectedValues.containsKey(key)) {
                val list = selectedValues[key]
                if (list != null && list.contains(subFaceted.id)) {
                    selectedValues.clear()
                } else {
                    selectedValues.clear()
                    selectedValues[key] = ArrayList<String>().apply { add(subFaceted.id) }
                }
            } else {
                selectedValues.clear()
                selectedValues[key] = ArrayList<String>().apply { add(subFaceted.id) }
            }
            notifyChange()
        }
    }

    /**
     * Runs after the property initializers above, so selectedValues and facets already exist, and
     * selection is set before select reads it.
     */
    init {
        selection = previousSelection
        this.isMultiSelect = multiSelect
        this.maxCount = maxCount
        this.expanded = expanded
        select(faceted)
    }
}
