/*
 * Shows a refreshable list of DIY questions backed by an activity-scoped QuestionListViewModel,
 * laid out as a two-column staggered grid on tablets and a single-column list otherwise.
 * Pull-to-refresh, a reload event from a shared ListViewModel, and a top-tap while already at
 * position 0 all go through refreshItems, which clears the error view before asking the view model
 * to refresh. Network states arrive through applyState, which drives the spinner, the empty-state
 * layout and exception handling. Category filters come in through onCategorySelected, or through a
 * result launcher registered in onAttach and handed, with the view model, to a static callback
 * once the view is ready.
 */
package app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.DiyQuestionsAdapter
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import app.contracts.DiyCategoriesFilterContract
import app.databinding.RefreshableContentBaseBinding
import app.error.ErrorHandler
import app.viewmodel2.ListViewModel
import app.viewmodel2.QuestionListViewModel
import app.viewmodel2.QuestionsViewModelFactory
import app.viewmodel2.SelectionViewModel
import app.listeners.CategoryListener
import app.interfaces.DiyQuestionsHost
import app.interfaces.ProjectsTab
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.model.DiyQuestion
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus
import com.online.homify.views.activities.DiyQuestionActivity
import app.decoration.GridSpacingItemDecoration
import app.decoration.SpacingItemDecoration

class DiyQuestionsFragment :
    BaseDataFragment<DiyQuestion, RefreshableContentBaseBinding, QuestionListViewModel, DiyQuestionsAdapter>(),
    ProjectsTab, CategoryListener {

    /**
     * The adapter receives the row action handler and refreshItems as callbacks.
     */
    override val adapter: DiyQuestionsAdapter = DiyQuestionsAdapter(
        this::onDiyQuestionAction, this::refreshItems
    )
    override fun getLayoutId(): Int = R.layout.fragment_diy_questions

    /**
     * Scoped to the activity, so every fragment in that activity using this delegate gets the same
     * instance.
     */
    private val diyViewModel: QuestionListViewModel by activityViewModels { QuestionsViewModelFactory() }

    /**
     * The factory ignores modelClass and casts unchecked, so it only works while ListViewModel is
     * the requested type.
     */
    private val questionsViewModel: ListViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ListViewModel() as T
            }
        }
    }

    private val refreshViewModel: SelectionViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SelectionViewModel() as T
            }
        }
    }

    /**
     * Returns -1 when there is no layout manager or it is of another type. For the grid, it takes
     * the smaller of the first two spans' positions, e.g. [4, 3] gives 3. Reading index 1 relies
     * on the two spans set in initAdapter.
     */
    private val firstVisiblePosition: Int
        get() {
            var pos = -1
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                pos = layoutManager.findFirstVisibleItemPosition()

            } else if (layoutManager is StaggeredGridLayoutManager) {
                val firstVisibleSpanIndexes = layoutManager.findFirstVisibleItemPositions(null)

                if (firstVisibleSpanIndexes.isNotEmpty()) {
                    pos = if (firstVisibleSpanIndexes[0] < firstVisibleSpanIndexes[1]) {
                        firstVisibleSpanIndexes[0]
                    } else {
                        firstVisibleSpanIndexes[1]
                    }
                }
            }

            return pos
        }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {

        // The span count of 2 must match the StaggeredGridLayoutManager created in initAdapter.
        return if (viewModel.isTablet()) {
            GridSpacingItemDecoration(
                spanCount = 2,
                spacingRes = R.dimen.medium2_margin,
                edgesSpacingRes = R.dimen.standard_left_right_margin,
                topEdgesSpacingRes = R.dimen.medium_margin
            )
        } else {
            SpacingItemDecoration(context, R.dimen.standard_left_right_margin)
        }
    }

    /**
     * The bounds check drops stale positions. Only DETAILS opens the question screen; other action
     * types are ignored, and nothing opens while the fragment has no context.
     */
    private fun onDiyQuestionAction(position: Int, type: ActionType) {
        if (position > -1 && position < adapter.itemCount) {
            adapter.getItem(position)?.also {
                if (type == ActionType.DETAILS) {
                    context?.also { context ->
                        startActivity(
                            DiyQuestionActivity.createIntent(
                                context, it
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The error view is cleared first so an old error layout does not stay over the reloading
     * list.
     */
    private fun refreshItems() {
        resetErrorView()
        viewModel.refresh()
    }

    override fun scrollToTop() {
        val firstPosition = firstVisiblePosition
        // Tapping while already at the top reloads instead of scrolling. A result of -1 falls
        // through to the final smooth scroll.
        if (firstPosition == 0) {
            refreshItems()
        } else if (firstPosition in 1..21) {
            // Jump near the top first so the smooth scroll only covers a short distance
            binding.recyclerView.scrollToPosition(21)
            binding.recyclerView.smoothScrollToPosition(0)
        } else {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * The no-question text shows only while a category filter is set.
     */
    override fun showErrorLayout(layoutRes: Int) {
        super.showErrorLayout(layoutRes)
        errorContainer?.also { errorContainer ->
            errorContainer.findViewById<TextView>(R.id.tv_no_question)?.also { tv ->
                tv.isVisible = viewModel.params.getCategoryId() != null
            }
        }
    }

    /**
     * Both arguments are required. An httpCode of 0, or an error body code of 0, is treated as no
     * connection. Separately, any failing URL containing "questions" also swaps in the no-data
     * layout.
     */
    override fun reportError(errorHandler: ErrorHandler?, exception: HomifyException?) {
        if (errorHandler == null || exception == null) return
        val code: Int = if (exception.httpCode != 0) exception.errorBody.errorCode else 0
        if (code == 0) {
            controller.showNoInternet()
        } else {
            super.reportError(errorHandler, exception)
        }
        if (exception.url.contains("questions")) {
            showErrorLayout(R.layout.layout_no_data)
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // categoryResultLauncher was set in onAttach, so it is already non-null here.
        callback?.invoke(
            viewModel, categoryResultLauncher
        )
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshItems)

        questionsViewModel.reloadEvent.observe(viewLifecycleOwner) {
            it?.also {
                if (it) {
                    refreshItems()
                    // Clearing the value stops LiveData from redelivering true to a later observer
                    // and reloading again.
                    questionsViewModel.reloadEvent.value = null
                }
            }
        }

        // Another screen sharing this view model can switch pull-to-refresh on and off.
        refreshViewModel.getEnabledLiveData().observe(viewLifecycleOwner) {
            it?.also {
                binding.swipeRefreshLayout.isEnabled = it
            }
        }

    }

    private var listener: DiyQuestionsHost? = null
    private var categoryResultLauncher: ActivityResultLauncher<Int?>? = null

    override fun onAttach(context: Context) {
        // Result launchers must be registered before the fragment is created, which onAttach
        // satisfies. Results go to onCategoryResult.
        categoryResultLauncher =
            registerForActivityResult(DiyCategoriesFilterContract()) { onCategoryResult(it) }

        super.onAttach(context)
        // A parent fragment host takes precedence over the activity. With neither, tab-selection
        // updates are skipped.
        this.listener = when {
            parentFragment is DiyQuestionsHost -> parentFragment as DiyQuestionsHost
            context is DiyQuestionsHost -> context
            else -> null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.recyclerView.layoutManager?.let {
            // The layout manager's scroll state is stored under this key and read back in
            // onViewStateRestored.
            outState.putParcelable("stateKeyLayoutState", it.onSaveInstanceState())
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.getParcelable<Parcelable>("stateKeyLayoutState")?.also {
            binding.recyclerView.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onCategorySelected(categoryId: Int?) {
        // Only positive ids are tracked. A null, zero or negative id marks the tab as unfiltered
        // but is still passed on unchanged to setCategoryId.
        categoryId?.takeIf { it > 0 }?.also {
            val label = "categoryId:$categoryId"
            AnalyticsFacade.trackSearchFilter(label)
        }
        listener?.onTabSelectionChanged(categoryId != null && categoryId > 0, 1)
        viewModel.setCategoryId(categoryId)
    }

    private fun onCategoryResult(id: Int?) {
        // Null results are dropped, so the current filter stays as it is.
        id?.also { onCategorySelected(it) }
    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        // States that are not refreshes get only the base handling.
        if (!isRefresh) return
        binding.swipeRefreshLayout.isRefreshing = state.status == TaskStatus.RUNNING
        // The list is re-scrolled to its current first visible item so it keeps its place while
        // the refreshed data arrives.
        val firstVisiblePosition = firstVisiblePosition
        if (firstVisiblePosition != -1) {
            binding.recyclerView.scrollToPosition(firstVisiblePosition)
        }

        state.payLoad?.also {
            when {
                // An Int payload of 0 means an empty listing, and a positive Int clears the error.
                // Payloads of any other type are ignored.
                it is Int && it == 0 -> showErrorLayout(R.layout.error_no_diy_listing)
                it is Int && it > 0 -> resetErrorView()
            }

        }

        state.error?.also {
            // Errors are handed to the controller only when the task has FAILED.
            if (state.status == TaskStatus.FAILED) {
                controller.handleException(it)
            }
        }
    }

    /**
     * The callback lives statically, outlives fragment instances and fires from every onViewReady
     * until it is replaced or set to null.
     */
    companion object {
        // Called once the view is ready with the view model and the category picker launcher
        private var callback: ((QuestionListViewModel, ActivityResultLauncher<Int?>?) -> Unit)? =
            null

        fun setCallback(callback: ((QuestionListViewModel, ActivityResultLauncher<Int?>?) -> Unit)?) {
            this.callback = callback
        }
    }

    /**
     * The base class works on the same activity-scoped instance as diyViewModel.
     */
    override val viewModel: QuestionListViewModel
        get() = diyViewModel

    override fun initAdapter() {
        binding.recyclerView.also {
            // The adapter check makes setup run once per RecyclerView. Without it, each call would
            // stack another item decoration.
            if (it.adapter == null) {

                it.addItemDecoration(createItemDecoration())

                it.layoutManager = if (viewModel.isTablet()) {
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                } else {
                    LinearLayoutManager(
                        context, RecyclerView.VERTICAL, false
                    )
                }
                it.adapter = adapter

                // The side margins apply only when the swipe layout's params are
                // FrameLayout.LayoutParams. The dimension is truncated by toInt.
                if (viewModel.isTablet()) {
                    (binding.swipeRefreshLayout.layoutParams as? FrameLayout.LayoutParams)?.also { params ->
                        val margin = resources.getDimension(R.dimen.country_viewholder_left)
                            .toInt()
                        params.setMargins(margin, 0, margin, 0)
                        binding.swipeRefreshLayout.layoutParams = params
                    }
                }
            }
        }
    }
}
