/*
 * Fills a recap layout with the contact details of the inquiry held in the activity-shared
 * InquiryViewModel. All text is set from one observer on viewModel.inquiry, so the screen
 * refreshes whenever that LiveData emits. Each missing field becomes an empty string rather than
 * hiding its view. The contact-method line and the remark views are the exceptions: they toggle
 * visibility. The binding is inflated by initBinding with this fragment as its lifecycle owner.
 */
package app.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.databinding.DetailsBindingBase
import app.util.ContactUtils
import app.util.SharedPreferenceHelper
import app.viewmodel2.FreeConsultationViewModelFactory
import app.viewmodel2.InquiryViewModel
import com.online.homify.R

class FreeConsultationRecapFragment2 : BaseFragment<DetailsBindingBase>() {

    private val viewModel: InquiryViewModel by activityViewModels { FreeConsultationViewModelFactory() }

    override fun onViewReady() {
        super.onViewReady()
        // Tied to viewLifecycleOwner, so updates stop with the view; null emissions are skipped by
        // ?.run.
        viewModel.inquiry.observe(viewLifecycleOwner) {
            it?.run {
                binding.locationView.text =
                    "${request?.user?.firstName ?: ""} ${request?.user?.lastName ?: ""}"
                binding.priceView.text = request?.user?.postalCode ?: ""
                binding.timeView.text = request?.user?.email ?: ""
                binding.countView.text = request?.user?.mobileNumber ?: ""

                // The project location wins, then the professional's location, and the label
                // prefix is shown even when both are null.
                binding.addressView.text = getString(R.string.project_location) + ": " +
                        ((request?.project?.location
                            ?: request?.professional?.location) ?: "")

                if (request?.user?.contactMethod.isNullOrBlank()) {
                    binding.nameView.visibility = View.GONE
                } else {
                    // Without a context the old text stays but the view is still made visible
                    // below.
                    if (context != null) {
                        binding.nameView.text = getString(
                            R.string.preferred_method,
                            ContactUtils.getPreferredMethodText(requireContext(), request!!.user!!.contactMethod)
                        )
                    }
                    binding.nameView.visibility = View.VISIBLE
                }

                // The remark is shown only when the request belongs to the signed-in user
                val userId = SharedPreferenceHelper.getInstance().getUser(context)?.id
                // With no stored user, userId is null and the remark still shows when the
                // request's userId is also null.
                if (remark != null && userId == request?.user?.userId) {
                    binding.dateView.visibility = View.VISIBLE
                    binding.ratingView.visibility = View.VISIBLE
                    binding.ratingView.text = remark
                } else {
                    binding.dateView.visibility = View.GONE
                    binding.ratingView.visibility = View.GONE
                }
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        // Throws if inflater is null.
        binding = DataBindingUtil.inflate(
            inflater!!,
            getLayoutId(), container, false
        )

        // Removes every compound drawable from categoryView.
        binding.categoryView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.lifecycleOwner = this
    }

    override fun getLayoutId() = R.layout.fragment_f_c_r_recap_contact

    override fun onResume() {
        super.onResume()
        // initViews runs on every resume; here it is empty.
        initViews()
    }

    override fun initViews() {

    }

    companion object {
        fun newInstance() = FreeConsultationRecapFragment2()
    }
}
