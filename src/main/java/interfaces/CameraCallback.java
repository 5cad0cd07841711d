package interfaces;

import android.net.Uri;

/**
 * Host that takes a photo with the camera into the given file, or picks one of the given type
 * from the gallery, for managers.IdeabookManager.
 */
public interface CameraCallback {
    /**
     * The file the camera writes the photo to, or the picked image.
     */
    void openPhotoSelection(Uri uri);

    /**
     * The MIME type of the files to offer from the gallery.
     */
    void onStringResult(String mimeType);
}
