/*
 * Hosts the professionals listing tab: it shows result cards in a list or a two-column grid, keeps
 * their bookmark marks in sync, and collapses or restores the app bar. Flags and filters posted to
 * the activity-scoped ListViewModel are acted on once and then reset to null. Result ids from the
 * inherited professionalViewModel refresh the bookmarks and then launch any pending contact
 * request. The scroll position and the filter badge survive state saving through the two bundle
 * keys in the companion.
 */
package com.online.homify.views.fragments

import app.analytics.AnalyticsFacade
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.AppBarCollapsed
import app.browse.AppBarExpanded
import com.online.homify.R
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus
import app.databinding.SearchBaseBinding
import app.interfaces.ProjectsTab
import app.util.SharedPreferenceHelper
import app.viewmodel2.ProfessionalSearchViewModelFactory
import app.viewmodel2.ListViewModel

class ProfessionalsFragment : FavoritesListingFragment<SearchBaseBinding>(), ProjectsTab {
    /**
     * Scoped to the activity, so sibling fragments share this instance and its LiveData; the
     * factory builds it with no arguments.
     */
    private val listViewModel by activityViewModels<ListViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ListViewModel() as T
            }
        }
    }

    override val rootView: View
        get() = binding.root

    override fun getLayoutId(): Int = R.layout.fragment_professionals

    override val showHeader: Boolean
        get() = true

    override fun initViews() {
        super.initViews()
        binding.countLabel.setText(R.string.professionals)
    }

    override fun onViewReady() {
        super.onViewReady()
        // The flag is a one-shot event: after handling, it is set back to null so a re-observed
        // LiveData does not replay it.
        listViewModel.favoritesChanged.observe(viewLifecycleOwner) { favoritesChanged ->
            if (favoritesChanged != null && favoritesChanged) {
                val list = SharedPreferenceHelper.getInstance().getFavoriteProfessionals(context)
                adapter.bookmarkedIds = list
                refreshItems()
                listViewModel.favoritesChanged.value = null
            }
        }
        // Same reload as above but without refreshItems, so only the bookmark marks change, not
        // the list contents.
        listViewModel.professionalsChanged.observe(viewLifecycleOwner) { professionalsChanged ->
            if (professionalsChanged == true) {
                val list = SharedPreferenceHelper.getInstance().getFavoriteProfessionals(context)
                adapter.bookmarkedIds = list
                listViewModel.professionalsChanged.value = null
            }
        }
        binding.swipeRefresh.setOnRefreshListener { refreshItems() }
        binding.filterButton.setOnClickListener { requestContact() }

        //region ProfessionalViewModel
        professionalViewModel.getResultIds().observe(viewLifecycleOwner) { professionalsList ->
            listViewModel.professionalsChanged.value = true
            adapter.bookmarkedIds = professionalsList!!

            //call contact dialog after we have latest favorites
            if (contactLauncher != null && professionalViewModel.pendingContact != null) {
                // Cleared after launching so the same pending contact is not launched again on the
                // next emission.
                contactLauncher?.launch(professionalViewModel.pendingContact!!)
                professionalViewModel.pendingContact = null
            }
        }
        //endregion
        listViewModel.filterSelected.observe(viewLifecycleOwner) { filterParams ->
            if (filterParams != null) {
                professionalViewModel.applyFilters(filterParams)
                binding.filterButton.setBadgeVisibility(View.VISIBLE)
                refreshItems()
                listViewModel.filterSelected.value = null
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null layout manager has nothing to save; only the badge visibility int is stored then.
        if (binding.resultsRecyclerView.layoutManager != null) {
            outState.putParcelable(STATE_KEY_LAYOUT_STATE, binding.resultsRecyclerView.layoutManager!!.onSaveInstanceState())
        }
        outState.putInt(STATE_KEY_FILTER_BUTTON_STATE, binding.filterButton.badgeVisibility)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val listState: Parcelable? = savedInstanceState.getParcelable(STATE_KEY_LAYOUT_STATE)
            if (listState != null && binding.resultsRecyclerView.layoutManager != null) {
                binding.resultsRecyclerView.layoutManager!!.onRestoreInstanceState(listState)
            }
            // GONE is the default when the key is missing, so a bundle without the entry hides the
            // badge.
            binding.filterButton.setBadgeVisibility(savedInstanceState.getInt(STATE_KEY_FILTER_BUTTON_STATE, View.GONE))
        }
    }

    /**
     * Non-refresh states only get the base handling; the spinner, scroll reset and error routing
     * below apply to refreshes alone.
     */
    override fun applyState(listState: NetworkState, isRefresh: Boolean) {
        super.applyState(listState, isRefresh)
        if (!isRefresh) {
            return
        }
        // The pull spinner stays on only while the task is RUNNING, so both success and failure
        // stop it.
        binding.swipeRefresh.isRefreshing = listState.status == TaskStatus.RUNNING
        // Re-applies the current first visible position, so a refresh keeps the user at the same
        // item when one is visible.
        val position = firstVisibleItemPosition
        if (position != RecyclerView.NO_POSITION) {
            binding.resultsRecyclerView.scrollToPosition(position)
        }
        if (listState.status == TaskStatus.FAILED && listState.error != null) {
            controller.handleException(listState.error)
        }
    }

    override fun createFactory(): ProfessionalSearchViewModelFactory {
        return ProfessionalSearchViewModelFactory.createListing()
    }

    override fun initAdapter() {
        // The null-adapter check keeps the decoration, the layout manager and the scroll listener
        // from being added more than once to the same view.
        if (binding.resultsRecyclerView.adapter == null) {
            binding.resultsRecyclerView.addItemDecoration(createItemDecoration())
            binding.resultsRecyclerView.layoutManager = if (!professionalViewModel.isGrid)
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            else
                GridLayoutManager(context, 2)
            binding.resultsRecyclerView.adapter = adapter
            binding.resultsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Each scroll event re-evaluates whether the scroll-to-top control should be
                    // shown; see reloadData.
                    reloadData()
                }
            })
        }

        //collapse/expand AppBar behaviour
        listViewModel.appBarEvents.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                if (state == AppBarExpanded) {
                    if (!professionalViewModel.isAppBarHidden) {
                        // Zero means the height was never captured; the first hide records the
                        // measured height so the later restore can animate back to it.
                        if (professionalViewModel.appBarHeight == 0) {
                            professionalViewModel.appBarHeight = binding.appBarLayout.height
                        }
                        // The flag is set before animating, so repeated events in the same state
                        // start no second animation.
                        professionalViewModel.isAppBarHidden = true
                        animateHeight(
                            professionalViewModel.appBarHeight, 0, binding.appBarLayout,
                            binding.appBarLayout.layoutParams as? LinearLayout.LayoutParams, true)
                    }
                } else if (state == AppBarCollapsed && professionalViewModel.isAppBarHidden) {
                    professionalViewModel.isAppBarHidden = false
                    animateHeight(
                        0, professionalViewModel.appBarHeight, binding.appBarLayout,
                        binding.appBarLayout.layoutParams as? LinearLayout.LayoutParams, false)
                }
            }
        }
    }

    private fun animateHeight(
        fromHeight: Int, toHeight: Int, viewToAnimate: View,
        layoutParams: ViewGroup.LayoutParams?, shouldShow: Boolean
    ) {
        // Interpolates integer heights, for example from 168 down to 0, writing each frame's value
        // into the layout params.
        val anim = ValueAnimator.ofInt(fromHeight, toHeight)
        anim.addUpdateListener { animator ->
            if (layoutParams != null) {
                layoutParams.height = (animator.animatedValue as Int)
            }
            // Re-assigning the params is what makes the view lay out again with the new height.
            viewToAnimate.layoutParams = layoutParams
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Pull-to-refresh is disabled for the length of the resize and re-enabled when it
                // ends.
                binding.swipeRefresh.isEnabled = false
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.swipeRefresh.isEnabled = true
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        // shouldShow true, which the hide path at 157 passes, runs 175 ms; false runs 225 ms.
        anim.setDuration(if (shouldShow) 175L else 225L)
        anim.start()
    }

    /**
     * Unlike the filterSelected observer, this does not call refreshItems, and the badge follows
     * shouldShowBadge instead of always being shown.
     */
    override fun applyFilter(filterParams: HashMap<String, String>, shouldShowBadge: Boolean) {
        AnalyticsFacade.trackFilterApply(filterParams)
        binding.filterButton.setBadgeVisibility(if (shouldShowBadge) View.VISIBLE else View.GONE)
        professionalViewModel.applyFilters(filterParams)
    }

    /**
     * Returns NO_POSITION when there is no layout manager or when it is of any other type.
     */
    private val firstVisibleItemPosition: Int
        get() = if (binding.resultsRecyclerView.layoutManager is LinearLayoutManager)
            (binding.resultsRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        else if (binding.resultsRecyclerView.layoutManager is GridLayoutManager)
            (binding.resultsRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        else RecyclerView.NO_POSITION

    override fun scrollToTop() {
        val visibleItemPosition = firstVisibleItemPosition

        // Position 0 turns the request into a refresh. Positions 1 to 21 first jump so that item
        // 21 is in view and then animate to 0. A position such as 40 animates straight to 0.
        when (visibleItemPosition) {
            0 -> {
                refreshItems()
            }
            in 1..21 -> {
                binding.resultsRecyclerView.scrollToPosition(21)
                binding.resultsRecyclerView.smoothScrollToPosition(0)
            }
            else -> {
                binding.resultsRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * This does not reload items; it only sets the visibility of the scroll-to-top control on the
     * shared view model.
     */
    override fun reloadData() {
        // With no layout manager or no data items, the control is always hidden.
        if (binding.resultsRecyclerView.layoutManager == null || adapter.getDataItemCount() == 0) {
            listViewModel.setScrollTopVisibility(View.GONE)
            return
        }
        if (binding.resultsRecyclerView.layoutManager is LinearLayoutManager) {
            val visibleItemPosition = (binding.resultsRecyclerView.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()

            // Shows the control only when a completely visible item exists past index 0.
            // NO_POSITION (-1) and index 0 fall through and hide it.
            if (visibleItemPosition > 0) {
                listViewModel.setScrollTopVisibility(View.VISIBLE)
                return
            }
        }
        listViewModel.setScrollTopVisibility(View.GONE)
    }

    companion object {
        /**
         * Bundle keys for the layout manager's saved state and the filter badge visibility.
         */
        private const val STATE_KEY_LAYOUT_STATE = "stateKeyLayoutState"
        private const val STATE_KEY_FILTER_BUTTON_STATE = "stateKeyFilterButtonState"
    }
}
