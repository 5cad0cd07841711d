/*
 * Hosts a two-page ViewPager2 for DIY content: page 0 is tracked as the DIY screen and page 1 as
 * DIY discussions. Two activity-scoped view models carry the shared state. SelectionViewModel
 * holds per-tab filter flags, the pending sign-in request, and the left container's enabled flag
 * and saved height. ListViewModel carries header visibility and navigation events. Pages hand
 * their state objects and result launchers back through a callback given to the adapter, and the
 * filter button then uses them to open a filter screen on phones or a dialog on tablets.
 * Navigation events collapse or restore the left container with a height animation, and the
 * floating button either opens question creation or asks the user to sign in first.
 */
package app.ui.fragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.online.homify.R
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.CancelledState
import app.browse.EmptyState
import app.browse.LoadingState
import app.browse.NoneState
import app.adapter.ProjectsPagerAdapter
import app.contracts.NotLoggedInContract
import app.databinding.FilterTabsBinding
import app.interfaces.DiyQuestionsHost
import app.viewmodel.FabHost
import app.interfaces.ProjectsTab
import app.interfaces.TabSelectionListener
import app.listeners.CategoryListener
import com.online.homify.views.activities.DiyCreateQuestionActivity
import app.util.HelperFunctions
import app.viewmodel2.CategoryViewModel
import app.viewmodel2.ListViewModel
import app.viewmodel2.QuestionListViewModel
import app.viewmodel2.SelectionViewModel

class DiyFragment : BaseFragment<FilterTabsBinding>(), ProjectsTab, TabSelectionListener,
    DiyQuestionsHost, CategoryListener, FabHost {

    /** Home's floating button, shown on the discussions tab: ask a question. */
    override fun onFabClick() = handleBackPress()

    companion object {
        fun newInstance(): DiyFragment = DiyFragment()
    }


    /**
     * Scoped to the activity's ViewModelStore, so the instance outlives this fragment's view and
     * is shared with anything else asking that store for SelectionViewModel; it is built on the
     * first read of value.
     */
    private val diyViewModelHolder: Lazy<SelectionViewModel> =
        createViewModelLazy(
            SelectionViewModel::class,
            { requireActivity().viewModelStore },
            factoryProducer = { DiyViewModelFactory() })

    /**
     * Same activity scoping for the ListViewModel that carries header visibility and navigation
     * events.
     */
    private val discussionViewModelHolder: Lazy<ListViewModel> =
        createViewModelLazy(
            ListViewModel::class,
            { requireActivity().viewModelStore },
            factoryProducer = { DiscussionViewModelFactory() })

    /**
     * Stays null until initViews creates it, so every reader null-checks it.
     */
    private var pagerAdapter: ProjectsPagerAdapter? = null
    /**
     * diyState, discussionState and the two launchers are filled only by resultCallback as the
     * pager delivers pages; until then the filter button does nothing for that tab.
     */
    private var diyState: CategoryViewModel? = null
    private var discussionState: QuestionListViewModel? = null
    /**
     * A page index to select once the pager is set up; initViews applies it once and clears it.
     */
    private var pendingPage: Int? = null

    private var diyLauncher: ActivityResultLauncher<Int?>? = null

    private var discussionLauncher: ActivityResultLauncher<Int?>? = null
    /**
     * Registered from onAttach, because the Activity Result API requires registration before the
     * fragment is created.
     */
    private var loginLauncher: ActivityResultLauncher<Boolean?>? = null

    /**
     * Passed to the pager adapter, which calls it with a page's state object and the launcher
     * paired with it.
     */
    private var resultCallback: Function2<Any, Any?, Unit>? = null


    /**
     * Ignores modelClass and returns a new SelectionViewModel, so the unchecked cast holds only
     * because diyViewModelHolder is the sole user.
     */
    private class DiyViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = SelectionViewModel()
            return viewModel as T
        }
    }

    /**
     * Same pattern for ListViewModel, used only by discussionViewModelHolder.
     */
    private class DiscussionViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = ListViewModel()
            return viewModel as T
        }
    }

    private val diyViewModel: SelectionViewModel
        get() = diyViewModelHolder.value

    private val discussionViewModel: ListViewModel
        get() = discussionViewModelHolder.value

    override fun getLayoutId(): Int {
        return R.layout.fragment_diy
    }

    /**
     * Gives the base class the same activity-scoped SelectionViewModel this fragment reads,
     * creating it on first access.
     */
    override fun createViewModel(): BaseViewModel<*> {
        return this.diyViewModel
    }

    /**
     * onResume can call this again, so each setup step below is guarded against running twice.
     */
    override fun initViews() {
        // Keeps each tab's state and its filter launcher as the pager hands them over
        if (this.resultCallback == null) this.resultCallback = { any, result ->
            if (any is CategoryViewModel) {
                this.diyState = any
                this.diyLauncher = result as ActivityResultLauncher<Int?>
            }
            if (any is QuestionListViewModel) {
                this.discussionState = any
                this.discussionLauncher = result as ActivityResultLauncher<Int?>
            }
        }
        // When the pager already has an adapter, neither the adapter nor the TabLayoutMediator is
        // built again.
        val hasAdapter = this.binding.viewPager.getAdapter() != null
        if (!hasAdapter) this.pagerAdapter = ProjectsPagerAdapter(
            childFragmentManager,
            lifecycle,
            this.resultCallback
        )

        if (!hasAdapter) this.binding.viewPager.setAdapter(
            this.pagerAdapter
        )

        if (!hasAdapter) TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()

        if (this.pendingPage != null) {
            this.binding.viewPager.setCurrentItem(this.pendingPage ?: 0)
            this.pendingPage = null
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        this.binding.filterButton.setOnClickListener { this.onTabButtonClick(it) }

        this.binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 hides the discussions header and page 1 shows it, each tracking its own
                // screen; any other position only updates the badge.
                when (position) {
                    0 -> {
                        AnalyticsFacade.trackScreen(Screen.DIY)
                        this@DiyFragment.discussionViewModel.headerVisibility = View.GONE
                    }

                    1 -> {
                        AnalyticsFacade.trackScreen(Screen.DIY_DISCUSSIONS)
                        this@DiyFragment.discussionViewModel.headerVisibility = View.VISIBLE
                    }
                }

                // A tab with no stored selection counts as disabled, which hides the filter
                // button's badge.
                val isEnabled =
                    this@DiyFragment.diyViewModel.getSelections()[position] as Boolean? ?: false
                this@DiyFragment.binding.filterButton.setBadgeVisibility(
                    if (isEnabled) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
            }
        })

        // NoneState collapses the left container and CancelledState restores it; the enabled check
        // keeps a repeated event from animating twice.
        this.discussionViewModel.navEvents
            .observe(getViewLifecycleOwner()) { state ->
                if (state != null) {
                    if (state == NoneState) {
                        if (this.diyViewModel.isEnabled()) {
                            // A stored value of 0 means the full height was never captured, so it
                            // is saved first. For example, a 120px container stores 120 and
                            // animates from 120 to 0; a later CancelledState animates from 0 back
                            // to 120.
                            if (this.diyViewModel.getPosition() == 0) {
                                this.diyViewModel.setPosition(this.binding.leftContainer.height)
                            }
                            this.diyViewModel.setEnabled(false)
                            val height = this.diyViewModel.getPosition()
                            val layout = binding.leftContainer
                            val layoutParams = binding.leftContainer.layoutParams
                            animateHeight(height, 0, layout, layoutParams as? LinearLayout.LayoutParams, true)
                        }
                    } else if (state == CancelledState && !this.diyViewModel.isEnabled()) {
                        this.diyViewModel.setEnabled(true)
                        val height = this.diyViewModel.getPosition()
                        val layout = binding.leftContainer
                        val layoutParams = binding.leftContainer.layoutParams
                        animateHeight(0, height, layout, layoutParams as? LinearLayout.LayoutParams)
                    }
                }
            }
    }

    override fun onAttach(context: Context) {
        // Registration happens before super.onAttach, ahead of the fragment's creation.
        registerLoginLauncher()
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs only for a signed-in user. It rebuilds the views when the item count is not 2; a
        // null adapter gives null, which is also not 2, so that case triggers initViews too.
        if (HelperFunctions.isUserSignedIn(this.context)) {
            if (this.pagerAdapter?.getItemCount() == 0 || this.pagerAdapter?.getItemCount() != 2) {
                initViews()
            }
        }
    }

    private fun registerLoginLauncher() {
        this.loginLauncher = registerForActivityResult(NotLoggedInContract()) { onLoginResult(it) }
    }

    private fun onLoginResult(isLoggedIn: Boolean?) {
        if (!isLoggedIn!!) return
        val selected = diyViewModel.getSelectedItem()
        // Continues only when the selected item is EmptyState, which handleBackPress sets before
        // sending a discussions-tab user to sign in. The LoadingState set from tab 0 stops here,
        // so signing in from that tab opens nothing.
        if (selected == LoadingState || selected != EmptyState || context == null) return
        DiyCreateQuestionActivity.show(requireContext())
    }

    private fun onTabButtonClick(view: View) {
        val fragmentManager: FragmentManager
        // Acts only once the current tab's state has arrived. Phones launch that tab's filter
        // screen with its current category id; tablets show DiyFilterFragment as a dialog in the
        // child fragment manager, tagged with its class name.
        if (this.diyState != null && this.binding.viewPager.currentItem == 0) {
            if (!this.diyState!!.isTablet) {
                this.diyLauncher!!.launch(this.diyState!!.filter?.categoryId)
            } else {
                val diyFilterFragment = DiyFilterFragment.newInstance(this.diyState!!.filter?.categoryId)
                fragmentManager = this.childFragmentManager
                diyFilterFragment.show(
                    fragmentManager,
                    DiyFilterFragment::class.java.getSimpleName()
                )
            }
        } else if (this.discussionState != null && this.binding.viewPager.currentItem == 1) {
            if (!this.discussionState!!.isTablet()) {
                this.discussionLauncher!!.launch(this.discussionState!!.params.getCategoryId())
            } else {
                val diyFilterFragment = DiyFilterFragment.newInstance(this.discussionState!!.params.getCategoryId())
                fragmentManager = this.childFragmentManager
                diyFilterFragment.show(
                    fragmentManager,
                    DiyFilterFragment::class.java.getSimpleName()
                )
            }
        }
    }

    /**
     * The category chosen in the filter dialog (tablets) goes to the current page, as the phone
     * filter's result does.
     */
    override fun onCategorySelected(categoryId: Int?) {
        // If the current page does not implement CategoryListener, the selection is dropped.
        val page = this.pagerAdapter?.getFragmentAt(this.binding.viewPager.currentItem)
        (page as? CategoryListener)?.onCategorySelected(categoryId)
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // Titles are string resources that the adapter maps by position; with no adapter, the tab
        // gets an empty title.
        val title: CharSequence =
            if (this.pagerAdapter != null) getString(
                this.pagerAdapter!!.getPositionId(position)
            ) else ""
        tab.setText(title)
    }

    override fun scrollToTop() {
        if (!this.isAdded()) return
        if (this.pagerAdapter == null || this.pagerAdapter!!.getItemCount() <= 0) return
        val currentItem = this.binding.viewPager.currentItem
        // Only pages that implement ProjectsTab are scrolled. Other pages are left alone.
        if (this.pagerAdapter!!.getFragmentAt(currentItem) !is ProjectsTab) return
        val powerTab = this.pagerAdapter?.getFragmentAt(this.binding.viewPager.currentItem) as ProjectsTab
        powerTab.scrollToTop()
    }

    override fun onTabSelectionChanged(isEnabled: Boolean, position: Int) {
        // Stores the flag in the position-keyed map that onPageSelected reads, so the badge is
        // correct when the user later swipes to that tab. Only the visible tab's badge changes
        // now; 0 and 8 are View.VISIBLE and View.GONE.
        this.diyViewModel.getSelections().put(position, isEnabled)
        if (position != this.binding.viewPager.currentItem) return
        this.binding.filterButton.setBadgeVisibility(if (isEnabled) 0 else 8)
    }

    private fun animateHeight(
        from: Int,
        targetHeight: Int,
        view: View,
        layoutParams: ViewGroup.LayoutParams?,
        hide: Boolean = false
    ) {
        // Each frame writes the animated height into the params and sets them again, which makes
        // the view lay out at that height.
        val animation = ValueAnimator.ofInt(from, targetHeight)
        animation.addUpdateListener { updateAnimation ->
            layoutParams?.height = updateAnimation.animatedValue as Int
            view.setLayoutParams(layoutParams)
        }
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The enabled LiveData stays false while the animation runs and turns true at its
                // end; a cancelled ValueAnimator still reaches onAnimationEnd.
                diyViewModel.getEnabledLiveData().setValue(false)
            }

            override fun onAnimationEnd(animation: Animator) {
                diyViewModel.getEnabledLiveData().setValue(true)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Collapsing takes 175 ms and expanding takes 225 ms.
        animation.setDuration(if (hide) 175 else 225)
        animation.start()
    }

    /**
     * Called by onFabClick. On tab 1, a signed-in user goes to question creation, and a signed-out
     * user has EmptyState recorded and is sent to sign in. On tab 0, only a signed-out user is
     * sent to sign in, with LoadingState. Other positions are ignored.
     */
    override fun handleBackPress() {
        val currentItem = this.binding.viewPager.currentItem
        if (currentItem != 0) {
            if (currentItem != 1) return
            if (HelperFunctions.isUserSignedIn(this.context)) {
                if (this.context == null) return
                DiyCreateQuestionActivity.show(this.requireContext())
            } else {
                this.diyViewModel.setSelectedItem(EmptyState)
                this.loginLauncher?.launch(false)
            }
        } else if (HelperFunctions.isUserSignedIn(this.context)) {
            if (this.context == null) return
        } else {
            this.diyViewModel.setSelectedItem(LoadingState)
            this.loginLauncher?.launch(false)
        }
    }

    /**
     * Position 1 is the page tracked as DIY_DISCUSSIONS in onPageSelected.
     */
    fun isDiscussionsTabSelected(): Boolean {
        return this.binding.viewPager.currentItem == 1
    }
}
