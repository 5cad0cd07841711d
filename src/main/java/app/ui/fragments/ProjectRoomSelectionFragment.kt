/*
 * Shows a paged grid of a project's rooms, where each tap adds or removes that room in the
 * app-wide collection returned by HomifyApp.getFavorites(). Room data, paging state and refresh
 * state come from the RoomPhotos view model, which is keyed by the project id in the fragment
 * arguments. A counter and a container show how many rooms are in that collection. The floating
 * button hands control back to the host through onDoneClicked.
 */
package app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedRoomSelectionAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseFragment
import app.base.BaseViewModel
import app.databinding.FabListBinding
import app.decoration.GridSpacingItemDecoration
import app.error.ErrorHandler
import app.interfaces.AttachmentSelectable
import app.viewmodel2.RoomPhotos
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.NetworkState
import com.online.homify.model.Room
import com.online.homify.model.TaskStatus

/**
 * [Fragment] for selecting the room, to which the project picture belongs
 */
class ProjectRoomSelectionFragment : BaseFragment<FabListBinding>() {

    private val viewModel: RoomPhotos by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Bundle.getInt returns 0 for a missing key, so this is null only when there is no
                // arguments bundle; newInstance always sets the key.
                val projectId: Int? = arguments?.getInt("argProjectId")
                if (projectId == null) {
                    activity?.finish()
                }

                val ctx = context ?: HomifyApp.appContext()
                return RoomPhotos(ctx, projectId.toString()) as T
            }
        }
    }

    /**
     * Retry and row selection are routed back into this fragment and its view model.
     */
    private val adapter: PagedRoomSelectionAdapter by lazy {
        PagedRoomSelectionAdapter(diffUtil = Room.diffCallback,
                retryCallback = { viewModel.retry() },
                onRoomSelected = { toggleSelection(it) })
    }

    private val errorHandler: ErrorHandler by lazy { ErrorHandler(this) }

    private var host: AttachmentSelectable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity as host; if neither implements
        // AttachmentSelectable, host stays null and the button does nothing.
        if (parentFragment is AttachmentSelectable) {
            host = parentFragment as AttachmentSelectable
        } else if (context is AttachmentSelectable) {
            host = context
        }
    }

    override fun createViewModel(): BaseViewModel<*> {
        return viewModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_project_room_selection

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.SELECT_PROJECT_PHOTO)
    }

    override fun initViews() {
        observeError(errorHandler)
        errorContainer = binding.container
        // Tablets always use 3 columns. The same count goes to the spacing decoration and the
        // layout manager so that the two match.
        val numColumns = if (resources.getBoolean(R.bool.isTablet)) {
            3
        } else {
            resources.getInteger(R.integer.ROOMS_GRID_COLUMN_COUNT)
        }
        binding.list.addItemDecoration(GridSpacingItemDecoration(numColumns))
        val layoutManager = GridLayoutManager(context, numColumns, RecyclerView.VERTICAL, false)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        // Each new paged list is handed to the adapter, which diffs it with Room.diffCallback.
        viewModel.pagedList.observe(viewLifecycleOwner, { adapter.submitList(it) })

        viewModel.networkState.observe(viewLifecycleOwner, { showResult(it, false) })
        viewModel.refreshState.observe(viewLifecycleOwner, { showResult(it, true) })

        binding.fab.setOnClickListener { onSelectClick(it) }
    }

    private fun onSelectClick(view: View) {
        host?.onDoneClicked()
    }

    /**
     * Refresh results (isHeader true) keep the first visible position and report only FAILED
     * states that carry an error. Page-load results are passed to the adapter instead.
     */
    private fun showResult(result: NetworkState, isHeader: Boolean) {
        if (isHeader) {
            val firstVisibleItemPosition = (binding.list.layoutManager
                    as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                binding.list.scrollToPosition(firstVisibleItemPosition)
            }

            result.error?.let {
                if (result.status == TaskStatus.FAILED) {
                    reportError(errorHandler, it)
                }
            }

        } else {
            adapter.setLoadState(result)
        }
    }

    private fun toggleSelection(position: Int) {
        // Tapping toggles membership. For example, an empty collection becomes size 1, so
        // rootLayout is shown with text "1"; tapping the same room again returns it to size 0 and
        // hides rootLayout.
        val added = adapter.getItem(position)

        if (HomifyApp.getFavorites().contains(added)) {
            HomifyApp.getFavorites().remove(added)
        } else {
            HomifyApp.getFavorites().add(added)
        }

        if (HomifyApp.getFavorites().size > 0) {
            binding.rootLayout.visibility = View.VISIBLE

        } else {
            binding.rootLayout.visibility = View.GONE
        }
        binding.emptyText.text = HomifyApp.getFavorites().size.toString()
        // Rebinds every item after the shared collection changes.
        adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Creates a new instance of [ProjectRoomSelectionFragment]
         * @param projectId project id
         * @return [ProjectRoomSelectionFragment]
         */
        @JvmStatic
        fun newInstance(projectId: Int): ProjectRoomSelectionFragment {
            val ret = ProjectRoomSelectionFragment()
            val args = Bundle()
            // Stored under the same key the view-model factory reads.
            args.putInt("argProjectId", projectId)
            ret.arguments = args
            return ret
        }
    }
}
