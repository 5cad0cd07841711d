package callbacks;

import com.online.homify.model.FreeConsultationPhotoInUpload;
import com.online.homify.model.FreeConsultationRequestBody;
import com.online.homify.model.ImageUploadingServiceStatus;

import java.util.ArrayList;

/**
 * The step that sends a free consultation request: starts the upload of its photos and request,
 * and gets each state the upload service reports.
 */
public interface ProjectProposal {
    /** Starts the upload; @return whether the step is done at once (it waits for the upload). */
    boolean startUpload();

    /**
     * A state of the upload; on an error the photos and the request body come with it, so that a
     * retry can send them again.
     */
    void onUploadResult(ImageUploadingServiceStatus status,
                        ArrayList<FreeConsultationPhotoInUpload> photos,
                        FreeConsultationRequestBody requestBody);
}
