/*
 * Shows a photo grid whose adapter is rebuilt each time the shared selected ideabook changes, and
 * turns a tap on a photo into a gallery launch. The view model is scoped to the activity, so every
 * fragment of that activity that asks for SelectedProjectViewModel gets the same instance and
 * selection.
 */
package app.ui.fragments

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RoomSelectionAdapter
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.ActionType
import app.decoration.GridSpacingItemDecoration
import app.listener.InquiryListView
import app.viewmodel2.SelectedProjectViewModel
import com.online.homify.R
import com.online.homify.views.activities.IdeaBookGalleryActivity

/**
 * The photos tab of IdeabookOverviewActivity: the photos of the ideabook the overview shows (the
 * activity's SelectedProjectViewModel, as the comments tab reads it); a tap opens the photo in
 * IdeaBookGalleryActivity.
 */
class IdeabookPhotosFragment : BaseFragment<ViewDataBinding>(), InquiryListView {

    /**
     * The factory is used only when the activity holds no instance yet.
     */
    private val viewModel2: SelectedProjectViewModel by activityViewModels {
        IdeaBookCommentsViewModelFactory()
    }

    override fun getLayoutId(): Int = R.layout.fragment_project

    override fun createViewModel(): BaseViewModel<*>? = viewModel2

    override fun initViews() {
        val recyclerView = findViewCached<RecyclerView>(R.id.recycler_view)
        val columns = if (resources.getBoolean(R.bool.isTablet)) 3 else resources.getInteger(R.integer.ROOMS_GRID_COLUMN_COUNT)
        // The same column count feeds the layout manager and the spacing decoration, so the gaps
        // match the grid.
        recyclerView.layoutManager = GridLayoutManager(context, columns)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(columns))
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; a null ideabook
        // shows an empty grid.
        viewModel2.selectedProject.observe(viewLifecycleOwner) { ideabook ->
            recyclerView.adapter = RoomSelectionAdapter(ideabook?.photos ?: emptyList(), this)
        }
    }

    override fun onItemAction(position: Int, type: ActionType?) {
        // The action type is ignored and any action opens the gallery; with selectedIndex 2 and
        // tapped position 4 the intent gets (2, 4), and a null index falls back to 0.
        startActivity(IdeaBookGalleryActivity.createIntent(requireContext(), viewModel2.selectedIndex ?: 0, position))
    }
}
