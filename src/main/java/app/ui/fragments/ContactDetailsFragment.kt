/*
 * Collects one form step's contact details. A fragment-scoped ContactFormViewModel holds the
 * inputs bound to the layout, and an activity-scoped RequestFormViewModel is shared with the rest
 * of the form. Taps on fields launch pickers for a dialing code or a location, and each picker's
 * result is written back into the contact model. The launchers are registered during attach,
 * before any view exists, and the model's editing flag decides which location a picker result
 * fills. When the host calls validateStep and the contact model passes, its values are copied into
 * the shared model.
 */
package app.ui.fragments

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.ProjectType
import app.common.FormStep
import app.contracts.DialingCodeContract
import app.contracts.LocationContract
import app.databinding.FormInputBinding
import app.util.HelperFunctions
import app.viewmodel2.ContactFormViewModel
import app.viewmodel2.RequestFormViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp

class ContactDetailsFragment : BaseFragment<FormInputBinding>(), FormStep {

    /**
     * Both stay null until registerLaunchers runs from onAttach.
     */
    private var contactPickLauncher: ActivityResultLauncher<Unit>? = null
    private var choiceLauncher: ActivityResultLauncher<Unit>? = null

     /**
      * Scoped to this fragment, so the entered values last as long as the fragment does. The
      * factory ignores modelClass and builds the model with the fragment's context, falling back
      * to the application context; the !! throws if both are null.
      */
     private val contactViewModel: ContactFormViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ContactFormViewModel((context ?: HomifyApp.appContext())!!) as T
            }
        }
    }

    /**
     * Activity-scoped, so fragments of the same activity that ask for it this way share one
     * instance, and what validateStep and onResume write outlives this fragment.
     */
    private val leadViewModel: RequestFormViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RequestFormViewModel() as T
            }
        }
    }

    private fun registerLaunchers() {
        // A non-null dialing code updates the contact model and moves focus to the code field; a
        // cancelled pick, which gives null, changes nothing.
        contactPickLauncher =
            registerForActivityResult(DialingCodeContract()) { code ->
                code?.let {
                    contactViewModel.onCountryCodeChanged(it)
                    binding.codeField.requestFocus(View.FOCUS_DOWN)
                }
            }

        // Results with a null or blank location are dropped. The editing flag, set by a click
        // handler just before launch, picks the target: false fills the primary location and moves
        // focus on, true fills the secondary one. A missing country code is passed as an empty
        // string.
        choiceLauncher =
            registerForActivityResult(LocationContract()) { data ->
                data?.let {
                    if (!it.location.isNullOrBlank()) {
                        if (!contactViewModel.editing) {
                            contactViewModel.onLocationSelected(
                                it.location,
                                it.latitude,
                                it.longitude,
                                it.countryCode.orEmpty()
                            )
                            binding.lastNameField.requestFocus(View.FOCUS_DOWN)
                        } else {
                            contactViewModel.setSecondaryLocation(
                                it.location,
                                it.latitude,
                                it.longitude,
                                it.countryCode.orEmpty()
                            )

                        }
                    }
                }
            }
    }

    // region Listeners

    private fun onSubmitClicked(view: View) {
        // Tapping the helper text opens the dialing-code picker, and its result arrives in the
        // callback registered in registerLaunchers.
        contactPickLauncher?.launch(Unit)
    }

    private fun onFirstOptionClicked(view: View) {
        // Must be set before launching, because the shared location callback reads it to route the
        // result; false sends it to onLocationSelected.
        contactViewModel.editing = false
        choiceLauncher?.launch(Unit)
    }

    private fun onSecondOptionClicked(view: View) {
        // True routes the next location result to setSecondaryLocation.
        contactViewModel.editing = true
        choiceLauncher?.launch(Unit)
    }
    // endregion

    override fun onAttach(context: Context) {
        // registerForActivityResult must be called before the fragment is created, and onAttach
        // runs ahead of onCreate, so registering here meets that rule.
        registerLaunchers()
        super.onAttach(context)
    }

    override fun initViews() {
        if (context != null) {
            // The list order fixes the spinner positions: 0 for both_mobile_email, 1 for
            // label_mobile_number and 2 for email.
            val adapter = ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                ArrayList<String>().apply {
                    add(getString(R.string.both_mobile_email))
                    add(getString(R.string.label_mobile_number))
                    add(getString(R.string.email))
                })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.countrySpinner.adapter = adapter
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // With a lifecycle owner set, the layout observes the model's LiveData only while the view
        // exists.
        binding.setViewModel(contactViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.firstNameField.setOnClickListener(::onFirstOptionClicked)

        binding.noteField.setOnClickListener(::onSecondOptionClicked)

        binding.helperText.setOnClickListener(::onSubmitClicked)

        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // The raw position (0, 1 or 2) is passed on, so reordering the adapter list
                // changes what each value means.
                leadViewModel.setContactMethod(i)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}

        }
    }


    override fun onResume() {
        super.onResume()
        // Set on every resume, so coming back to this step restores its message and step marker in
        // the shared model.
        leadViewModel.messageLiveData.value = getString(R.string.your_contact_information)
        leadViewModel.stepLiveData.value = ProjectType.CONTACT_DETAILS
    }

    override fun validateStep(): Boolean {
        binding.root.requestFocus()
       val valid = contactViewModel.isValid()
        if (valid) {
            // Runs only when the contact model is valid, so an invalid step leaves the shared
            // model untouched. The phone is the prefix and the number joined by
            // HelperFunctions.joinWithDash, and consentGiven falls back to true when
            // useCurrentLocation holds null.
            leadViewModel.setUserDetails(
                lastName = contactViewModel.countryCodeInput.text.value,
                firstName = contactViewModel.regionInput.text.value,
                summary = contactViewModel.addressInput.text.value,
                minBudget = contactViewModel.latitude,
                maxBudget = contactViewModel.longitude,
                postcode = contactViewModel.countryCode,
                email = contactViewModel.emailInput.text.value,
                phone = HelperFunctions.joinWithDash(
                    contactViewModel.countryCodePrefix.value,
                    contactViewModel.phoneInput.text.value
                ),
                address = contactViewModel.secondaryAddressInput.text.value,
                latitude = contactViewModel.secondaryLatitude,
                longitude = contactViewModel.secondaryLongitude,
                city = contactViewModel.secondaryCountryCode,
                consentGiven = contactViewModel.useCurrentLocation.value ?: true
            )
        }
        return valid
    }

    /**
     * Empty, so a reset leaves this step's inputs as they are.
     */
    override fun resetStep() {

    }

    companion object {

        fun newInstance(): ContactDetailsFragment {
            return ContactDetailsFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_free_consultation_contact_details
    }

    override fun createViewModel(): BaseViewModel<*> {
        return contactViewModel
    }
}
