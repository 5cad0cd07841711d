/*
 * Shows DiyProject items in a refreshable RecyclerView, as a two-column grid on tablets and a
 * vertical list otherwise. Item actions from the adapter go through onDiyProjectAction. Details
 * open through an activity-result launcher whose TOGGLE_DIY_LIKE result flips the like locally.
 * Saving either calls the view model directly or parks a pending project and launches login,
 * applying it once login succeeds. Both launchers are registered in onAttach, before
 * super.onAttach runs. Refresh states from applyState drive the swipe indicator and error
 * handling, while the view model's state payload also feeds toggleLike.
 */
package com.online.homify.views.fragments

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DiyProjectAdapter
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import interfaces.ProfessionalsViewModelHolder
import interfaces.TitleHost
import app.contracts.DiyProjectContract
import app.contracts.NotLoggedInContract
import app.databinding.RefreshableListBaseBinding
import app.error.ErrorHandler
import app.ui.fragments.BaseDataFragment
import app.util.HelperFunctions
import app.viewmodel2.CategoryViewModel
import app.decoration.GridSpacingItemDecoration
import app.decoration.SpacingItemDecoration
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.model.DiyProject
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus

abstract class BaseProjectListFragment :
    BaseDataFragment<DiyProject, RefreshableListBaseBinding, CategoryViewModel, DiyProjectAdapter>() {

    private var callbacks: TitleHost? = null
    private var isInitialized: Boolean = false
    private var detailsLauncher: ActivityResultLauncher<DiyProject>? = null
    private var loginLauncher: ActivityResultLauncher<Boolean?>? = null

    fun getCallbacks() = callbacks

    /**
     * The adapter receives onDiyProjectAction for item actions and refreshItems as its reload
     * callback; isInitialized is read only once, here, at construction.
     */
    override val adapter = DiyProjectAdapter(isInitialized, ::onDiyProjectAction, ::refreshItems)


    private fun onDiyProjectAction(position: Int, action: ActionType) {
        // FREE_CONSULTATION is dropped before the bounds check; a position outside 0 until
        // itemCount, such as -1, is ignored too.
        if (action == ActionType.FREE_CONSULTATION) return
        if (position <= -1 || position >= adapter.itemCount) return
        val model = adapter.getItem(position) ?: return
        when (action) {
            ActionType.DETAILS -> openDetails(model)
            ActionType.SAVE_CLICK -> {
                AnalyticsFacade.trackDiyProjectOpen(model.id.toString())
                if (HelperFunctions.isUserSignedIn(context)) {
                    viewModel.saveProject(model)
                } else {
                    // The pending project is held in the view model across the login round-trip,
                    // and the login result callback applies it.
                    viewModel.setPendingProject(model)
                    loginLauncher?.launch(false)
                }
            }
            else -> return
        }
    }

    /**
     * Activity-result registration has to happen before the fragment is created, which is why
     * onAttach calls this first.
     */
    private fun registerLaunchers() {
        detailsLauncher = registerForActivityResult(DiyProjectContract()) { result ->
            if (result != null && result.data != null && result.actionType == ActionType.TOGGLE_DIY_LIKE) {
                // The result data carries the project id as a Number and is narrowed to Int for
                // toggleLike.
                toggleLike((result.data as Number).toInt())
            }
        }
        loginLauncher = registerForActivityResult(NotLoggedInContract()) { isLoggedIn ->
            if (isLoggedIn) viewModel.applyPendingProject()
        }
    }

    protected fun findFirstVisiblePosition(): Int {
        // Returns NO_POSITION when no layout manager, or a layout manager of another type, is set.
        return when (val layoutManager = binding.recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    override fun initAdapter() {
        // The adapter check keeps a repeated call from stacking another spacing decoration or
        // replacing the layout manager.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.addItemDecoration(createItemDecoration())
            binding.recyclerView.layoutManager =
                if (viewModel.isTablet) GridLayoutManager(context, 2)
                else LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun openDetails(diyProject: DiyProject) {
        detailsLauncher?.launch(diyProject)
    }

    fun createItemDecoration(): RecyclerView.ItemDecoration {
        return if (viewModel.isTablet) {
            // The span of 2 matches the two-column GridLayoutManager chosen in initAdapter.
            GridSpacingItemDecoration(2, R.dimen.margin_left_right, R.dimen.margin_in_between, R.dimen.margin_in_between)
        } else {
            SpacingItemDecoration(context, R.dimen.standard_left_right_margin)
        }
    }

    fun refreshItems() {
        resetErrorView()
        viewModel.refresh()
    }

    protected fun toggleLike(applicationId: Int) {
        // Flip the like state of the matching project and adjust its like count
        val list = adapter.currentList?.snapshot() ?: return
        // indexOfFirst gives -1 when the id is absent, so the range check below skips the update.
        val position = list.indexOfFirst { it.id == applicationId }
        if (position >= 0 && position < list.size) {
            val diyProject: DiyProject = list[position]
            var liked = diyProject.likedByUser
            val n: Int
            n = diyProject.likesCount ?: 0
            // The item is changed in place. With likesCount 5 and likedByUser false, it becomes
            // true and 6; when it was true, it becomes false and 4. A null count counts as 0.
            diyProject.likedByUser = !(diyProject.likedByUser ?: false)
            if (liked != true) {
                diyProject.likesCount = n + 1
            } else diyProject.likesCount = n - 1
            adapter.notifyItemChanged(position)
            // a project now saved: home refreshes its saved DIY projects and says so
            if (diyProject.likedByUser == true) (activity as? ProfessionalsViewModelHolder)?.onDiyProjectSaved(applicationId.toString())
        }
    }

    override fun reportError(networkErrorManager: ErrorHandler?, e: HomifyException?) {
        if (networkErrorManager == null || e == null) return
        // An httpCode of 0 counts as no internet, and so does a nonzero httpCode whose errorBody
        // errorCode is 0. Only other cases reach the base handler.
        if ((if (e.httpCode != 0) e.errorBody.errorCode else 0) == 0) {
            controller.showNoInternet()
        } else {
            super.reportError(networkErrorManager, e)
        }
        val url = e.url
        // Either way, a failing URL containing "projects" also swaps in the no-data layout.
        if (url.contains("projects")) showErrorLayout(R.layout.layout_no_data)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_diy_projects
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        // a project saved from the list (its id as payload) turns saved there, once
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val id = state?.payLoad as? Int ?: return@observe
            // A payload id missing from the list also gives a non-true result, but toggleLike then
            // finds no position and changes nothing.
            if (adapter.currentList?.snapshot()?.find { it?.id == id }?.likedByUser != true) toggleLike(id)
        }
    }

    override fun onAttach(context: Context) {
        registerLaunchers()
        super.onAttach(context)
        // A TitleHost parent fragment takes precedence over the hosting activity; getCallbacks
        // exposes whichever one was found, or null.
        callbacks = if (parentFragment is TitleHost) {
            parentFragment as TitleHost
        } else if (context is TitleHost) {
            context
        } else {
            null
        }
    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        // Only refresh states touch the swipe indicator and scroll position; other states stop
        // after the base handling.
        if (!isRefresh) return
        val isLoading = state.status == TaskStatus.RUNNING
        binding.swipeRefreshLayout.isRefreshing = isLoading
        val position = findFirstVisiblePosition()
        // Scrolling back to the first visible item keeps the view where it was while the list
        // reloads.
        if (position != RecyclerView.NO_POSITION) binding.recyclerView.scrollToPosition(position)
        val error = state.error
        if (state.status == TaskStatus.FAILED && error != null) controller.handleException(error)
    }
}
