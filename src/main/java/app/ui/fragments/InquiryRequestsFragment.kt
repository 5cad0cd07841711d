/*
 * Lists inquiry requests through the BaseDataFragment machinery, using a RequestsListViewModel of
 * its own that is built from the status and selectable flag that newInstance stores in the
 * arguments. Item actions from the adapter arrive in onItemAction and go to the host activity when
 * it implements InquireRequestListener. Reloads come from the swipe gesture, the adapter's refresh
 * callback and changes published by the activity-scoped InquiryViewModel, and all of them pass
 * through refreshItems. applyState then drives the refresh spinner, error handling and the empty
 * layout.
 */
package app.ui.fragments

import adapter.Consultant
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.browse.AllFilter
import app.browse.ApiService
import callbacks.InquireRequestListener
import app.listener.InquiryListView
import com.online.homify.R
import com.online.homify.model.Inquire
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus
import com.online.homify.views.activities.FreeConsultationActivity
import app.databinding.RefreshListBaseBinding
import app.viewmodel2.InquiryViewModel
import app.viewmodel2.RequestsListViewModel
import app.viewmodel2.RequestsStatusFactory

/**
 * Shows the inquiry requests for one status in a refreshable list. An empty list shows an empty
 * state, which offers a free consultation when the status is an [AllFilter].
 */
class InquiryRequestsFragment : BaseDataFragment<Inquire, RefreshListBaseBinding,
        RequestsListViewModel, Consultant>(), InquiryListView {
    /**
     * Set only when the host context implements InquireRequestListener; without it, item actions
     * do nothing.
     */
    private var listener: InquireRequestListener? = null

    /**
     * Activity scope lets this view model be shared with other fragments of the same activity; its
     * result LiveData is what triggers a reload here.
     */
    val consultationViewModel: InquiryViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = InquiryViewModel() as T
        }
    }
    /**
     * Fragment scope gives each instance its own list; a missing selectable flag falls back to
     * false.
     */
    private val requestsViewModel: RequestsListViewModel by viewModels {
        RequestsStatusFactory(requireContext(), arguments?.getParcelable(ARG_STATUS), arguments?.getBoolean(ARG_SELECTABLE) ?: false)
    }

    /**
     * Built lazily on first use; it is given this fragment for item actions and refreshItems as a
     * function reference.
     */
    override val adapter: Consultant by lazy {
        Consultant(Inquire.DIFF_CALLBACK,
            viewModel.statuses, viewModel.urgent, this,  this::refreshItems)
    }

    /**
     * Points the base class's viewModel at the fragment-scoped instance.
     */
    override val viewModel: RequestsListViewModel get() = requestsViewModel

    override fun getLayoutId(): Int = R.layout.fragment_my_inquire_requests

    override fun onViewReady() {
        super.onViewReady()

        binding.refreshLayout.setOnRefreshListener(this::onRefreshSwiped)
        binding.createInquiryContainer.setOnClickListener(this::launchFreeConsultation)

        // reload the list whenever the shared view model reports a change
        consultationViewModel.repository.resultLiveData.observe(viewLifecycleOwner) {
            refreshItems()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InquireRequestListener)
            listener = context
    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)

        // A failure hides the empty layout whether or not this is a refresh.
        if (state.status == TaskStatus.FAILED) {
            binding.emptyLayout.visibility = View.GONE
        }
        if (isRefresh) {
            // The spinner stays visible only while the state is RUNNING.
            binding.refreshLayout.isRefreshing = state.status == TaskStatus.RUNNING

            // keep the list at its first visible item after a refresh
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val visibleItem = layoutManager.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition returns NO_POSITION when nothing is laid out, for
            // example with an empty list, and then no scroll happens.
            if (visibleItem != RecyclerView.NO_POSITION) {
                binding.recyclerView.scrollToPosition(visibleItem)
            }

            // Errors are passed to the controller only on refresh states.
            if (state.status == TaskStatus.FAILED && state.error != null) {
                controller.handleException(state.error!!)
            }

            // Only an Int payload of exactly 0 shows the empty layout. For example, payload 0 with
            // an AllFilter status also shows the create-inquiry button, while a payload of 5 or a
            // non-Int payload hides the empty layout.
            if (state.payLoad is Int && state.payLoad == 0) {
                binding.emptyLayout.visibility = View.VISIBLE
                if (viewModel.statuses is AllFilter)
                    binding.createInquiryContainer.visibility = View.VISIBLE
                else
                    binding.createInquiryContainer.visibility = View.GONE

            } else {
                binding.emptyLayout.visibility = View.GONE
            }
        }
    }

    override fun onItemAction(position: Int, action: ActionType?) {
        // Positions outside the adapter range are ignored, and so is a null item; any action other
        // than the three listed, or null, does nothing.
        if (position >= 0 && position < adapter.itemCount) {
            adapter.getItem(position)
                ?.let {
                    when (action) {
                        ActionType.DETAILS -> listener?.onRecapRequested(it)
                        ActionType.EDIT_NOTES -> listener?.onNoteRequested(it)
                        ActionType.DEACTIVATE -> listener?.onDeactivateRequested(it)
                        else -> {}
                    }
                }
        }
    }

    override fun initAdapter() {
        // Leaves the adapter and layout manager in place when this runs again for the same view.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * The error view is cleared before the reload so that an old error does not stay on screen.
     */
    private fun refreshItems() {
        resetErrorView()
        viewModel.refresh()
    }

    private fun onRefreshSwiped() {
        refreshItems()
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the new activity, and
     * finishing this activity straight away leaves the consultation screen in its place.
     */
    private fun launchFreeConsultation(view: View) {
        val intent = Intent(context, FreeConsultationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    companion object {
        const val ARG_SELECTABLE = "argSelectable"
        const val ARG_STATUS = "argStatus"
        /**
         * Static fragment factory method for instantiating the fragment with the status whose
         * requests it lists
         *
         * @param status The status stored in the fragment arguments
         * @param isSelectable A flag to indicate whether the adapter is in select mode
         * @return An instance of [InquiryRequestsFragment]
         */
        fun newInstance(status: ApiService, isSelectable: Boolean = false) =
                InquiryRequestsFragment().apply {
                    // Fragment arguments survive recreation, so the view model factory reads the
                    // same status and flag after a configuration change.
                    arguments = Bundle().apply {
                        putParcelable(ARG_STATUS, status)
                        putBoolean(ARG_SELECTABLE, isSelectable)
                    }
                }
    }
}
