/*
 * Shows the comments of the currently selected project in a vertical list. The view model is
 * scoped to the activity, so it holds the same selected project as other screens of that activity.
 * Each change of selectedProject triggers submitComments, which reads the current value back from
 * the view model and hands its comments to CommentsAdapter.
 */
package app.ui.fragments

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CommentsAdapter
import app.base.BaseFragment
import app.base.BaseViewModel
import app.databinding.RecyclerBaseBinding
import app.decoration.SpacingItemDecoration
import app.viewmodel2.SelectedProjectViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp

class IdeaBookCommentsFragment2 : BaseFragment<RecyclerBaseBinding>() {

    /**
     * The factory is used only when the activity has no instance of this view model yet; otherwise
     * the existing shared one is reused.
     */
    private val viewModel2: SelectedProjectViewModel by activityViewModels {
        IdeaBookCommentsViewModelFactory()
    }

    private val adapter by lazy { CommentsAdapter() }
    override fun getLayoutId(): Int = R.layout.fragment_idea_book_comments
    override fun createViewModel(): BaseViewModel<*>? = viewModel2

    override fun initViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@IdeaBookCommentsFragment2.context)
            animation = null
            addItemDecoration(
                SpacingItemDecoration(
                    this@IdeaBookCommentsFragment2.context,
                    R.dimen.standard_left_right_margin
                )
            )

            setHasFixedSize(true)
            isFocusable = false
            adapter = this@IdeaBookCommentsFragment2.adapter
        }

        // The emitted value is ignored, because submitComments rereads selectedProject.value
        // together with selectedIndex.
        viewModel2.selectedProject.observe(viewLifecycleOwner) {
            submitComments()
        }
    }

    private fun submitComments() {
        val index =viewModel2.selectedIndex
        // Comments are shown only while the selected index lies within HomifyApp.getItems().
        if (index != null && index in 0 until HomifyApp.getItems().size) {
            val detailedProject = viewModel2.selectedProject.value
            if (detailedProject != null) {

                val comments = detailedProject.comments
                // When comments is null nothing is submitted, so the list keeps whatever it showed
                // before.
                if (comments != null) {
                    adapter.submitComments(comments)
                }
            }
        }
    }
}
