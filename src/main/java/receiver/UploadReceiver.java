/*
 * Turns an upload-status broadcast into one call on a ProjectProposal. It reads the status from
 * the intent and drops intents that carry none. The photo list and request body extras are passed
 * on as found, and either may be null when the sender left it out.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import callbacks.ProjectProposal;

import com.online.homify.model.FreeConsultationPhotoInUpload;
import com.online.homify.model.FreeConsultationRequestBody;
import com.online.homify.model.ImageUploadingServiceStatus;

import java.util.ArrayList;

/**
 * Receives the states that UploadFreeConsultationService broadcasts ("FREE_CON_UPLOAD_BROADCAST")
 * and hands each to the listener, with the photos and request body that come with an error.
 */
public class UploadReceiver extends BroadcastReceiver {

    private final ProjectProposal listener;

    public UploadReceiver(ProjectProposal listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings({"unchecked", "deprecation"})
    public void onReceive(Context context, Intent intent) {
        ImageUploadingServiceStatus status =
                (ImageUploadingServiceStatus) intent.getSerializableExtra("EXTRA_STATE");
        // Broadcasts without a status end here, so the listener never receives a null status.
        if (status == null) {
            return;
        }
        // Unchecked cast: the Serializable extra is assumed to be an ArrayList of photos, and it
        // is null when absent.
        ArrayList<FreeConsultationPhotoInUpload> photos =
                (ArrayList<FreeConsultationPhotoInUpload>) intent.getSerializableExtra("freeConsultationPhotos");
        FreeConsultationRequestBody requestBody = intent.getParcelableExtra("freeConsultationRequestBody");
        listener.onUploadResult(status, photos, requestBody);
    }
}
