package interfaces;

import com.online.homify.model.IdeaBookBody;

/**
 * Host told how saving a photo to an ideabook goes (see managers.IdeabookManager).
 */
public interface UploadCallback {
    /** The ideabook to save is ready; a signed-out user signs in first. */
    void onIdeabookBodyGenerated(IdeaBookBody body);

    /**
     * Called just before the save request; either onUploadFinished or a dismissed snackbar
     * follows.
     */
    void onUploadStarted();

    /**
     * @param ideabookId the ideabook the photo was saved to
     * @param style      the snackbar style (unused by the home screen)
     * @param actionId   the tab the save was started from, for tracking
     */
    void onUploadFinished(int ideabookId, int style, int actionId);
}
