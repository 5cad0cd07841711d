/*
 * Shows search results in a list whose ListViewModel2 is shared with the host activity and seeded
 * with the search term from the arguments. The filter button opens either a filter activity or a
 * MagazineFilterHostFragment dialog, depending on the layout. Both routes end in applyFilter,
 * which sets the badge and pushes the filter into the view model. Submitted keywords are appended
 * to the query, passed to the SearchKeywordsFragment child and forwarded to the host's
 * SearchCallback. Scroll position and badge visibility survive recreation through the saved-state
 * bundle, and the bottom bar appears once the list is scrolled.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.contracts.FilterContract
import app.databinding.SearchResultsBindingBase
import app.ui.fragments.BaseRecyclerFragment
import app.viewmodel2.ArticleListFactory
import app.viewmodel2.ListViewModel2
import com.online.homify.R
import callbacks.BottomBarCallback
import cb.FilterCallback
import com.online.homify.interfaces.RetryCallback
import interfaces.SearchCallback
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus

class ProfessionalFilterFragment : BaseRecyclerFragment<SearchResultsBindingBase>(), FilterCallback,
    SearchCallback, RetryCallback{
    companion object {
        @JvmStatic
        fun newInstance(searchTerm: String?): ProfessionalFilterFragment {
            val bundle = Bundle()
            val it = ProfessionalFilterFragment()
            bundle.putString("argSearchTerm", searchTerm)
            it.arguments = bundle
            return it
        }
    }

    /**
     * Assigned in onAttach, which is early enough for the Activity Result API to accept the
     * registration.
     */
    private var resultLauncher: ActivityResultLauncher<Pair<String, HashMap<String, String>>>? =
        null
    /**
     * Set only when the host activity implements SearchCallback. While it stays null, searches are
     * not forwarded.
     */
    private var filterListener: SearchCallback? = null

    // Shared with the hosting activity
    override val viewModel by activityViewModels<ListViewModel2> {
        ArticleListFactory.createFactory(
            arguments?.getString("argSearchTerm")
        )
    }

    /**
     * updateScrollTopButton dereferences this with !!, so the host activity must implement
     * BottomBarCallback.
     */
    private var callback: BottomBarCallback? = null

    // Shows the bottom bar once the list has been scrolled past its first item
    private fun updateScrollTopButton() {
        val layoutManager = binding.recyclerView.layoutManager
        // GridLayoutManager is a LinearLayoutManager, so both layouts pass this check. For
        // example, a first fully visible position of 3 shows the bar, while 0 or -1 hides it.
        if (layoutManager != null && adapter.getDataItemCount() > 0) {
            var isHorizontalScrolled = false
            if (layoutManager is LinearLayoutManager) isHorizontalScrolled =
                layoutManager.findFirstCompletelyVisibleItemPosition() > 0
            if (isHorizontalScrolled) callback!!.setBottomBarVisibility(View.VISIBLE) else callback!!.setBottomBarVisibility(
                View.GONE
            )
        } else {
            callback!!.setBottomBarVisibility(View.GONE)
        }
    }

    private fun onFilterButtonClick(view: View) {
        openFilters()
    }

    private fun findFirstVisiblePosition(): Int {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) return layoutManager.findFirstVisibleItemPosition()
        if (layoutManager is GridLayoutManager) return layoutManager.findFirstVisibleItemPosition()
        // Without a layout manager this returns NO_POSITION, and applyState then skips scrolling.
        return RecyclerView.NO_POSITION
    }

    private fun openFilters() {
        // A linear list launches the filter activity with "article" and the current filters, and
        // its result returns through onFilterResult. A grid shows a dialog that calls applyFilter
        // on this fragment directly.
        val isMagazine = !viewModel.isGridLayout
        if (isMagazine) {
            resultLauncher?.launch(
                Pair<String, HashMap<String, String>>(
                    "article",
                    viewModel.query.filters
                )
            )
        } else {
            val filter = MagazineFilterHostFragment.newInstance(viewModel.query.filters)
            filter.setFilterCallback(this)
            filter.show(childFragmentManager, MagazineFilterHostFragment::class.java.simpleName)
        }
    }

    override fun applyFilter(
        filter: HashMap<String, String>,
        isFilterButtonVisible: Boolean
    ) {
        // The badge marks that filters are active. Its visibility is also saved and restored
        // across recreation.
        if (binding.filterButton != null) binding.filterButton.setBadgeVisibility(
            if (isFilterButtonVisible) View.VISIBLE else View.GONE
        )
        viewModel.setFilter(filter)
    }

    override fun onArticleAction(clickPosition: Int, actionType: ActionType) {
        // A free-consultation action is handled by reopening the filters through onRetry. All
        // other actions go to the base class.
        if (actionType == ActionType.FREE_CONSULTATION) {
            onRetry()
        } else {
            super.onArticleAction(clickPosition, actionType)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.titleView.setText(R.string.magazines)
        // A null keyword becomes an empty string.
        val text = viewModel.query.keyword ?: ""
        val fragment = SearchKeywordsFragment.newInstance("article")
        // The child is tagged with its class name so that onSearchSubmitted can find it again.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_suggestion,
                fragment,
                SearchKeywordsFragment::class.java.simpleName
            ).commit()
        fragment.updateSearchTerm(text)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        binding.filterButton.setOnClickListener { view: View -> onFilterButtonClick(view) }
        // Every emission redraws the whole list. A pending query is forwarded once and then
        // cleared, so later emissions do not resend it.
        viewModel.pagedData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            val callback = filterListener
            val keyword = viewModel.pendingQuery
            if (callback != null && keyword != null) {
                callback.onSearchSubmitted(keyword)
                viewModel.pendingQuery = null
            }
        }
    }

    private fun onRefreshRequested() {
        refreshItems()
    }

    override fun onSearchSubmitted(searchKeyword: String) {
        // Joins the old keyword and the new one with a space. For example, "kitchen" plus "oak"
        // gives "kitchen oak", and a null keyword plus "oak" gives " oak".
        viewModel.updateQuery((viewModel.query.keyword ?: "") + " " + searchKeyword)
        val fragment =
            childFragmentManager.findFragmentByTag(SearchKeywordsFragment::class.java.simpleName)
        // The combined keyword goes to the listener only when the suggestion child is found.
        if (fragment is SearchKeywordsFragment) {
            val filter = viewModel.query.keyword ?: ""
            fragment.updateSearchTerm(filter)
            if (filterListener != null) filterListener!!.onSearchSubmitted(filter)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_magazines_results

    override fun onAttach(context: Context) {
        // Registers before super.onAttach. Each result comes back as a pair of badge flag and
        // filters.
        resultLauncher = registerForActivityResult(FilterContract()) { this.onFilterResult(it) }
        super.onAttach(context)
        if (context is SearchCallback) {
            filterListener = context
        }
        if (context is BottomBarCallback) {
            callback = context
        }
    }

    private fun onFilterResult(result: Pair<Boolean, HashMap<String, String>>?) {
        // A null result, such as when the filter screen is closed without a choice, changes
        // nothing.
        if (result != null) applyFilter(result.second, result.first)
    }

    val isSearchEnabled: Boolean
        get() = true

    override fun onResume() {
        super.onResume()
        updateScrollTopButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the layout manager's scroll state so that onViewStateRestored can return to the
        // same position.
        if (binding.recyclerView.layoutManager != null) outState.putParcelable(
            "stateKeyLayoutState",
            binding.recyclerView.layoutManager!!.onSaveInstanceState()
        )
        if (binding.filterButton != null) outState.putInt(
            "stateKeyFilterButtonState",
            binding.filterButton.badgeVisibility
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the scroll position only when the list already has a layout manager.
            val listState = savedInstanceState.getParcelable<Parcelable>("stateKeyLayoutState")
            if (listState != null && binding.recyclerView.layoutManager != null) {
                binding.recyclerView.layoutManager!!.onRestoreInstanceState(listState)
            }
            // If the key is missing, the badge defaults to hidden.
            val buttonVisibilityState =
                savedInstanceState.getInt("stateKeyFilterButtonState", View.GONE)
            if (binding.filterButton != null) binding.filterButton.setBadgeVisibility(
                buttonVisibilityState
            )
        }
    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        if (isRefresh) {
            // The refresh spinner shows only while the task is RUNNING.
            binding.swipeRefreshLayout.isRefreshing = state.status == TaskStatus.RUNNING
            // After a refresh, the list is scrolled back to the first visible position.
            val scrollPosition = findFirstVisiblePosition()
            if (scrollPosition != RecyclerView.NO_POSITION) binding.recyclerView.scrollToPosition(
                scrollPosition
            )
            // The error is handled only for a failed refresh that carries an error.
            if (state.status == TaskStatus.FAILED && state.error != null) controller.handleException(state.error)
        }
    }

    /**
     * The retry action reopens the filter screen instead of reloading.
     */
    override fun onRetry() {
        openFilters()
    }

    override fun initAdapter() {
        // The empty-adapter check makes this setup run once, so decorations and scroll listeners
        // are not added twice.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.addItemDecoration(createItemDecoration())
            // A grid uses two columns, and a linear list scrolls vertically in normal order.
            if (viewModel.isGridLayout) {
                binding.recyclerView.setLayoutManager(
                    GridLayoutManager(
                        context,
                        2
                    )
                )
            } else {
                binding.recyclerView.setLayoutManager(
                    LinearLayoutManager(
                        context,
                        RecyclerView.VERTICAL,
                        false
                    )
                )
            }
            binding.recyclerView.adapter = adapter
            // Every scroll recomputes the bottom bar visibility.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollTopButton()
                }
            })
        }
    }
}
