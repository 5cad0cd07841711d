/*
 * Shows the recap of one inquiry held in an InquiryViewModel shared across the activity, taking
 * the inquiry from the hosting RecapHost when the model is still empty. initViews stacks child
 * recap fragments into one container, chosen by which question sets the inquiry's request carries.
 * Each repository result triggers submitPending, and each inquiry change invalidates the options
 * menu so onCreateOptionsMenu decides again whether to offer it. Edit and deactivate choices from
 * that menu are passed back to the host with the current inquiry.
 */
package app.ui.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.listener.RecapHost
import app.util.SharedPreferenceHelper
import app.viewmodel2.FreeConsultationViewModelFactory
import app.viewmodel2.InquiryViewModel
import com.online.homify.R

class FreeConsultationRecapFragment : BaseFragment<ViewDataBinding>() {

    /**
     * Activity scope means this fragment, its host and any sibling recap fragments all read the
     * same inquiry.
     */
    private val viewModel:InquiryViewModel by activityViewModels(
            factoryProducer = {FreeConsultationViewModelFactory()}
    )



    override fun initViews() {
        // If the host is not a RecapHost, the inquiry stays null and no child fragments are added.
        if (viewModel.inquiry.value==null){
            viewModel.inquiry.value = recapListener?.getCurrentInquiry()
        }
        viewModel.inquiry.value?.let {
            // The order of the add calls sets the stacking order: general questions first, then
            // project form answers, with FreeConsultationRecapFragment2 always added last.
            val transaction = childFragmentManager.beginTransaction()
            if (it.request?.generalQuestions!=null) {
                transaction.add(R.id.ll_fragmentContainer, InquireRecapFragment.create())
            }
            if (it.request?.formQuestions!=null) {
                transaction.add(R.id.ll_fragmentContainer, RecapProjectFragment.newInstance())
            }
            transaction.add(R.id.ll_fragmentContainer,FreeConsultationRecapFragment2.newInstance())
            transaction.commit()
        }
    }


    override fun onViewReady() {
        super.onViewReady()
        viewModel.repository.resultLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.submitPending()
        })
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu follows the
        // current inquiry.
        viewModel.inquiry.observe(viewLifecycleOwner, Observer {
            activity?.invalidateOptionsMenu()
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_free_consultation_request_recap
    }

    override fun initBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        super.initBinding(inflater, container)
        // Without this flag, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Set only in onAttach, and only when the context implements RecapHost; otherwise every host
     * call made through it is skipped.
     */
    private var recapListener: RecapHost? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecapHost) {
            recapListener = context
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val user = SharedPreferenceHelper.getInstance().getUser(context)
        val userId = user?.id

        // Repeats the host fallback so the menu check does not depend on initViews having filled
        // the model first.
        if (viewModel.inquiry.value==null){
            viewModel.inquiry.value = recapListener?.getCurrentInquiry()
        }
        if (viewModel.inquiry.value!=null) {
            // The menu appears only when the status is not 3 and the request's user id equals the
            // stored user's id; when both ids are null they compare equal.
            if (!(viewModel.inquiry.value?.status==3) && viewModel.inquiry.value?.request?.user?.userId==userId) {
                inflater.inflate(R.menu.menu_my_inquire_action, menu)
                // Lets the menu items' icons show in the overflow list.
                if (menu is MenuBuilder) {
                    menu.setOptionalIconsVisible(true)
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // These items exist only if the inquiry was non-null when the menu was built.
            R.id.action_edit_inquire_note -> recapListener?.onNoteRequested(viewModel.inquiry.value!!)
            R.id.action_deactivate_inquire -> recapListener?.onDeactivateRequested(viewModel.inquiry.value!!)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun newInstance(): FreeConsultationRecapFragment {
            return FreeConsultationRecapFragment()
        }


    }


}
