/*
 * Lists the projects the user can choose for a consultation request and hands the chosen one to an
 * activity-scoped RequestFormViewModel. A fragment-scoped ProjectsRequest supplies paged data plus
 * loading and refresh states, which are observed once the view is ready. The host activity's
 * loadingLiveData can trigger a reload of both the list and the activity's data. validateSelection
 * checks the adapter's selected position and lets selectService accept or refuse the item.
 */
package app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChoiceTextAdapter
import app.base.BaseActivity
import app.base.BaseFragment
import app.callbacks.ProjectSelectionCallback
import app.viewmodel2.ProjectsRequest
import app.viewmodel2.RequestFormViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.NetworkState
import com.online.homify.model.FreeConsultationProject

class ProjectListFragment : BaseFragment<ViewDataBinding>(), ProjectSelectionCallback {

    private lateinit var recyclerView: RecyclerView

    /**
     * Shared with the host activity so the chosen project outlives this fragment; the factory only
     * runs if no instance exists yet.
     */
    private val projectViewModel: RequestFormViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RequestFormViewModel() as T
            }
        }
    }

    private val adapter by lazy {
        ChoiceTextAdapter(diffUtil = FreeConsultationProject.DIFF_CALLBACK) {
            // This lambda reloads the project list, serving as the adapter's retry action.
            stateViewModel.refresh()
        }
    }

    /**
     * Scoped to this fragment, so each new fragment instance loads its own project list.
     */
    private val stateViewModel: ProjectsRequest by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ProjectsRequest(context?: HomifyApp.appContext()) as T
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun initViews() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun onViewReady() {
        super.onViewReady()

        val activity = context
        // Only a BaseActivity exposes loadingLiveData; a true value reloads the projects and calls
        // refreshData on the activity.
        if (activity is BaseActivity<*>) {
            activity.loadingLiveData.observe(viewLifecycleOwner) {
                if (it == true) {
                    stateViewModel.refresh();
                    activity.refreshData()
                }
            }
        }

        stateViewModel.pagedData.observe(viewLifecycleOwner, adapter::submitList)

        // Ongoing load states go to the adapter, while refresh states only restore the scroll
        // position.
        stateViewModel.loadingState.observe(viewLifecycleOwner) {
            selectProject(it, scrollTop = false)
        }
        stateViewModel.refreshState.observe(viewLifecycleOwner) {
            selectProject(it, scrollTop = true)
        }
    }

    override fun validateSelection() =
        adapter.itemCount.let { size ->
            (adapter.getSelectedPosition() >= 0 && adapter.getSelectedPosition() < size && projectViewModel.selectService(
                adapter.getItem(adapter.getSelectedPosition())
            )).apply {
                // When the check fails, a toast is shown; if the fragment is detached, the result
                // is false and no toast appears.
                if (!this) Toast.makeText(
                    activity ?: return@let false,
                    R.string.please_select_a_project,
                    Toast.LENGTH_LONG
                ).show()
            }
        }


    /**
     * Left empty, so an earlier selection stays in the adapter.
     */
    override fun clearSelection() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lookup runs before the super call so the field is set before any base-class setup
        // that follows.
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }


    fun selectProject(state: NetworkState, scrollTop: Boolean) {
        if (scrollTop) {
            // The cast relies on initViews having installed a LinearLayoutManager; if the first
            // visible item is 5, the list is scrolled to 5, keeping its place after the refresh.
            val firstVisible = (recyclerView.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
            if (firstVisible != RecyclerView.NO_POSITION)
                recyclerView.scrollToPosition(firstVisible)
        } else
            adapter.setLoadState(state)
    }


    companion object {

        fun newInstance(): ProjectListFragment {
            return ProjectListFragment()
        }
    }
}
