/*
 * Shows one DIY project's comments in a paged list, and switches between the original and
 * translated pages when the shared activity view model's translate label changes. The shared
 * DetailViewModel2 supplies the project id used to build this fragment's own request view model,
 * and it reports the results of like requests, which the fragment then applies to the matching
 * comment in the list. Only one paged source is observed at a time: the other source's observers
 * are removed and the adapter is cleared before the new source is attached. Network states from
 * both sources go through applyState, but only translation states restore the scroll position and
 * report errors here.
 */
package app.ui.fragments

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CommentAdapter
import app.base.BaseViewModel
import app.browse.ActionType
import app.browse.ItemDiffCallbacks
import app.databinding.RecyclerBaseBinding
import app.decoration.SpacingItemDecoration
import app.viewmodel2.DetailViewModel2
import app.viewmodel2.IntViewModelFactory
import app.viewmodel2.DiyProjectCommentsRequest
import com.online.homify.R
import com.online.homify.model.DiyComment
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus

/**
 * Comments view for idea on idea details
 *
 */
class IdeaBookCommentsFragment : BaseDataFragment<DiyComment, RecyclerBaseBinding, DiyProjectCommentsRequest,
        CommentAdapter>() {

    private val commentsViewModel: DetailViewModel2 by activityViewModels()

    /**
     * The factory reads commentsViewModel.diyId when this lazy delegate is first used; a null id
     * is passed as -1.
     */
    private val itemsViewModel: DiyProjectCommentsRequest by viewModels(
        { this }, { IntViewModelFactory(commentsViewModel.diyId ?: -1) })

    /**
     * The middle lambda sends row actions to onCommentAction, and the trailing lambda reloads the
     * whole list.
     */
    private val commentsAdapter = CommentAdapter(ItemDiffCallbacks.getRoomCallback(), { pos, type ->
        onCommentAction(pos, type)
    }) { refreshAll() }

    /**
     * Get first visible comment index
     */
    private fun findFirstVisiblePosition() = when (binding.recyclerView.layoutManager) {
        is LinearLayoutManager -> (binding.recyclerView.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()
        is GridLayoutManager -> (binding.recyclerView.layoutManager as GridLayoutManager)
            .findFirstVisibleItemPosition()
        else -> -1
    }

    /**
     * Observe data for original items or saved items
     */
    private fun observeData() {
        // useTranslation is set from translateLabel before this runs: true selects mergedResults,
        // and false selects pagedData.
        if (viewModel.useTranslation)
            observeSavedCommentsList()
        else observeCommentsList()
    }

    /**
     * Show original items list
     */
    private fun observeCommentsList() {
        // Remove observers
        if (viewModel.mergedResults.hasObservers())
            // Removing the other source first keeps two sources from submitting lists into the
            // same adapter.
            viewModel.mergedResults.removeObservers(viewLifecycleOwner)
        // Clear adapter
        adapter.submitList(null)
        viewModel.pagedData.observe(viewLifecycleOwner, {
            adapter.submitList(it)
            onListChanged()
        })
    }

    /**
     * Show saved items list
     */
    private fun observeSavedCommentsList() {
        // Remove observers
        if (viewModel.pagedData.hasObservers())
            viewModel.pagedData.removeObservers(viewLifecycleOwner)
        // Clear adapter
        adapter.submitList(null)
        viewModel.mergedResults.observe(viewLifecycleOwner, {
            adapter.submitList(it)
            onListChanged()
        })
    }

    /**
     * Handle comment action from adapter
     */
    private fun onCommentAction(position: Int, type: ActionType) {
        // Only SAVE_CLICK actions on a position inside the adapter are handled. The list itself is
        // not changed here; it is updated only after commentState reports success.
        if (position > -1 && position < adapter.itemCount && type == ActionType.SAVE_CLICK)
            adapter.getItem(position)?.let {
                if (it.likedByUser == true)
                    commentsViewModel.favoriteDiy(it.id)
                else commentsViewModel.likeDiy(it.id)
            }
    }

    /**
     * Get data and update item
     */
    private fun toggleLikeAt(commentId: Int) {
        // The snapshot holds the pages loaded so far. The comment objects in it are changed in
        // place, and notifyItemChanged then redraws that row. For example, liked false with count
        // 3 becomes liked true with count 4, and liked true with count 4 becomes false with 3. A
        // null liked value counts as false, and a null count starts from 0.
        val list = adapter.currentList?.snapshot()
        val index = list?.indexOfFirst {
            it.id == commentId
        } ?: -1
        // Item was not found
        if (index !in list?.indices ?: emptyList<DiyComment>())
            // This returns when no list is loaded or the id is not found, because indexOfFirst
            // gives -1 in that case.
            return
        list?.get(index)?.let { comment ->
            // Toggle state locally
            val liked = comment.likedByUser
            comment.likedByUser = !(liked ?: false)
            if (liked != true)
            // Liked -> increase count
                comment.likesCount = (comment.likesCount ?: 0).plus(1)
            else comment.likesCount = (comment.likesCount ?: 0).minus(1)
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Refresh all items if the fragment is added
     */
    fun refreshAll() {
        // The isAdded check skips the refresh when the adapter callback fires while the fragment
        // is not attached.
        if (isAdded)
            viewModel.refresh()
    }

    override fun getLayoutId(): Int = R.layout.fragment_idea_book_comments
    override fun createViewModel(): BaseViewModel<*> = commentsViewModel
    override val adapter: CommentAdapter
        get() = commentsAdapter
    override val viewModel: DiyProjectCommentsRequest
        get() = itemsViewModel

    override val isLoaded: Boolean
        get() = true

    override fun onViewReady() {
        super.onViewReady()
        // Observe save likes
        commentsViewModel.commentState.observe(viewLifecycleOwner, {
            // pendingValue holds the id of the comment whose like was requested. A FAILED state is
            // passed to the controller instead.
            if (it?.status == TaskStatus.SUCCESS && commentsViewModel.pendingValue != null)
                toggleLikeAt(commentsViewModel.pendingValue!!)
            else if (it?.status == TaskStatus.FAILED) controller.handleException(it.error)
        })
        // Observe data
        commentsViewModel.translateLabel.observe(viewLifecycleOwner, {
            // Translation counts as active while the label offers to show the original.
            viewModel.useTranslation = it == R.string.show_original
            observeData()
        })
        observeData()
        // Observer network state
        viewModel.originalResults.observe(viewLifecycleOwner, {
            // Original results pass false, so only the superclass handling runs for them.
            applyState(it!!, false)
        })
        // Observe remote state
        viewModel.translationResults.observe(viewLifecycleOwner, {
            applyState(it!!, true)
        })
    }

    /**
     * Apply activity state from view model
     * @param state Data state
     * @param restorePosition restore list to original position
     */
    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        if (isRefresh) {
            // Restore recycler to previous position
            val lastPos = findFirstVisiblePosition()
            if (lastPos != -1)
                binding.recyclerView.scrollToPosition(lastPos)
            // Show error message if needed
            if (state.status == TaskStatus.FAILED && state.error != null)
                controller.handleException(state.error)
        }
    }

    override fun initAdapter() {
        // The null-adapter check makes setup run once per RecyclerView, so the spacing decoration
        // is not added again on later calls.
        if (binding.recyclerView.adapter == null) {
            // Set decoration
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    context,
                    R.dimen.standard_left_right_margin
                )
            )
            // Set layout manager
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.animation = null
            binding.recyclerView.isFocusable = false
            binding.recyclerView.adapter = adapter
        }
    }
}
