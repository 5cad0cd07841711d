/*
 * Shows professional categories as a single-column checkable list for a request form and validates
 * the user's choice. A fragment-scoped ProfessionalsRequest supplies paged data and two network
 * states, and the choice is passed to an activity-scoped RequestFormViewModel shared with other
 * fragments of the same activity. Loading states go to the adapter's footer state, while refresh
 * states restore the scroll position. A true loading flag from a BaseActivity host refreshes both
 * this list and the activity's data.
 */
package app.ui.fragments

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
import app.adapter.TextCheckAdapter
import app.base.BaseActivity
import app.base.BaseFragment
import app.callbacks.ProjectSelectionCallback
import app.viewmodel2.ProfessionalsRequest
import app.viewmodel2.RequestFormViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.FreeConsultationProfessionalCategory
import com.online.homify.model.NetworkState

class ProfessionalListFragment : BaseFragment<ViewDataBinding?>(), ProjectSelectionCallback {
    private lateinit var recyclerView: RecyclerView
    /**
     * The trailing callback re-requests the data by calling projectsViewModel.refresh.
     */
    private val projectAdapter by lazy {
        TextCheckAdapter(FreeConsultationProfessionalCategory.DIFF_CALLBACK) { projectsViewModel.refresh() }
    }
    /**
     * Scoped to the activity, so every fragment of that activity using it gets the same instance.
     * The factory ignores modelClass and always returns a RequestFormViewModel.
     */
    private val selectionViewModel: RequestFormViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RequestFormViewModel() as T
            }
        }
    }
    private val projectsViewModel: ProfessionalsRequest by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Falls back to the application context when the fragment has no context.
                return ProfessionalsRequest((context ?: HomifyApp.appContext())!!) as T
            }
        }
    }

    override fun clearSelection() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun initViews() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = projectAdapter
    }

    override fun onViewReady() {
        super.onViewReady()
        // Only BaseActivity hosts expose loadingLiveData. Null or false values are ignored, and
        // true refreshes both the list and the activity.
        if (context is BaseActivity<*>) {
            (context as BaseActivity<*>).loadingLiveData.observe(
                viewLifecycleOwner
            ) { it ->
                if (it != null) {
                    if (it) {
                        projectsViewModel.refresh()
                        (context as BaseActivity<*>).refreshData()
                    }
                }
            }
        }
        projectsViewModel.pagedData.observe(
            viewLifecycleOwner
        ) { pagingData ->
            projectAdapter.submitList(pagingData)
        }
        projectsViewModel.loadingState.observe(
            viewLifecycleOwner
        ) { state -> applyState(state!!, false) }
        // Refresh states only drive scroll restoration in applyState, not the adapter's load
        // state.
        projectsViewModel.refreshState.observe(
            viewLifecycleOwner
        ) { state -> applyState(state!!, true) }
    }

    override fun validateSelection(): Boolean {
        var isSelected = false
        val itemCount: Int = projectAdapter.getItemCount()
        val selectedPos: Int = projectAdapter.getSelectedPosition()
        // A selected position of -1 (nothing chosen) or one beyond the list fails this check, so
        // isSelected stays false. Otherwise the result comes from selectProjectType.
        if (selectedPos >= 0 && selectedPos < itemCount) {
            isSelected = selectionViewModel.selectProjectType(
                projectAdapter.getItem(projectAdapter.getSelectedPosition())
            )
        }
        if (!isSelected) {
            Toast.makeText(activity, R.string.please_select_a_project, Toast.LENGTH_LONG).show()
        }
        return isSelected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lateinit recyclerView is bound before super.onViewCreated runs, because initViews
        // and applyState dereference it and would throw if it were unset.
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        super.onViewCreated(view, savedInstanceState)
    }

    fun applyState(state: NetworkState, isRefresh: Boolean) {
        if (isRefresh) {
            // The cast relies on the LinearLayoutManager set in initViews. NO_POSITION is returned
            // when nothing is visible, for example on an empty list, and then no scroll happens.
            val pos: Int = (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
            if (pos != RecyclerView.NO_POSITION) {
                recyclerView.scrollToPosition(pos)
            }
        } else {
            projectAdapter.setLoadState(state)
        }
    }

    companion object {
        fun create(): ProfessionalListFragment {
            return ProfessionalListFragment()
        }
    }
}
