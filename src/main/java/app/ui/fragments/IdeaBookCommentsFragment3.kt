package app.ui.fragments

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CommentAdapter
import app.base.BaseViewModel
import app.browse.ItemDiffCallbacks
import app.databinding.RecyclerBaseBinding
import app.decoration.SpacingItemDecoration
import app.viewmodel2.AnswerViewModel
import app.viewmodel2.CommentListViewModel
import app.viewmodel2.IntViewModelFactory
import com.online.homify.R
import com.online.homify.model.DiyComment
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus

class IdeaBookCommentsFragment3 :
    BaseDataFragment<DiyComment, RecyclerBaseBinding, CommentListViewModel, CommentAdapter>() {

    private val sharedViewModel: AnswerViewModel by activityViewModels()

    private val listViewModel: CommentListViewModel by viewModels {
        // A null answerId becomes -1. The factory runs only on first access, so later answerId
        // changes are not picked up.
        IntViewModelFactory(sharedViewModel.answerId ?: -1)
    }

    override val viewModel: CommentListViewModel
        get() = listViewModel

    override fun getLayoutId(): Int = R.layout.fragment_idea_book_comments

    override fun createViewModel(): BaseViewModel<*> {
        return sharedViewModel
    }

    override val isLoaded: Boolean
        get() = true

    override val adapter = CommentAdapter(ItemDiffCallbacks.getRoomCallback(), null, this::refreshAll)

    /**
     * Finds the first visible item position in RecyclerView (either linear layout manager or grid layout manager)
     * @return The first visible item position in recycler view.
     */
    private fun findFirstVisiblePosition(): Int {
        val layoutManager = binding.recyclerView.layoutManager
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> -1
        }
    }

    /**
     * Observes either the original or the default comment list,
     * depending on the current show-original setting.
     */
    private fun observeSource() {
        when {
            viewModel.useTranslation -> observeOriginalList()
            else -> observeDefaultList()
        }
    }

    /**
     * We observe default comment list.
     */
    private fun observeDefaultList() {
        // Drops the other list's observer so only one source feeds the adapter. submitList(null)
        // then clears the old items before the new list arrives.
        if (viewModel.mergedResults.hasObservers())
            viewModel.mergedResults.removeObservers(viewLifecycleOwner)
        adapter.submitList(null)
        viewModel.pagedData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            onListChanged()
        }
    }

    /**
     * We observe original comments here
     */
    private fun observeOriginalList() {
        // Mirrors observeDefaultList: only originalList may be observed after this.
        if (viewModel.pagedData.hasObservers())
            viewModel.pagedData.removeObservers(viewLifecycleOwner)
        adapter.submitList(null)
        viewModel.mergedResults.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            onListChanged()
        }
    }

    /**
     * Triggered when we refresh comment list. Here we refresh it via view model
     */
    fun refreshAll() {
        // The adapter may call this after the fragment is detached; it skips the refresh then.
        if (isAdded)
            viewModel.refresh()
    }

    override fun onViewReady() {
        super.onViewReady()
        sharedViewModel.getTitle().observe(viewLifecycleOwner) {
            // Resubscribes only when the mode actually flips. A null title, or any other string
            // id, means the default list.
            if (viewModel.useTranslation != (it != null && it == R.string.show_original)) {
                viewModel.useTranslation = it != null && it == R.string.show_original
                observeSource()
            }
        }
        // Subscribes once up front, so the list shows even before title emits.
        observeSource()
        viewModel.originalResults.observe(viewLifecycleOwner) { applyState(it, false) }
        viewModel.translationResults.observe(viewLifecycleOwner) { applyState(it, true) }

    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        if (isRefresh) {
            // Remote updates keep the current scroll position. A value of -1 (no visible item, or
            // another layout manager) leaves the scroll untouched.
            val index = findFirstVisiblePosition()
            if (index != -1) binding.recyclerView.scrollToPosition(index)
            // Only refresh failures with an error reach the controller; local state goes to the
            // base handling only.
            if (state.status == TaskStatus.FAILED && state.error != null) {
                controller.handleException(state.error!!)
            }
        }
    }

    override fun initAdapter() {
        // Runs once per view: a second call would stack another spacing decoration.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    context,
                    R.dimen.standard_left_right_margin
                )
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.setAnimation(null)
            binding.recyclerView.isFocusable = false
            binding.recyclerView.adapter = this.adapter
        }
    }

}
