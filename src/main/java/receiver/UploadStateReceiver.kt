package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.online.homify.model.ImageUploadingServiceStatus

/**
 * Receives the states that an upload service (DiyUploadService's subclasses,
 * UploadImagesFoDiyQuestionService) broadcasts under "EXTRA_STATE" and hands each on.
 */
class UploadStateReceiver(private val onState: (ImageUploadingServiceStatus) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (intent.getSerializableExtra("EXTRA_STATE") as? ImageUploadingServiceStatus)?.let(onState)
    }
}
