package managers;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.error.ImagePicker;
import app.util.Logger;
import app.viewmodel.IdeabookViewModel;

import com.online.homify.app.HomifyApp;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;

import interfaces.CameraCallback;
import interfaces.SnackbarHost;
import interfaces.UploadCallback;

import kotlin.Unit;

/**
 * The home screen's saving to ideabooks: it keeps the ideabook a signed-out user asked to save
 * until sign-in ({@link #saveBody}, {@link #refresh}), saves it through the backend and tells the
 * host how that goes; and it lets the user take or pick a photo for an ideabook
 * ({@link #openCamera}), whose Uri the host hands back ({@link #setPhotoUri}).
 */
public class IdeabookManager {

    private final String tag;
    private final AppCompatActivity activity;
    private final UploadCallback uploadCallback;
    private final SnackbarHost snackbarHost;
    private final ImagePicker imagePicker;

    private IdeaBookBody pendingBody;
    private Uri photoUri;
    private Integer targetIdeabookId;
    private IdeabookViewModel ideabooks;

    /**
     * One host object must be all four at once; the manager keeps it in each role.
     */
    public <H extends AppCompatActivity & UploadCallback & CameraCallback & SnackbarHost> IdeabookManager(String tag, H host) {
        this.tag = tag;
        this.activity = host;
        this.uploadCallback = host;
        this.snackbarHost = host;
        this.imagePicker = new ImagePicker(tag, host,
                () -> !host.isFinishing(),
                mimeType -> {
                    host.onStringResult(mimeType);
                    return Unit.INSTANCE;
                },
                uri -> {
                    // The picked or taken image is kept before the host hears of it, so
                    // getPhotoUri returns it already.
                    photoUri = uri;
                    host.openPhotoSelection(uri);
                    return Unit.INSTANCE;
                });
    }

    /** Keeps the ideabook to save; {@link #refresh} saves it once the user is signed in. */
    public void saveBody(IdeaBookBody body) {
        pendingBody = body;
    }

    /** Saves the kept ideabook, if any; the host hears when the save starts and ends. */
    public void refresh() {
        final IdeaBookBody body = pendingBody;
        if (body == null) {
            return;
        }
        // The body is cleared before the save, so a second refresh cannot save it twice.
        pendingBody = null;
        // The view model is made on the first save only, so its observers are added once. They are
        // bound to the activity's lifecycle.
        if (ideabooks == null) {
            ideabooks = new IdeabookViewModel(activity.getApplicationContext());
            ideabooks.getSavedIdeabook().observe(activity, this::onSaved);
            // a failed save ends the "uploading" message
            ideabooks.getErrorLiveData().observe(activity, error -> snackbarHost.dismissSnackbar());
        }
        // The host hears of the start before the request is made, so the "uploading" message is up
        // first.
        uploadCallback.onUploadStarted();
        ideabooks.saveIdeabook(body);
    }

    private void onSaved(IdeaBook ideabook) {
        // A save with no ideabook or no id counts as failed.
        if (ideabook != null && ideabook.getIdeaBookId() != null) {
            // This check relies on IdeaBook's equals; it keeps a repeated result from being listed
            // twice. New ideabooks go first in the list.
            if (!HomifyApp.getItems().contains(ideabook)) {
                HomifyApp.getItems().add(0, ideabook);
            }
            // The style and the action id are always 0 from here.
            uploadCallback.onUploadFinished(ideabook.getIdeaBookId(), 0, 0);
        } else {
            snackbarHost.dismissSnackbar();
        }
    }

    /** Offers the camera and the gallery for a photo of the given ideabook (null: a new one). */
    public void openCamera(Integer ideabookId) {
        // Null means the photo is for a new ideabook.
        targetIdeabookId = ideabookId;
        imagePicker.dispatchChange();
    }

    public void setPhotoUri(Uri uri) {
        photoUri = uri;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * The photo taken or picked for {@link #openCamera}'s ideabook is ready. The backend has no
     * call that takes a photo from the device into an ideabook, so it is only kept (see
     * {@link #getPhotoUri}).
     */
    public void processPhoto() {
        Logger.tag(tag).debug("photo for ideabook " + targetIdeabookId + ": " + photoUri);
    }

    /** Forgets the photo and the ideabook it was for, and deletes a photo taken for it. */
    public void reset() {
        photoUri = null;
        targetIdeabookId = null;
        // The picker deletes a photo it took for this ideabook.
        imagePicker.clear();
    }
}
