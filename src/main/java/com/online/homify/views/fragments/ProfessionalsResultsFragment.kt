/*
 * Shows professional search results as a paged list or a two-column grid, and keeps the search
 * query, the suggestions panel, the filter badge and the bottom bar in step with those results.
 * Paged data from the view model is observed and handed to the adapter, and the first delivery
 * after a pending query also reports that query to the parent search callback. A submitted keyword
 * is added to the current query, pushed to the suggestions child fragment and to the parent, and
 * then the list is refreshed. Each scroll re-checks whether the bottom bar should show, and both
 * the list scroll state and the badge visibility survive recreation through the saved-state
 * bundle.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.BottomBarCallback
import interfaces.SearchCallback
import com.online.homify.R
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus
import app.viewmodel2.ProfessionalSearchViewModel
import app.viewmodel2.ProfessionalSearchViewModelFactory
import app.analytics.AnalyticsFacade
import app.databinding.SearchResultsBaseBinding

class ProfessionalsResultsFragment : FavoritesListingFragment<SearchResultsBaseBinding>(), SearchCallback {

    /**
     * Set in onAttach from the parent fragment first and then the activity; it stays null when
     * neither implements the interface, and every use is null-safe.
     */
    private var parentSearchCallback: SearchCallback? = null
    private var filterCallback: BottomBarCallback? = null

    /**
     * This is -1 when no linear or grid layout manager is set, or when the layout manager finds no
     * visible item; applyState checks for -1 before scrolling.
     */
    private val firstVisibleItemPosition: Int
        get() = when {
            binding.resultsRecyclerView.layoutManager is LinearLayoutManager ->
                (binding.resultsRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            binding.resultsRecyclerView.layoutManager is GridLayoutManager ->
                (binding.resultsRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            else -> -1
        }

    override val rootView: View
        get() = binding.coordinatorLayout

    /**
     * @param isFilterApplied - not all filters was set to default
     */
    override fun applyFilter(filter: HashMap<String, String>, isFilterApplied: Boolean) {
        AnalyticsFacade.trackFilterApply(filter)
        // The badge shows only when at least one filter differs from its default, and its
        // visibility is saved and restored with the instance state.
        binding.filterButton.setBadgeVisibility(if (isFilterApplied) View.VISIBLE else View.GONE)
        professionalViewModel.applyFilters(filter)
    }

    /**
     * Runs from the scroll listener on every scroll. With no layout manager, no adapter or no
     * items, the bar is hidden.
     */
    override fun reloadData() {
        when {
            binding.resultsRecyclerView.layoutManager == null ||
                binding.resultsRecyclerView.adapter == null ||
                adapter.getDataItemCount() == 0 -> filterCallback?.setBottomBarVisibility(View.GONE)

            // A grid also passes this check, because GridLayoutManager extends
            // LinearLayoutManager. For example, a first fully visible position of 0 or -1 hides
            // the bar, while 3 shows it.
            binding.resultsRecyclerView.layoutManager is LinearLayoutManager
                && (binding.resultsRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() > 0 -> filterCallback?.setBottomBarVisibility(View.VISIBLE)

            else -> filterCallback?.setBottomBarVisibility(View.GONE)
        }
    }

    override fun createFactory(): ProfessionalSearchViewModelFactory {
        val arguments = arguments
        // This is null when the fragment has no arguments or no keyword under this key, and the
        // factory receives it as it is.
        val keyword = arguments?.getString("Keyword of search")
        return ProfessionalSearchViewModelFactory.createSearch(keyword)
    }

    override fun initViews() {
        super.initViews()
        binding.countLabel.setText(R.string.professionals)
        val suggestionsFragment = SearchKeywordsFragment.newInstance("professional")
        // Tagged with the class simple name so that onSearchSubmitted can find this fragment
        // again; replace leaves a single fragment in the container.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_suggestion, suggestionsFragment,
                SearchKeywordsFragment::class.java.simpleName
            )
            .commit()
        val searchTerm = professionalViewModel.getQuery()
        // An absent query becomes an empty string.
        suggestionsFragment.updateSearchTerm(searchTerm ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_professionals_results
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshItems)
        binding.filterButton.setOnClickListener { requestContact() }

        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        professionalViewModel.pagedData.observe(viewLifecycleOwner, Observer { items ->
            adapter.submitList(items)
            // A pending query is forwarded once, after data arrives, and is then cleared so later
            // list updates do not send it again; without a parent callback it stays pending.
            if (parentSearchCallback != null && professionalViewModel.pendingQuery != null) {
                parentSearchCallback?.onSearchSubmitted(professionalViewModel.pendingQuery!!)
                professionalViewModel.pendingQuery = null
            }
        })
    }

    override fun onSearchSubmitted(searchKeyword: String) {
        // Joins the keyword to the current query with a space: a current query of "kitchen" plus
        // "modern" gives "kitchen modern", and with no current query the keyword is used alone.
        // The term is set through the class, not through the instance.
        ProfessionalSearchViewModel.setSearchTerm(professionalViewModel.getQuery()?.let { "$it $searchKeyword" } ?: searchKeyword)

        val fragment =
            childFragmentManager.findFragmentByTag(SearchKeywordsFragment::class.java.simpleName)
        if (fragment is SearchKeywordsFragment) {
            // The query is read back from the view model, and the parent is told only when the
            // suggestions fragment is found.
            val searchTerm = professionalViewModel.getQuery() ?: ""
            fragment.updateSearchTerm(searchTerm)
            parentSearchCallback?.onSearchSubmitted(searchTerm)
        }
        // Runs whether or not the suggestions fragment exists.
        refreshItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentSearchCallback = parentFragment as? SearchCallback ?: context as? SearchCallback
        // Uses the same lookup order as the search callback, and a null value makes bottom bar
        // updates do nothing.
        filterCallback = parentFragment as? BottomBarCallback ?: context as? BottomBarCallback
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped until initAdapter has set a layout manager.
        if (binding.resultsRecyclerView.layoutManager != null) {
            val listState = binding.resultsRecyclerView.layoutManager!!.onSaveInstanceState()
            outState.putParcelable(
                STATE_KEY_LAYOUT_STATE,
                listState
            )
        }
        outState.putInt(
            STATE_KEY_FILTER_BUTTON_STATE,
            binding.filterButton.badgeVisibility
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            val listState = it.getParcelable<Parcelable>(STATE_KEY_LAYOUT_STATE)
            if (listState != null && binding.resultsRecyclerView.layoutManager != null) {
                binding.resultsRecyclerView.layoutManager!!.onRestoreInstanceState(listState)
            }
            // Falls back to GONE when the bundle lacks the key.
            val filterButtonState = it.getInt(STATE_KEY_FILTER_BUTTON_STATE, View.GONE)
            binding.filterButton.setBadgeVisibility(filterButtonState)
        }
    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        // States that are not refreshes are left to the base class alone.
        if (isRefresh) {
            binding.swipeRefreshLayout.isRefreshing = state.status == TaskStatus.RUNNING
            // Scrolls back to the current first visible item so that the list keeps its place
            // through a refresh.
            val position = firstVisibleItemPosition
            if (position != -1) {
                binding.resultsRecyclerView.scrollToPosition(position)
            }
            // Errors go to the controller only for a failed refresh that carries an error.
            if (state.status == TaskStatus.FAILED && state.error != null) {
                controller.handleException(state.error)
            }
        }
    }

    override fun initAdapter() {
        // The guard makes this setup run once per view; without it, every call would add another
        // decoration and another scroll listener.
        if (binding.resultsRecyclerView.adapter == null) {
            binding.resultsRecyclerView.addItemDecoration(createItemDecoration())
            binding.resultsRecyclerView.layoutManager =
                    if (professionalViewModel.isGrid)
                        GridLayoutManager(context, COLUMN_COUNT)
                    else
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.resultsRecyclerView.adapter = adapter
            binding.resultsRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    reloadData()
                }
            })
        }
    }

    override val showFooter: Boolean
        get() = true

    companion object {
        private const val COLUMN_COUNT = 2
        private const val STATE_KEY_LAYOUT_STATE = "stateKeyLayoutState"
        private const val STATE_KEY_FILTER_BUTTON_STATE = "stateKeyFilterButtonState"
    }
}
