/*
 * Shows a dialog that cannot be cancelled and reports upload progress from a ResultStatus
 * LiveData. The caller gets that LiveData through getStatus and posts states to it. PROCESSING and
 * PROGRESSING show a spinner, UPLOADED shows publishing text, ERROR shows two buttons and SUCCESS
 * closes the dialog. A retry listener comes from the parent fragment or the activity when
 * attached.
 */
package app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.browse.ResultStatus
import callbacks.UploadRetryListener
import app.databinding.ProgressRetryBaseBinding
import com.online.homify.R

class UploadDialogFragment : LoggedSupportFragment() {

    private lateinit var binding: ProgressRetryBaseBinding

    /**
     * Shared with the caller through getStatus; the observer in onCreateView maps each value to
     * the dialog's widgets.
     */
    private val statusLiveData
            : MutableLiveData<ResultStatus> = MutableLiveData()
    /**
     * Read only when PROGRESSING is observed, so set it before posting that state; null falls back
     * to the default uploading string.
     */
    private var statusText: String? = null

    private var refreshListener: UploadRetryListener? = null

    /**
     * Asks the listener, if any, to retry the upload and then closes the dialog; with no listener
     * it only closes.
     */
    private fun onCancelClick(view: View) {
        refreshListener?.retryUpload()
        dismiss()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity. If neither implements
        // UploadRetryListener, the listener stays null.
        refreshListener = parentFragment as? UploadRetryListener ?: context as? UploadRetryListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do nothing, so the dialog closes only through a button
        // or a SUCCESS status.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_image_uploading, container, false)

        // The retry button routes to onCancelClick, which retries, and the cancel button routes to
        // onRetryClick, which only dismisses.
        binding.retryButton.setOnClickListener { onCancelClick(it) }
        binding.cancelButton.setOnClickListener { onRetryClick(it) }

        // Resets the status on every view creation, so any value posted before the view exists is
        // replaced by PROCESSING.
        statusLiveData.value = ResultStatus.PROCESSING
        statusLiveData.observe(viewLifecycleOwner) {
            when (it) {
                ResultStatus.PROCESSING, ResultStatus.PROGRESSING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressText.text = if (it == ResultStatus.PROGRESSING)
                        statusText ?: getString(R.string.snackbar_uploading)
                    else
                        getString(R.string.snackbar_uploading)
                    binding.cancelButton.visibility = View.GONE
                    binding.retryButton.visibility = View.GONE
                }
                ResultStatus.UPLOADED -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressText.setText(R.string.publishing)
                    binding.cancelButton.visibility = View.GONE
                    binding.retryButton.visibility = View.GONE
                }
                ResultStatus.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    binding.progressText.setText(R.string.label_upload_failed)
                    binding.cancelButton.visibility = View.VISIBLE
                    binding.retryButton.visibility = View.VISIBLE
                }
                // Closing on SUCCESS removes the view, which also ends this observer's lifecycle.
                ResultStatus.SUCCESS -> {
                    dismiss()
                }
                else -> {}
            }
        }
        return binding.root
    }

    private fun onRetryClick(view: View) {
        dismiss()
    }

    fun getStatusText(): String? {
        return statusText
    }

    /**
     * Returns the live mutable object rather than a copy, so callers drive the dialog's state
     * directly.
     */
    fun getStatus(): MutableLiveData<ResultStatus> {
        return statusLiveData
    }

    fun setStatusText(text: String?) {
        statusText = text
    }

}
