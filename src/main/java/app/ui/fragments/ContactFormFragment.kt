/*
 * Shows a contact form for one user passed in through the arguments, binds it to a
 * BaseProfileViewModel and reacts to that view model's LiveData. onAttach registers three result
 * launchers, and onCreate runs injection; initViews then fills the header, builds the footer links
 * and wires the listeners and observers. Results from the launched contracts flow back into the
 * view model. When the professionals list is emitted, the form either opens
 * DistributedMessageActivity or clears the reference list, may show a rating prompt, and finishes
 * the activity. reportError maps server error codes to dialogs, to logout, or to the base class
 * handling.
 */
package app.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.LocationResult
import app.contracts.DialingCodeContract
import app.contracts.LocationContract
import app.contracts.NotLoggedInEmailContract
import app.databinding.ProfileFormBinding
import dagger.android.support.AndroidSupportInjection
import app.error.ErrorHandler
import logging.AppLogger
import app.rating.RatingPromptHelper
import app.util.BindingAdapters
import app.util.HelperFunctions
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.viewmodel2.BaseProfileViewModel
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.app.isEligibleForPrompt
import com.online.homify.model.Professional
import com.online.homify.model.User
import com.online.homify.views.activities.DistributedMessageActivity

class ContactFormFragment : BaseFragment<ProfileFormBinding>() {

    /**
     * Set on ACTION_MOVE and cleared on every ACTION_UP, so a touch sequence with no movement
     * counts as a tap.
     */
    private var touchMoved: Boolean = false
    /**
     * Read from the arguments in populateForm; when it is null, the header block (location, name,
     * avatar) is skipped.
     */
    private var professional: User? = null
    /**
     * Both lateinit fields must be assigned before initViews or createViewModel run, otherwise
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var contactFormViewModel: BaseProfileViewModel
    lateinit var networkErrorManager: ErrorHandler

    /**
     * These stay null until onAttach registers them, so the ?.launch calls are no-ops before that.
     */
    private var nameLauncher: ActivityResultLauncher<Unit>? = null
    private var placeLauncher: ActivityResultLauncher<Unit>? = null
    private var permissionLauncher: ActivityResultLauncher<Boolean?>? = null

    companion object Factory {
        /**
         * Stores the user under "professional", the same key populateForm reads back.
         */
        fun newInstance(professional: User): ContactFormFragment {
            val f = ContactFormFragment()
            val args = Bundle()
            args.putParcelable("professional", professional)
            f.arguments = args
            return f
        }
    }

    /**
     * registerForActivityResult must be called before the fragment is created, which is why
     * onAttach calls this before super.onAttach.
     */
    private fun registerActivityResultLaunchers() {
        nameLauncher = registerForActivityResult(DialingCodeContract()) { result ->
            setNameFromResult(result)
        }
        placeLauncher = registerForActivityResult(LocationContract()) { result ->
            setPlaceFromResult(result)
        }
        permissionLauncher = registerForActivityResult(NotLoggedInEmailContract()) { result ->
            onStringSelected(result)
        }
    }

    private fun setNameFromResult(result: String?) {
        // A null result, as on cancel, leaves the form untouched.
        if (result != null) {
            binding.viewModel?.setCurrencySymbol(result)
            binding.nameField.requestFocus(View.FOCUS_DOWN)
            binding.viewModel?.saveWithPrefix(binding.nameField.text.toString())
        }
    }

    private fun setPlaceFromResult(result: LocationResult?) {
        // Only a non-blank location updates the view model; the cast to String holds because the
        // blank check already ruled out null.
        result?.run {
            if (location.isNullOrBlank().not()) {
                binding.viewModel?.apply {
                    onAreaChanged(location as String)
                    // this@run points at the LocationResult, because apply has made the view model
                    // the receiver.
                    setLocation(this@run.latitude, this@run.longitude)
                }
                binding.nameLayout.requestFocus(View.FOCUS_DOWN)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_contact_form

    override fun createViewModel(): BaseViewModel<*>? = contactFormViewModel

    private fun populateForm() {
        arguments?.run {
            professional = getParcelable("professional")
        }
        // Navigator, binding view model and lifecycle owner are set before onItemSelected, so the
        // bound views can observe the values it pushes.
        contactFormViewModel.setNavigator(this)
        binding.viewModel = contactFormViewModel
        binding.lifecycleOwner = this

        //Add profile detail
        contactFormViewModel.onItemSelected(professional)
        // once the profile's values are in, as edit profile does; a new user's empty fields show as such
        binding.root.post { contactFormViewModel.resetFields() }
        professional?.run {
            // For example, a city of "berlin" is capitalized by the helper and the country code is
            // turned into a country name, both filled into the contact_form_location format.
            binding.subtitleText.text = String.format(
                getString(R.string.contact_form_location),
                HelperFunctions.capitalize(city),
                HelperFunctions.getCountryName(country)
            )
            binding.descriptionText.text = displayName
            // The activity check guards requireActivity and requireContext, which throw when the
            // fragment is detached.
            activity?.let {
                Glide.with(requireActivity())
                    .load(
                        ImageUrlTransformer.ImageUrlBuilder(avatar, ImageConfig.ImageType.AVATAR)
                            .withThreeColumns(requireContext())
                            .build()
                    )
                    .placeholder(ImageConfig.placeholder)
                    .into(binding.profileAvatar)
            }
        }

        // style formatted text in counter text view
        val fullFooterMsg = String.format(
            getString(R.string.contact_form_foot_msg),
            getString(R.string.send),
            getString(R.string.privacy_policy),
            getString(R.string.privacy_email)
        )

        // Each of the three string ids marks a link span, and the callback receives the id of the
        // tapped span; onFooterLinkClicked handles only the privacy ones, so the send span does
        // nothing.
        BindingAdapters.setLinkText(
            binding.counterText,
            fullFooterMsg,
            { buttonId -> onFooterLinkClicked(buttonId) },
            R.color.colorHyperLink,
            R.string.send,
            R.string.privacy_policy,
            R.string.privacy_email
        )
    }

    private fun onFooterLinkClicked(id: Int) {
        if (id == R.string.privacy_policy) {
            HelperFunctions.openCustomTab(
                requireContext(),
                HelperFunctions.buildWebUrl(
                    requireContext(),
                    "/privacy"
                )
            )
        }
        // The text of the privacy_email resource is used as the recipient, with an empty subject.
        if (id == R.string.privacy_email)
            HelperFunctions.sendEmail(
                requireContext(),
                resources.getString(id),
                "",
                null
            )
    }

    /**
     * The touch listener on formScrollView never calls performClick, hence the lint suppression.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        populateForm()
        binding.bioField.setOnClickListener {
            onPrimaryClicked(it)
        }
        // Only true enables save and shows the snackbar; the false written back by the
        // professionals observer is ignored here.
        binding.viewModel?.isProfessionalReady?.observe(viewLifecycleOwner) {
            if (it) {
                binding.saveButton.isEnabled = true
                Snackbar.make(
                    requireActivity().findViewById(R.id.relativeLayout),
                    R.string.snackbar_contact_done,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

        binding.viewModel?.hasUnsavedChanges?.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.emailField.requestFocus()
                // Scrolls to the top so the focused email field is visible.
                binding.contentScrollView.scrollTo(0, 0)
            }
        }

        binding.viewModel?.sizeField?.let {
            it.enabled?.observe(viewLifecycleOwner) { enabled ->
                if (enabled == true) {
                    binding.addressLayout.requestFocus()
                    // Scrolls so that addressLayout, which has just taken focus, comes into view.
                    binding.contentScrollView.scrollTo(
                        0,
                        binding.addressLayout.y.toInt()
                    )
                }
            }
        }

        // The save button is off while the message is being sent.
        binding.viewModel?.loading?.observe(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it != true
        }

        binding.titleText.setOnClickListener {
            onSubmitClicked(it)
        }
        viewModel = contactFormViewModel
        observeError(networkErrorManager)
        // Fires for both empty and non-empty lists. Either way it resets isProfessionalReady and
        // closes the form, so the activity finishes even right after it starts
        // DistributedMessageActivity.
        binding.viewModel?.professionals?.observe(viewLifecycleOwner) { suggestions: List<Professional>? ->
            if (suggestions != null && suggestions.size > 0) {
                val intent = Intent(activity, DistributedMessageActivity::class.java)
                val bundle = Bundle()
                val name = binding.viewModel?.sizeField?.text?.value as String?
                val parts = HelperFunctions.splitName(name)
                // The first part from splitName loses its commas, so "Berlin," becomes "Berlin".
                bundle.putString("location", parts[0].replace(",", ""))
                bundle.putParcelableArrayList("suggestedProfessionals", ArrayList(suggestions))
                intent.putExtras(bundle)
                // track analytics
                if (HomifyApp.getLocale() != null) {
                    // getLocale is read twice, and the !! depends on the second read still being
                    // non-null.
                    AnalyticsFacade.trackAuthorUpdate(HomifyApp.getLocale()!!)
                }
                startActivity(intent)
            } else {
                HomifyApp.setReferenceList(null)
            }

            // prompt if requirements are met
            val app = activity?.application as? HomifyApp
            if (app?.isEligibleForPrompt() == true) {
                (activity as? BaseActivity<*>)?.let { RatingPromptHelper.show(it) }
            }
            binding.viewModel?.isProfessionalReady?.value = false
            closeContactForm()
        }

        // onFormTouched always returns false, so the scroll view still handles scrolling.
        binding.formScrollView.setOnTouchListener(View.OnTouchListener { v, event ->
            onFormTouched(v, event)
        })
    }

    private fun onFormTouched(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                touchMoved = true
            }
            // On an up event with no preceding move, focuses the email field and asks for the soft
            // keyboard.
            MotionEvent.ACTION_UP -> {
                if (!touchMoved) {
                    binding.emailField.requestFocus()
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.emailField, InputMethodManager.SHOW_IMPLICIT)
                }
                touchMoved = false
            }
        }
        return false
    }

    private fun onSubmitClicked(view: View?) {
        // Bound to titleText; its result arrives in setNameFromResult.
        nameLauncher?.launch(Unit)
    }

    private fun onPrimaryClicked(view: View?) {
        // Bound to bioField; its result arrives in setPlaceFromResult.
        placeLauncher?.launch(Unit)
    }

    /**
     * Reached only from the positive button of the 487 dialog; its result arrives in
     * onStringSelected.
     */
    private fun onSignInClicked(dialogInterface: DialogInterface, i: Int) {
        permissionLauncher?.launch(null)
    }

    private fun onOkFinish(dialog: DialogInterface?, i: Int) {
        activity?.finish()
    }

    private fun onStringSelected(result: String?) {
        result?.run {
            binding.viewModel?.onTitleTextChanged(result)
        }
    }

    fun closeContactForm() {
        // Does nothing once the fragment is detached; otherwise it re-enables save and then
        // finishes.
        activity?.run {
            binding.saveButton.isEnabled = true
            finish()
        }
    }

    override fun reportError(netErrorManager: ErrorHandler?, error: HomifyException?) {
        // If either argument is null, nothing is done, not even the base class handling.
        if (netErrorManager != null && error != null) {
            binding.saveButton.isEnabled = true
            // as edit profile does: the email's message, held back while it was typed, shows
            contactFormViewModel.setLoading(false)
            // The error body's code is read only when httpCode is non-zero; otherwise code is 0,
            // which falls through to the base handler.
            val code = if (error.httpCode != 0) error.errorBody.errorCode else 0
            AppLogger.log(code.toString())
            when (code) {
                // A 483 shows an OK dialog that finishes the activity.
                483 -> activity?.let { act ->
                    DialogUtils.showAlertDialog(
                        act, { _, _ -> this.onOkFinish(null, 0) },
                        positiveRes = R.string.ok,
                        messageRes = R.string.conversation_exceeded
                    )
                }
                // A 487 offers to sign in, which launches the NotLoggedInEmailContract, or to
                // cancel.
                487 -> activity?.let { act ->
                    DialogUtils.showAlertDialog(
                        act, { di, i -> this.onSignInClicked(di, i) },
                        positiveRes = R.string.sign_in,
                        negativeRes = R.string.cancel,
                        messageRes = R.string.alert_contact_email_exist
                    )
                }
                // A 490 or 497 logs the user out and closes the screen.
                490, 497 -> {
                    networkErrorManager.logout()
                    activity?.finish()
                }
                else -> super.reportError(netErrorManager, error)
            }
        }
    }

    override fun onAttach(context: Context) {
        registerActivityResultLaunchers()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected members exist for every later
        // lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on each resume, including a return from any of the launched contracts.
        AnalyticsFacade.trackScreen(Screen.CONTACT_FORM)
    }
}
