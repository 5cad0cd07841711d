/*
 * Shows a read-only summary of the contact details held in a RequestFormViewModel shared across
 * the activity. initViews copies the view model's fields into the bound text views, and onResume
 * runs it again so the summary follows the current values. Tapping categoryView flags the recap
 * and moves the shared step to CONTACT_DETAILS.
 */
package app.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.browse.ProjectType
import app.databinding.DetailsBindingBase
import app.util.ContactUtils
import app.viewmodel2.RequestFormViewModel
import com.online.homify.R

class RecapContactFragment : BaseFragment<DetailsBindingBase>() {
    /**
     * Scoped to the activity, so the values read here are those other screens of the same activity
     * wrote; the factory runs only when no instance exists yet.
     */
    private val viewModel23: RequestFormViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RequestFormViewModel() as T
            }
        }
    }
    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_f_c_r_recap_contact

    private fun onContactClicked(view: View?) {
        // Set before the step changes, so stepLiveData observers already see recapPending as true.
        viewModel23.recapPending = true
        viewModel23.stepLiveData.value = ProjectType.CONTACT_DETAILS
    }

    override fun initViews() {
        // Null parts become empty strings, so with neither name set this shows a single space.
        binding.locationView.text = (viewModel23.firstName?: "") + " " +(viewModel23.lastName?: "")
        binding.priceView.text = viewModel23.email?: ""
        binding.dateView.text = viewModel23.phone?: ""
        binding.countView.text = viewModel23.postcode?: ""
        // Guards requireContext, which throws when the fragment has no context.
        if (context != null)
            binding.nameView.text =
                getString(R.string.preferred_method, ContactUtils.getPreferredMethodText(requireContext(), viewModel23.contactMethod))
        binding.addressView.text = getString(R.string.project_location) + ": " + (viewModel23.address?: "")
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.categoryView.setOnClickListener(this::onContactClicked)
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding =
            DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.setLifecycleOwner(this)
    }

    companion object {
        fun create(): RecapContactFragment {
            return RecapContactFragment()
        }
    }
    override fun onResume() {
        super.onResume()
        initViews()
    }
}
