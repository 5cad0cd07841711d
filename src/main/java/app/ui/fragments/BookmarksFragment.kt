/*
 * Shows the signed-in user's bookmarks as tabbed pages in a ViewPager2, or a sign-in form in their
 * place when nobody is signed in. initViews picks between the two states and can run again from
 * onResume and from the profile-state observer, so each step in it is written to be repeated
 * without duplicating pages or callbacks. showEmptyState undoes the pager setup, which lets a
 * later initViews attach a fresh adapter and tab mediator. Error layouts and item refreshes are
 * passed down only to the first IdeabookListFragment page, and page selections are reported to
 * analytics by position.
 */
package app.ui.fragments

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ExploreTabsAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseFragment
import app.base.BaseViewModel
import app.databinding.ViewPagerTabsBinding
import app.callback.CategoryFilter
import app.interfaces.ScreenChangeListener
import app.interfaces.ProjectsTab
import interfaces.SignInUpAble
import app.navigation.SignInNavigator
import app.util.HelperFunctions
import app.viewmodel2.GridColumns
import app.viewmodel2.ListViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.IdeaBook

class BookmarksFragment : BaseFragment<ViewPagerTabsBinding>(), ScreenChangeListener, ProjectsTab, CategoryFilter, SignInUpAble {

    private val bookmarksViewModel: GridColumns by activityViewModels { BookmarksViewModelFactory() }
    /**
     * When non-null, the page to select once the pager is set up; initViews selects it and then
     * clears it, so it applies only once.
     */
    private var pendingTabIndex: Int? = null
    /**
     * Kept across initViews calls and cleared by showEmptyState; null until the first initViews.
     */
    private var adapter: ExploreTabsAdapter? = null
    /**
     * A single instance, so the same callback object can be unregistered and registered again
     * without adding a second one.
     */
    private val pageChangeListener = PageChangeListener()

    companion object {
        fun create(): BookmarksFragment {
            return BookmarksFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_ideabooks

    override fun initViews() {
        binding.titleView.setText(R.string.bookmarks)

        // An adapter already set on the pager is reused, so the field and the pager keep pointing
        // at the same adapter.
        adapter = binding.viewPager.adapter as? ExploreTabsAdapter ?: ExploreTabsAdapter(
            bookmarksViewModel.isTablet(),
            childFragmentManager,
            lifecycle
        )
        if (HelperFunctions.isUserSignedIn(context)) {
            // initViews also runs again from onResume, so an adapter already on the pager is kept
            // rather than replaced, which keeps the pages it already holds.
            // The tabs are linked to the pager once, when the adapter is set.
            if (binding.viewPager.adapter == null) {
                binding.viewPager.adapter = adapter
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = adapter?.let { getString(it.getPositionId(position)) } ?: ""
                }.attach()
            }

            pendingTabIndex?.let {
                binding.viewPager.setCurrentItem(it)
                pendingTabIndex = null
            }

            // Once signed in, the sign-in form left in the container by showEmptyState is removed,
            // so it does not stay over the pager.
            if (childFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
                val transaction = childFragmentManager.beginTransaction()
                val fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)!!
                transaction.remove(fragment)
                transaction.commit()
            }
            binding.viewPager.visibility = View.VISIBLE
            // Removing before adding keeps exactly one callback registered, however many times
            // initViews runs.
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        } else {
            showEmptyState()
        }

        // Every SignInFragment attached as a child gets the activity as its navigator, but only
        // when it already has a view model and the activity implements SignInNavigator.
        childFragmentManager.addFragmentOnAttachListener { _, f ->
            if (f is SignInFragment) {
                val vm = f.viewModel
                if (vm != null && activity is SignInNavigator) {
                    vm.setNavigator(activity as SignInNavigator)
                    vm.emailValid.value = true
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // a sign-in on the form shown while signed out (the profile state: the user's bookmarks
        // loaded) brings the bookmark tabs in
        ViewModelProvider(requireActivity()).get(ListViewModel::class.java).getProfileState().observe(viewLifecycleOwner) {
            // The null-adapter check skips a rebuild when the tabs are already showing.
            if (it == true && binding.viewPager.adapter == null && HelperFunctions.isUserSignedIn(context)) initViews()
        }
    }

    override fun showEmptyState() {
        binding.viewPager.visibility = View.GONE
        // Clearing the pager adapter is what lets the next signed-in initViews set it again and
        // attach the tab mediator.
        binding.viewPager.adapter = null
        adapter?.clearTabs()
        val signInFragment = SignInFragment.newInstance()
        // The tag check keeps a second sign-in form from being added when this runs again.
        if (childFragmentManager.findFragmentByTag(SignInFragment::class.java.simpleName) !is SignInFragment) {
            childFragmentManager.beginTransaction().replace(
                R.id.fragmentContainer,
                signInFragment,
                SignInFragment::class.java.simpleName
            ).commit()
        }
    }

    override fun createViewModel(): BaseViewModel<*> {
        return bookmarksViewModel
    }

    private class BookmarksViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GridColumns() as T
        }
    }

    override fun showEmptyError() {
        // The first page uses the no-ideabooks layout and every other page the no-articles layout;
        // for example, currentItem 2 picks error_no_articles.
        val layoutId = if (binding.viewPager.currentItem == 0)
            R.layout.error_no_ideabooks
        else
            R.layout.error_no_articles
        showErrorLayout(layoutId)
    }

    public override fun showErrorLayout(layoutId: Int) {
        super.showErrorLayout(layoutId)
        // Without an adapter only the fragment's own error layout is shown.
        val adapter = adapter ?: return
        // Only the first IdeabookListFragment among the pages receives the layout; the loop
        // stops at that match.
        for (i in 0 until adapter.itemCount) {
            val fragment = adapter.getFragmentAt(i)
            if (fragment != null && fragment is IdeabookListFragment) {
                fragment.showErrorLayout(layoutId)
                return
            }
        }
    }

    override fun scrollToTop() {
        // Returns without work when the fragment is detached or the pager has no pages.
        if (!isAdded || adapter == null || adapter?.itemCount == 0) return
        val fragment = adapter!!.getFragmentAt(binding.viewPager.currentItem)
        if (fragment is ProjectsTab) {
            (adapter?.getFragmentAt(binding.viewPager.currentItem) as ProjectsTab).scrollToTop()
        }
    }

    override fun onIdeaBookAdded(isSaved: Int?, id: Int?, title: String?, ideaBook: IdeaBook?) {
        // isSaved must not be null here; a null value throws before the update is forwarded.
        forwardChildUpdate(isSaved!!, id, title, ideaBook)
    }

    fun forwardChildUpdate(isSaved: Int, id: Int?, title: String?, ideaBook: IdeaBook?) {
        val adapter = adapter ?: return
        // Only the first IdeabookListFragment page is refreshed; the other arguments are not
        // used.
        for (i in 0 until adapter.itemCount) {
            val fragment = adapter.getFragmentAt(i)
            if (fragment != null && fragment is IdeabookListFragment) {
                fragment.refreshItems()
                return
            }
        }
    }

    override fun showLoginDialog() {
        val dialog = NotificationsFragment.createForReturnBody(false)
        dialog.isCancelable = true
        dialog.show(childFragmentManager, NotificationsFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        // Opening this screen resets the app-wide pending count to zero.
        HomifyApp.pendingCount = 0

        if (HelperFunctions.isUserSignedIn(context)) {
            val adapter = adapter
            // Rebuild the tabs unless the adapter already holds the expected, non-zero number of pages
            if (adapter != null && adapter.itemCount != 0 && adapter.itemCount == bookmarksViewModel.getColumnCount()) {
                return
            }
            initViews()
        }
    }

    private class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Positions 0 to 4 each map to one screen; any higher position tracks nothing.
            when (position) {
                0 -> AnalyticsFacade.trackScreen(Screen.PROFESSIONAL_BOOKMARKS)
                1 -> AnalyticsFacade.trackScreen(Screen.IDEABOOKS)
                2 -> AnalyticsFacade.trackScreen(Screen.MAGAZINE_BOOKMARKS)
                3 -> AnalyticsFacade.trackScreen(Screen.PROJECT_BOOKMARKS)
                4 -> AnalyticsFacade.trackScreen(Screen.DIY_BOOKMARKS)
            }
        }
    }
}
