/*
 * Hosts a two-row filter panel: a horizontal list of facets and a list of the picked facet's
 * subcategories shown as chips. A FacetSelection view model, built by the nested factory from the
 * arguments that newInstance writes, holds the facets, the chosen subcategories and the expanded
 * flag. A facet tap swaps the chip adapter's items. A chip tap toggles that subcategory in the
 * view model, refreshes both adapters and reports the selection to the ExpandableFilterCallback
 * found in onAttach. The toggle button switches the chip list between a wrapping chips layout and
 * one scrolling row, and the clear-text view clears the selection.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FacetedAdapter
import app.adapter.FacetedChipAdapter
import app.databinding.ListPanelBinding
import app.viewmodel2.FacetSelection
import app.callbacks.ExpandableFilterCallback
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.online.homify.R
import com.online.homify.model.Category
import app.viewmodel.SessionManager

class ExpandableFilterFragment : Fragment() {
    private lateinit var binding: ListPanelBinding
    private lateinit var callback: ExpandableFilterCallback
    /**
     * Scoped to this fragment by viewModels, so the factory runs only when no retained instance
     * exists, for example not again after a rotation.
     */
    private val viewModel: FacetSelection by viewModels { ViewModelFactory(this) }
    private lateinit var adapter: FacetedChipAdapter
    private lateinit var facetedAdapter: FacetedAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var chipsLayoutManager: ChipsLayoutManager

    /**
     * Always the key of element 0 of allFacets, whichever facet is picked in facetsList, so
     * allFacets must not be empty.
     */
    private val facetedName get() = viewModel.allFacets[0].key
    /**
     * A getter, so each read fetches the view model's current selection rather than a snapshot.
     */
    private val selectedItems get() = viewModel.allSelected

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the host activity; if neither implements the callback,
        // attaching fails with IllegalAccessError.
        callback = when {
            parentFragment is ExpandableFilterCallback -> parentFragment as ExpandableFilterCallback
            context is ExpandableFilterCallback -> context
            else -> throw IllegalAccessError("parent fragment or activity must implement ExpandableFilterCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_expandable_filter, container, false)
        binding.lifecycleOwner = this
        binding.panelViewModel = viewModel
        // The lambda gets the tapped position, marks it selected and loads that facet's
        // subCategories into the chip adapter, or an empty list when null. It uses the lateinit
        // chip adapter assigned below, which is safe because taps only arrive after onCreateView
        // returns.
        facetedAdapter = FacetedAdapter(viewModel.allFacets, viewModel.getSelectionMap()) {
            facetedAdapter.setSelectedPosition(it)
            adapter.items = facetedAdapter.getSelectedFacet().subCategories ?: ArrayList()
            adapter.notifyDataSetChanged()
            facetedAdapter.notifyDataSetChanged()
        }
        // Chips start with the first facet's subcategories. A tap toggles the chip at that index
        // within the currently picked facet, then re-reads the selection and reports it, with the
        // third argument true only when something is selected.
        adapter = FacetedChipAdapter(viewModel.allFacets[0].subCategories ?: ArrayList(), selectedItems) {
            viewModel.toggleSubFacet(facetedAdapter.getSelectedFacet(), adapter.items[it])
            adapter.selectedItems = selectedItems
            adapter.notifyDataSetChanged()
            facetedAdapter.notifyDataSetChanged()
            callback.onFilterChanged(facetedName, selectedItems, selectedItems.isNotEmpty(), viewModel.isMultiSelect)
        }

        binding.toggleButton.setOnClickListener(::onResetClick)
        // Reports a selection restored from the previous-selection argument at once, so the host
        // matches it without a tap.
        if (selectedItems.isNotEmpty())
            callback.onFilterChanged(facetedName, selectedItems, selectedItems.isNotEmpty(), viewModel.isMultiSelect)
        binding.clearText.setOnClickListener(::onApplyClick)

        // After each layout pass, marks the binding expanded when the last chip is visible. For
        // example, with 4 chips that all fit, the last visible position 3 equals 4 - 1.
        linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                super.onLayoutChildren(recycler, state)
                if (linearLayoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    // we've reached the end
                    binding.expanded = true
                }
            }
        }
        // Chips are aligned LEFT for right-to-left locales and RIGHT otherwise.
        chipsLayoutManager =
            ChipsLayoutManager.newBuilder(context)
                .setChildGravity(
                    if (TextUtils.getLayoutDirectionFromLocale(SessionManager.getInstance().locale) == View.LAYOUT_DIRECTION_RTL) Gravity.LEFT else Gravity.RIGHT
                )
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build()

        binding.selectedList.layoutManager = if (viewModel.isExpanded()) chipsLayoutManager else linearLayoutManager
        binding.selectedList.adapter = adapter

        binding.facetsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.facetsList.adapter = facetedAdapter
        // Set before any layout pass runs, so it ends up true only if a later pass of the linear
        // manager shows the final chip.
        binding.expanded = false

        return binding.root
    }

    /**
     * Called by the host to apply another category. It refreshes the facet list and calls
     * notifyChange on the view model bound as panelViewModel.
     */
    fun onFacetedChanged(anotherFaceted: Category) {
        viewModel.applyFacet(anotherFaceted)
        facetedAdapter.notifyDataSetChanged()
        viewModel.notifyChange()
    }

    /**
     * Clears the selection in the view model, then pushes the resulting selection to the chip
     * adapter and reports it to the callback.
     */
    fun applySelection() {
        viewModel.clearSelection()
        adapter.selectedItems = selectedItems
        adapter.notifyDataSetChanged()
        callback.onFilterChanged(facetedName, selectedItems, selectedItems.isNotEmpty(), viewModel.isMultiSelect)
    }

    /**
     * Flips the expanded flag and swaps the layout manager on the same adapter; the full rebind
     * makes the chips lay out again under the new manager.
     */
    private fun onResetClick(view: View?) {
        viewModel.toggleExpanded()
        binding.selectedList.layoutManager = if (viewModel.isExpanded()) chipsLayoutManager else linearLayoutManager
        adapter.notifyDataSetChanged()
    }

    private fun onApplyClick(view: View?) {
        applySelection()
    }

    /**
     * modelClass is not consulted; whatever is requested receives a FacetSelection through an
     * unchecked cast. The cast to Category throws if the arguments or the faceted entry is
     * missing.
     */
    private class ViewModelFactory(private val fragment: ExpandableFilterFragment) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            val args = fragment.arguments
            val faceted = args?.getSerializable(PARAM_FACETED) as Category
            val previousSelected = args?.getString(PARAM_PREVIOUS_SELECTION) ?: ""
            val isExpanded = args?.getBoolean(PARAM_IS_EXPANDED) ?: false
            val isMultipleSelection = args?.getBoolean(PARAM_IS_MULTIPLE_SELECTION) ?: false
            // -1 applies only when the arguments are null, because Bundle.getInt returns 0 for an
            // absent key.
            val singleLineLimit = args?.getInt(PARAM_SINGLE_LINE_LIMIT) ?: -1
            return FacetSelection(
                faceted,
                previousSelected,
                isExpanded,
                isMultipleSelection,
                singleLineLimit
            ) as T
        }
    }

    companion object {
        private const val PARAM_FACETED = "argFaceted"
        private const val PARAM_PREVIOUS_SELECTION = "argPreviousSelection"
        private const val PARAM_IS_EXPANDED = "argIsExpanded"
        private const val PARAM_IS_MULTIPLE_SELECTION = "argIsMultipleSelection"
        private const val PARAM_SINGLE_LINE_LIMIT = "argSingleLineLimit"

        /**
         * Stores every input in the arguments so the system can recreate the fragment and the
         * factory can rebuild FacetSelection. The defaults give a collapsed, single-select panel
         * with a limit of -1.
         */
        fun newInstance(
            faceted: Category, previousSelection: String,
            isExpanded: Boolean = false,
            isMultipleSelection: Boolean = false,
            singleLineLimit: Int = -1
        ): ExpandableFilterFragment {
            val bundle = Bundle()
            bundle.putSerializable(PARAM_FACETED, faceted)
            bundle.putSerializable(PARAM_PREVIOUS_SELECTION, previousSelection)
            bundle.putBoolean(PARAM_IS_EXPANDED, isExpanded)
            bundle.putBoolean(PARAM_IS_MULTIPLE_SELECTION, isMultipleSelection)
            bundle.putInt(PARAM_SINGLE_LINE_LIMIT, singleLineLimit)
            val fragment = ExpandableFilterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
