/*
 * Shows a filterable, paged list of magazine articles in a RecyclerView, with pull-to-refresh, a
 * filter button with a badge, and an app bar that animates open and shut. Two activity-scoped view
 * models drive it: filterViewModel holds the query, paged data, layout mode and app-bar state, and
 * listViewModel carries shared events such as favorites changes, app-bar events and scroll-to-top
 * visibility. Filters arrive either from an activity result in list mode or from a child dialog in
 * grid mode, and both paths end in applyFilter. Scroll position and badge state are saved with the
 * instance state and restored after view recreation.
 */
package com.online.homify.views.fragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import app.browse.AppBarCollapsed
import app.browse.AppBarExpanded
import cb.FilterCallback
import app.interfaces.ProjectsTab
import interfaces.ListingRefreshable
import interfaces.RefreshListener
import interfaces.SearchCallback
import app.contracts.FilterContract
import app.databinding.FilterListBinding
import app.ui.fragments.BaseRecyclerFragment
import app.util.SharedPreferenceHelper
import app.viewmodel2.ArticleListFactory
import app.viewmodel2.ListViewModel
import app.viewmodel2.ListViewModel2
import com.online.homify.R
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus

class MagazinesFragment : BaseRecyclerFragment<FilterListBinding>(), FilterCallback, ProjectsTab, ListingRefreshable {

    companion object {
        fun create(): MagazinesFragment = MagazinesFragment()
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * factory runs only when no instance exists yet.
     */
    private val filterViewModel by activityViewModels<ListViewModel2> { ArticleListFactory.createArticleListing() }
    override val viewModel: ListViewModel2 get() = filterViewModel

    /**
     * Also activity-scoped, and built with a no-argument constructor because ListViewModel needs
     * no dependencies here.
     */
    private val listViewModel by activityViewModels<ListViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ListViewModel() as T
        }
    }
    private var filterLauncher: ActivityResultLauncher<Pair<String, HashMap<String, String>>>? = null

    /**
     * Shared end point for both filter sources; the badge is shown when isCleared is true and
     * hidden otherwise, then the new filter map goes to the view model.
     */
    override fun applyFilter(filter: HashMap<String, String>, isCleared: Boolean) {
        AnalyticsFacade.trackFilterClear(filter)
        binding.filterButton.setBadgeVisibility(if (isCleared) View.VISIBLE else View.GONE)
        filterViewModel.setFilter(filter)
    }

    /**
     * Evaluates to Unit when the host context is not a RefreshListener, so calling it never fails.
     */
    override fun requestRefresh() = (context as? RefreshListener)?.setRefreshing(true) ?: Unit

    override fun onAttach(context: Context) {
        // The launcher is registered here, before the fragment is created, because Activity Result
        // APIs reject registration after that point; the result's first value is the isCleared
        // flag and the second is the filter map.
        filterLauncher = registerForActivityResult(FilterContract()) { filter ->
            filter?.let { applyFilter(it.second, it.first) }
        }
        super.onAttach(context)
    }

    fun shouldShowToolbar() = true
    override fun getLayoutId() = R.layout.fragment_magazines

    override fun scrollToTop() {
        val firstVisiblePosition: Int = getFirstVisiblePosition()
        // Position 0 means the list is already at the top, so a tap refreshes instead, while
        // NO_POSITION (-1) falls through to the plain smooth scroll.
        when (firstVisiblePosition) {
            0 -> refreshItems()
            in 1..21 -> {
                // Jump near the top before smooth scrolling
                binding.recyclerView.scrollToPosition(21)
                binding.recyclerView.smoothScrollToPosition(0)
            }
            else -> binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * A free-consultation action only turns on the host's refresh indicator, and every other
     * action keeps the base handling.
     */
    override fun onArticleAction(clickPosition: Int, actionType: ActionType) = when (actionType) {
        ActionType.FREE_CONSULTATION -> requestRefresh()
        else -> super.onArticleAction(clickPosition, actionType)
    }

    override fun initViews() {
        super.initViews()
        binding.emptyText.setText(R.string.magazines)
    }

    override fun onViewReady() {
        super.onViewReady()
        // favoritesChanged is a shared one-shot signal; resetting it to null after handling keeps
        // a later observer on the same activity-scoped LiveData from reacting to the old true
        // value.
        listViewModel.favoritesChanged.observe(viewLifecycleOwner) {
            if (it == true) {
                val favorites = SharedPreferenceHelper.getInstance().getFavoriteArticles(context)
                adapter.setBookmarkedIds(favorites)
                refreshItems()
                listViewModel.favoritesChanged.value = null
            }
        }

        binding.refreshLayout.setOnRefreshListener { refreshItems() }
        binding.filterButton.setOnClickListener { showFilterDialog() }

        // Each new page marks the shared refresh flag, and a search query stored while data was
        // loading is sent to the host exactly once, then cleared.
        filterViewModel.pagedData.observe(viewLifecycleOwner) {
            listViewModel.refreshFlag.value = true
            adapter.notifyDataSetChanged()
            if ((context as? SearchCallback) != null && filterViewModel.pendingQuery != null) {
                (context as? SearchCallback)?.onSearchSubmitted(filterViewModel.pendingQuery!!)
                filterViewModel.pendingQuery = null
            }
        }
    }

    /**
     * List mode opens the filter screen through the activity-result launcher labelled "article",
     * and grid mode shows a child dialog that calls back into applyFilter through FilterCallback.
     */
    private fun showFilterDialog() {
        if (!filterViewModel.isGridLayout) {
            filterLauncher?.launch(Pair("article", filterViewModel.query.filters))
        } else {
            MagazineFilterHostFragment.newInstance(filterViewModel.query.filters).apply {
                setFilterCallback(this@MagazinesFragment)
                show(this@MagazinesFragment.childFragmentManager, MagazineFilterHostFragment::class.java.simpleName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Scroll state may have changed while the fragment was paused, so the scroll-to-top
        // control is recomputed.
        updateScrollTopVisibility()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.recyclerView.layoutManager?.let {
            outState.putParcelable("stateKeyLayoutState", it.onSaveInstanceState())
        }
        // Stores the badge's visibility constant so it can be restored, since applyFilter is not
        // replayed on recreation.
        outState.putInt("stateKeyFilterButtonState", binding.filterButton.badgeVisibility)
    }

    public override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            val frameState = savedInstanceState.getParcelable<Parcelable>("stateKeyLayoutState")
            val layoutManager = binding.recyclerView.layoutManager
            if (frameState != null && layoutManager != null) {
                layoutManager.onRestoreInstanceState(frameState)
            }
            // With no saved value the badge defaults to GONE.
            val filterButtonState = savedInstanceState.getInt("stateKeyFilterButtonState", View.GONE)
            binding.filterButton.setBadgeVisibility(filterButtonState)
        }
    }

    /**
     * Only refresh loads drive the swipe spinner; for example, RUNNING shows it, while SUCCESS or
     * FAILED hides it, and a FAILED state with an error goes to the controller.
     */
    override fun applyState(networkState: NetworkState, isRefresh: Boolean) {
        super.applyState(networkState, isRefresh)
        if (isRefresh) {
            binding.refreshLayout.isRefreshing = networkState.status == TaskStatus.RUNNING
            val position = getFirstVisiblePosition()
            if (position != RecyclerView.NO_POSITION) {
                // Re-anchors the list on its current first visible item so a refresh does not
                // leave the list at a shifted position.
                binding.recyclerView.scrollToPosition(position)
            }
            if (networkState.status == TaskStatus.FAILED && networkState.error != null) {
                controller.handleException(networkState.error)
            }
        }
    }

    override fun initAdapter() = with(binding.recyclerView) {
        // Only set up the RecyclerView if it has no adapter yet
        if (this.adapter == null) {
            addItemDecoration(createItemDecoration())
            layoutManager = if (!filterViewModel.isGridLayout)
                LinearLayoutManager(this@MagazinesFragment.context, LinearLayoutManager.VERTICAL, false)
            else GridLayoutManager(this@MagazinesFragment.context, 2)
            this.adapter = this@MagazinesFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollTopVisibility()
                }
            })
        }
        // AppBarExpanded hides the bar and AppBarCollapsed shows it again; the isAppBarVisible
        // check drops repeated events of the same kind so no second animation starts.
        listViewModel.appBarEvents.observe(viewLifecycleOwner) {
            when (it) {
                AppBarExpanded -> {
                    if (!filterViewModel.isAppBarVisible) return@observe
                    if (filterViewModel.appBarHeight == 0) {
                        // Remember the expanded AppBar height before it is first hidden
                        filterViewModel.appBarHeight = binding.appBarLayout.height
                    }
                    filterViewModel.isAppBarVisible = false
                    // The stored height lives in the activity-scoped model, so a recreated view
                    // reuses it; for example, a 168 px bar animates 168 to 0 when hiding and 0 to
                    // 168 when showing.
                    animateLayoutHeight(filterViewModel.appBarHeight, 0, binding.appBarLayout, binding.appBarLayout.layoutParams as? LinearLayout.LayoutParams, true)
                }
                AppBarCollapsed -> {
                    if (filterViewModel.isAppBarVisible) return@observe
                    filterViewModel.isAppBarVisible = true
                    animateLayoutHeight(0, filterViewModel.appBarHeight, binding.appBarLayout, binding.appBarLayout.layoutParams as? LinearLayout.LayoutParams)
                }
            }
        }
    }

    /**
     * The control is hidden when there is no layout manager or no data, and otherwise only when
     * the first fully visible item is at index 0 or none is fully visible (-1); for example, index
     * 3 shows it.
     */
    private fun updateScrollTopVisibility() {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager == null || adapter.getDataItemCount() == 0) {
            listViewModel.setScrollTopVisibility(View.GONE)
            return
        }
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                listViewModel.setScrollTopVisibility(View.VISIBLE)
            } else {
                listViewModel.setScrollTopVisibility(View.GONE)
            }
        } else {
            listViewModel.setScrollTopVisibility(View.GONE)
        }
    }

    /**
     * Returns NO_POSITION when no layout manager is attached, and callers check for that value
     * before scrolling.
     */
    private fun getFirstVisiblePosition(): Int {
        val layoutManager = binding.recyclerView.layoutManager
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    /**
     * Method to expand/collapse AppBar
     */
    private fun animateLayoutHeight(from: Int, to: Int, view: View, layoutParams: ViewGroup.LayoutParams?, isHiding: Boolean = false) {
        // Each frame writes the animated height into the shared layout params and reassigns them
        // so the view lays out again.
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { value ->
                if (layoutParams != null) {
                    if (value.animatedValue is Int) layoutParams.height = value.animatedValue as Int
                }
                view.layoutParams = layoutParams
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // Pull-to-refresh is disabled while the height changes so a swipe cannot start
                    // mid-animation.
                    binding.refreshLayout.isEnabled = false
                }

                override fun onAnimationEnd(animator: Animator) {
                    binding.refreshLayout.isEnabled = true
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            // Hiding runs 175 ms and showing runs 225 ms.
            duration = if (isHiding) {
                175L
            } else {
                225L
            }
        }.start()
    }

}
