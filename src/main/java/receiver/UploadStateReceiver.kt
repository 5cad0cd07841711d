package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.browse.ResultStatus
import com.online.homify.R
import com.online.homify.model.ImageUploadingServiceStatus

/**
 * Receives the states that an upload service (DiyUploadService's subclasses,
 * UploadImagesFoDiyQuestionService) broadcasts under "EXTRA_STATE": a finished upload is handed
 * on, a failed one is told to the user, with the service's reason when it sends one.
 */
class UploadStateReceiver(private val onUploaded: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a state, or with a state of another type, is ignored.
        val status = intent.getSerializableExtra("EXTRA_STATE") as? ImageUploadingServiceStatus ?: return
        // Any state other than success or error does nothing.
        if (status.state == ResultStatus.SUCCESS) onUploaded()
        // the service's reason (a message payload), else the general one
        if (status.state == ResultStatus.ERROR) Toast.makeText(context, status.payload as? String ?: context.getString(R.string.label_upload_failed), Toast.LENGTH_LONG).show()
    }
}
