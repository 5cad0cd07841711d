/*
 * Shows the final recap step of a consultation request form and runs its upload. initViews stacks
 * child recap fragments into one container, depending on which answers the activity-scoped
 * RequestFormViewModel holds. startUpload registers a broadcast receiver, shows a progress dialog
 * and starts the upload service, whose broadcasts come back through onUploadResult. On success the
 * receiver is dropped and the request is submitted. On an error the photos and summary go back
 * into the view model, and three error codes log the user out and launch the login contract, whose
 * success restarts the upload.
 */
package app.ui.fragments

import app.analytics.AnalyticsFacade
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.browse.ProjectType
import app.browse.ResultStatus
import callbacks.ProjectProposal
import callbacks.UploadRetryListener
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.model.FreeConsultationPhotoInUpload
import com.online.homify.model.FreeConsultationRequestBody
import com.online.homify.model.ImageUploadingServiceStatus
import app.contracts.NotLoggedInContract
import app.error.ErrorHandler
import receiver.UploadReceiver
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import app.viewmodel2.RequestFormViewModel

class FreeConsultationRecapFragment3 : BaseFragment<ViewDataBinding>(), UploadRetryListener,
    ProjectProposal {
	private var progressDialog: UploadDialogFragment? = null
	private var uploadReceiver: UploadReceiver? = null
	private var resultLauncher: ActivityResultLauncher<Boolean?>? = null
	
	private fun startUploadService(intent: Intent) {
		// From API 26 a service has to be started through startForegroundService when the app may
		// be in the background, and that service must then call startForeground; older releases
		// use plain startService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			requireActivity().startForegroundService(intent)
		} else {
			requireActivity().startService(intent)
		}
	}
	
	/**
	 * Activity scope lets every form step share one state; the factory builds a
	 * RequestFormViewModel only the first time it is asked for one in that activity.
	 */
	private val formViewModel: RequestFormViewModel by activityViewModels {
		object : ViewModelProvider.Factory {
			@Suppress("UNCHECKED_CAST")
			override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestFormViewModel() as T
		}
	}
	
	override fun getLayoutId(): Int = R.layout.fragment_free_consultation_request_recap
	
	/**
	 * All children go in one transaction in a fixed order, with the contact recap always last;
	 * each of the first two is added only when both its questions and its answers are present.
	 */
	override fun initViews() {
		val transaction = childFragmentManager.beginTransaction()
		// Add the general questions fragment if it's necessary
		if (formViewModel.generalQuestions != null && formViewModel.answersLiveData.value != null) {
			transaction.add(R.id.ll_fragmentContainer, RecapGeneralFragment.create())
		}
		if (formViewModel.specQuestions != null && formViewModel.specAnswersLiveData.value != null) {
			transaction.add(R.id.ll_fragmentContainer, ProjectRecapFragment.create())
		}
		transaction.add(R.id.ll_fragmentContainer, RecapContactFragment.create())
		transaction.commit()
	}
	
	override fun startUpload(): Boolean {
		// The receiver is created and registered only once, so a retry reuses it instead of
		// registering a second copy for the same action.
		if (uploadReceiver == null) {
			uploadReceiver = UploadReceiver(this)
			HelperFunctions.registerReceiverForAction(
				context,
				uploadReceiver,
				"FREE_CON_UPLOAD_BROADCAST"
			)
		}
		
		// A dialog left over from an earlier attempt is dismissed first, so only one progress
		// dialog is on screen.
		if (progressDialog?.isAdded == true) {
			progressDialog?.dismiss()
		}
		
		progressDialog = UploadDialogFragment().also { it.show(childFragmentManager, UploadDialogFragment::class.java.simpleName) }
		startUploadService(formViewModel.createUploadIntent(requireActivity()))
		return false
	}
	
	override fun onAttach(context: Context) {
		// Launchers must be registered before the fragment is created, which is why this runs in
		// onAttach.
		resultLauncher = registerForActivityResult(NotLoggedInContract()) { success ->
            onPermissionResult(success)
        }
		super.onAttach(context)
	}
	
	private fun onPermissionResult(success: Boolean) {
		// A successful login clears the stored summary and restarts the upload; a cancelled or
		// failed login changes nothing.
		if (success) {
			formViewModel.clearSummary()
			startUpload()
		}
	}
	
	override fun onDetach() {
		if (progressDialog?.isAdded == true) {
			progressDialog?.dismiss()
		}
		// Pairs with the registration in startUpload; nulling the field lets the next startUpload
		// register a fresh receiver.
		HelperFunctions.unregisterReceiver(context, uploadReceiver)
		uploadReceiver = null
		super.onDetach()
	}
	
	override fun onResume() {
		super.onResume()
		// Runs on every resume, so the shared header shows the recap message and step again after
		// returning from another screen.
		formViewModel.messageLiveData.value = getString(R.string.is_everything_correct)
		formViewModel.stepLiveData.value = ProjectType.REQUEST_RECAP
	}
	
	override fun onUploadResult(
        status: ImageUploadingServiceStatus, photos: ArrayList<FreeConsultationPhotoInUpload>?,
        requestBody: FreeConsultationRequestBody?
    ) {
		// Results can still arrive after the fragment is detached, and requireContext would throw
		// then.
		if (!isAdded) return
		
		if (status.state == ResultStatus.SUCCESS) {
			HelperFunctions.unregisterReceiver(context, uploadReceiver)
			uploadReceiver = null
            AnalyticsFacade.trackAuthorFollow(SharedPreferenceHelper.getInstance().getUser(HomifyApp.appContext()))
			formViewModel.submitRequest()
		} else if (status.state == ResultStatus.PROGRESSING && status.payload is String) {
			progressDialog?.setStatusText(status.payload as String?)
		} else if (status.state == ResultStatus.ERROR) {
			// Every error saves the photos and request body in the view model, so a retry or the
			// post-login restart can pick them up.
			formViewModel.setPhotosAndSummary(photos, requestBody)
			if (status.payload is HomifyException) {
				// The receiver is unregistered here only when the dialog was still showing.
				if (progressDialog?.isAdded == true) {
					progressDialog?.dismiss()
					HelperFunctions.unregisterReceiver(context, uploadReceiver)
					uploadReceiver = null
				}
				val exception = status.payload as HomifyException
				// logout and redirect to auth screen
				if (exception.errorBody.errorCode == 487 || exception.errorBody.errorCode == 497 || exception.errorBody.errorCode == 490) {
					SharedPreferenceHelper.getInstance()
						.logout(context?.applicationContext ?: HomifyApp.appContext())
					resultLauncher?.launch(null)
				}
				Toast.makeText(requireContext(), ErrorHandler.getErrorMessage(exception, context), Toast.LENGTH_SHORT).show()
				return
			}
		}
		// Reached for success, progress and any error whose payload is not a HomifyException, so
		// the dialog can switch to the new state.
		progressDialog?.getStatus()?.value = status.state
	}
	
	/**
	 * Reruns startUpload, which keeps the existing receiver and replaces the dialog.
	 */
	override fun retryUpload() {
		startUpload()
	}
	
	override fun onCancel() {
	}
	
	companion object {
		/**
		 * Creates an instance of [FreeConsultationRecapFragment3].
		 *
		 * @return an instance of [FreeConsultationRecapFragment3].
		 */
		fun newInstance(): FreeConsultationRecapFragment3 {
			return FreeConsultationRecapFragment3()
		}
	}
}
