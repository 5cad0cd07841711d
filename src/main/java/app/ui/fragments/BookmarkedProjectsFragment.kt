/*
 * Shows the user's bookmarked projects in a paged RecyclerView, laid out as a two-column grid or a
 * vertical list depending on the view model. onAttach registers the login result launcher and
 * picks up navigation and sign-in callbacks, and onViewReady then observes the paged list, load
 * and refresh states, favorite ids and an activity-wide profile flag. Paging and refresh states
 * pass through handleProjectsResult, which updates the adapter footer or swaps the error container
 * between the empty layout and nothing. Item taps go through handleItemAction to open details or
 * toggle a bookmark, and a signed-out save stores the project locally and starts login, whose
 * success calls onSignedIn.
 */
package app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.LayoutRes
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SavedProjectsAdapter
import app.analytics.AnalyticsFacade
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.ActionType
import app.contracts.NotLoggedInContract
import app.databinding.ListBaseBinding
import app.error.ErrorHandler
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import app.viewmodel2.ListContentViewModel
import app.viewmodel2.ListViewModel
import app.viewmodel2.ViewModelFactory
import interfaces.BottomNavController
import interfaces.SignInUpAble
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.model.NetworkState
import com.online.homify.model.Project
import com.online.homify.model.TaskStatus
import com.online.homify.views.activities.ProjectInfoActivity
import app.decoration.GridSpacingItemDecoration
import app.decoration.SpacingItemDecoration
import dagger.android.support.AndroidSupportInjection
import logging.AppLogger

class BookmarkedProjectsFragment : BaseFragment<ListBaseBinding>() {
    private var listener: BottomNavController? = null
    private var signInCallback: SignInUpAble? = null
    /**
     * Registered in onAttach, because registerForActivityResult must be called before the fragment
     * is created; its input false is what SAVE_CLICK passes.
     */
    private var loginLauncher: ActivityResultLauncher<Boolean?>? = null

    private val errorHandler: ErrorHandler by lazy {
        ErrorHandler(this)
    }

    /**
     * Scoped to the activity's ViewModelStore, so every fragment of the activity shares one
     * ListViewModel; the factory ignores modelClass and always builds that type.
     */
    private val sharedViewModel : ListViewModel by createViewModelLazy(
        ListViewModel::class,
        { requireActivity().viewModelStore },
        {
            object : androidx.lifecycle.ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ListViewModel() as T
                }
            }
        }
    )

    /**
     * On first access this reads the id passed through newInstance and hands it to the view model,
     * which scrollToBookmarkedProject later reads back.
     */
    val projectsViewModel: ListContentViewModel by lazy {
        val bookmarkedProjectId = arguments?.getString("argBookmarkedProjectId")
        val factory = ViewModelFactory(requireContext())
        ViewModelProvider(this, factory)[ListContentViewModel::class.java].apply {
            setBookmarkedProjectId(bookmarkedProjectId)
        }
    }

    companion object {
        /**
         * A null id is still stored under the key, so the later getString returns null and no
         * scroll target is set.
         */
        fun newInstance(bookmarkedProjectId: String? = null): BookmarkedProjectsFragment {
            return BookmarkedProjectsFragment().apply {
                arguments = Bundle().apply {
                    putString("argBookmarkedProjectId", bookmarkedProjectId)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_bookmarked_projects
    
    /**
     * The adapter check keeps decoration and layout manager from being added again if initViews
     * runs twice on the same RecyclerView, since duplicate decorations would stack their spacing.
     */
    override fun initViews() {
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.addItemDecoration(getItemDecoration())
            binding.recyclerView.layoutManager = if (projectsViewModel.isGrid()) {
                // The span of 2 has to match the span passed to GridSpacingItemDecoration in
                // getItemDecoration.
                GridLayoutManager(context, 2)
            } else {
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            binding.recyclerView.adapter = projectAdapter
        }
    }

    /**
     * Built once per fragment, seeded with the favorite projects from shared preferences; the
     * first callback routes taps to handleItemAction and the second reloads the list.
     */
    val projectAdapter: SavedProjectsAdapter by lazy {
        val diffCallback = Project.DIFF_CALLBACK
        val isTablet = resources.getBoolean(R.bool.isTablet)
        val allProjects = SharedPreferenceHelper.getInstance().getFavoriteProjects(context)
        SavedProjectsAdapter(
            diffCallback,
            isTablet,
            allProjects,
            { position, actionType ->
                handleItemAction(position, actionType)
            },
            { projectsViewModel.refresh() }
        )
    }

    /**
     * Runs after every submitList, so it scans the loaded items each time a page arrives; if the
     * target is at index 3 the list smooth-scrolls to 3, and if it is absent the position stays -1
     * and nothing moves.
     */
    private fun scrollToBookmarkedProject() {
        projectsViewModel.getBookmarkedProjectId()?.let {
            // Find the position of the project with the given ID
            val adapter = projectAdapter
            val itemCount = adapter.getDataItemCount()
            var positionToScroll = -1

            for (i in 0 until itemCount) {
                val project = adapter.getItem(i)
                if (project?.projectId.equals(projectsViewModel.getBookmarkedProjectId())) {
                    positionToScroll = i
                    break
                }
                }

            // Scroll to the found position
            if (positionToScroll > -1 && positionToScroll < projectAdapter.itemCount) {
                binding.recyclerView.smoothScrollToPosition(positionToScroll)
            }
        }
    }

    /**
     * Paging load states (isRefresh false) only feed the adapter's footer, while refresh states
     * restore the scroll anchor, choose the empty or cleared error view from an Int payLoad, and
     * report failures; errors are reported only on the refresh path.
     */
    private fun handleProjectsResult(state: NetworkState, isRefresh: Boolean) {
        if (state.status != TaskStatus.FAILED) {
            // Hide error view if available
            showRetryView()
        }

        if (!isRefresh) {
            projectAdapter.setLoadState(state)
        } else {
            // Re-scrolls to the item that was on top before the refresh so the list does not jump.
            val topPosition = findFirstVisiblePosition()
            if (topPosition != RecyclerView.NO_POSITION) {
                binding.recyclerView.scrollToPosition(topPosition)
            }

            // Example: a refresh that is not FAILED with payLoad 0 first clears the container
            // above and then shows the empty-bookmarks layout.
            if (state.payLoad is Int && state.payLoad == 0) {
                // If there are no items, show the no bookmarked projects layout
                showErrorLayout(R.layout.error_no_bookmarked_projects)
            } else if (state.payLoad is Int && (state.payLoad as Int) > 0) {
                // If there are items, clear the error view
                showRetryView()
            }

            if (state.status == TaskStatus.FAILED && state.error != null) {
                reportError(errorHandler, state.error)
            }
        }
    }

    private fun handleItemAction(position: Int, actionType: ActionType?) {
        // Rejects taps whose position falls outside the adapter's current item count, and a null
        // item also ends the call.
        if (position <= -1 || position >= projectAdapter.itemCount) return

        val project = projectAdapter.getItem(position) ?: return

        when (actionType) {
            ActionType.DETAILS -> openProjectInfo(project)
            // A signed-in user toggles the bookmark through the view model; otherwise the project
            // is kept locally and login is launched, and a successful result calls onSignedIn from
            // the callback set in onAttach.
            ActionType.SAVE_CLICK -> {
                project.projectId?.let {
                    AnalyticsFacade.trackProjectOpenFull(it.toString())
                }

                if (HelperFunctions.isUserSignedIn(context)) {
                    projectsViewModel.toggleSave(project)
                } else {
                    projectsViewModel.saveProjectLocally(project)
                    loginLauncher?.launch(false)
                }
            }

            else -> {}
        }
    }

    private fun openProjectInfo(project: Project) {
        // Skips navigation when the fragment is detached; the project is stored in the app
        // preferences before the detail screen starts.
        context?.let {
            HomifyApp.setPreferences(project)
            startActivity(ProjectInfoActivity.createIntent(requireContext(), project))
        }
    }

    /**
     * Clears the error container and sets the refresh button's onClickListener if the button is found.
     */
    private fun showRetryView() {
        // Remove "Try Again" Layout
        errorContainer?.removeAllViews()

        // A missing container is only logged, and the null-checked calls below then do nothing.
        if (errorContainer == null) {
            AppLogger.tag(BookmarkedProjectsFragment::class.java.simpleName)
                .error(Throwable("cannot get a valid fragment_dialog_first_install inflater"))
        }

        // Find the ImageButton with the ID button_refresh
        val imageButtonRefresh: ImageButton? = errorContainer?.findViewById(R.id.button_refresh)

        // Set the onClickListener for the ImageButton
        imageButtonRefresh?.setOnClickListener {
            // Hide "Try Again" Layout
            errorContainer?.removeAllViews()

            // Call refresh action
            projectsViewModel.refresh()
        }
    }

    /**
     * Both layout managers set in initViews report their first visible item; any other or missing
     * layout manager yields NO_POSITION, which the caller skips.
     */
    private fun findFirstVisiblePosition(): Int {
        return when (val layoutManager = binding.recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    /**
     * Also called whenever the favorite ids change, so the list reloads with the new bookmark
     * state.
     */
    fun refreshProjects() {
        projectsViewModel.refresh()
    }

    /**
     * Widened to public; after the base class fills the container, the refresh button in the new
     * layout is wired to clear it and reload.
     */
    public override fun showErrorLayout(@LayoutRes layoutResId: Int) {
        super.showErrorLayout(layoutResId)
        val imageButtonRefresh: ImageButton? = errorContainer?.findViewById(R.id.button_refresh)
        imageButtonRefresh?.setOnClickListener {
            // Hide "Try Again" Layout
            errorContainer?.removeAllViews()

            // Call refresh action
            projectsViewModel.refresh()
        }
    }

    /**
     * Maps the error to a code: httpCode 0 becomes 0, otherwise the error body's code, which may
     * be null. Example: a null errorInfo gives null, misses every case, is not a bookmark-list url
     * and reaches no handler.
     */
    override fun reportError(errorHandler: ErrorHandler?, errorInfo: HomifyException?) {
        val statusCode = if (errorInfo?.httpCode == 0) {
            0
        } else {
            errorInfo?.errorBody?.errorCode
        }

        when (statusCode) {
            // Codes 497 and 490 open the login dialog when a sign-in callback was found in
            // onAttach; otherwise the hosting activity is closed.
            497, 490 -> if (signInCallback != null) {
                signInCallback?.showLoginDialog()
            } else {
                activity?.finish()
            }

            0 -> this.errorHandler.showNoInternet()
            else -> {
                val isBookmarkListError =
                    errorInfo?.url != null && errorInfo.url.contains("users/project-bookmark")
                if (isBookmarkListError) {
                    // bookmarked list error
                    showErrorLayout(R.layout.error_no_bookmarked_projects)
                } else {
                    if (errorHandler != null && errorInfo != null) {
                        if (!errorInfo.url.contains("users/project-bookmark-ids")) {
                            if (statusCode == 0) {
                                this.errorHandler.showNoInternet()
                            } else {
                                super.reportError(errorHandler, errorInfo)
                            }
                            if (errorInfo.url.contains("users/project-bookmark")) {
                                showErrorLayout(R.layout.layout_no_data)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        with(sharedViewModel){
            // The profile flag is reset to false after reloading, so one profile change triggers
            // exactly one bookmark reload.
            getProfileState().observe(viewLifecycleOwner) {
                if (it == true) {
                    projectsViewModel.reloadBookmarks()
                    sharedViewModel.getProfileState().value = false
                }
            }

        }
        observeError(errorHandler)

        // Each new paged list is submitted and then scanned for the bookmarked project to scroll
        // to.
        projectsViewModel.pagedList.observe(viewLifecycleOwner) {
            projectAdapter.submitList(it)
            scrollToBookmarkedProject()
        }

        projectsViewModel.networkState.observe(viewLifecycleOwner) {
            handleProjectsResult(it, false)
        }

        projectsViewModel.refreshState.observe(viewLifecycleOwner) {
            handleProjectsResult(it, true)
        }

        // A null list is ignored; otherwise the adapter gets the new ids and the list is reloaded.
        projectsViewModel.favoriteIds().observe(viewLifecycleOwner) {
            if (it != null) {
                projectAdapter.setFavoriteIds(it)
                refreshProjects()
            }
        }
    }

    /**
     * Hands the base class the lazily built view model, which creates it on this call if not
     * already created.
     */
    override fun createViewModel(): BaseViewModel<*> = projectsViewModel

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, the order Dagger's Android support expects.
        AndroidSupportInjection.inject(this)

        loginLauncher = registerForActivityResult(NotLoggedInContract()) {
            if (it == true) {
                // Login successful
                projectsViewModel.onSignedIn()
            }
        }

        super.onAttach(context)
        if (context is BottomNavController) {
            listener = context
        }

        // A parent fragment that can sign in takes priority over the activity.
        if (parentFragment is SignInUpAble) {
            signInCallback = parentFragment as SignInUpAble
        } else if (context is SignInUpAble) {
            signInCallback = context
        }
    }

    override fun onResume() {
        super.onResume()
        // Bottom navigation is hidden again on every resume.
        listener?.setBottomNavigationVisibility(View.GONE)
        // Update the bookmark icons if the bookmarked projects have changed
        val sharedPreferenceHelper = SharedPreferenceHelper.getInstance()
        // The preferences flag marks bookmark changes made elsewhere; the adapter gets the stored
        // favorites and the flag is cleared so later resumes skip this step.
        if (sharedPreferenceHelper.isBookmarkedProjectChanged(context)) {
            val allProjects = sharedPreferenceHelper.getFavoriteProjects(context)
            projectAdapter.setFavoriteIds(allProjects)
            sharedPreferenceHelper.clearBookmarkedProjectChanged(context)
        }
    }

    /**
     * Uses the same isGrid decision as initViews, so the spacing matches the layout manager chosen
     * there.
     */
    fun getItemDecoration(): RecyclerView.ItemDecoration {
        return if (projectsViewModel.isGrid()) {
            GridSpacingItemDecoration(
                2,
                R.dimen.margin_left_right,
                R.dimen.margin_in_between,
                R.dimen.margin_in_between
            )
        } else {
            SpacingItemDecoration(context, R.dimen.standard_left_right_margin)
        }
    }
}
