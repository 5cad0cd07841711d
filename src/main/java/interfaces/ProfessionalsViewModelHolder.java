package interfaces;

import androidx.appcompat.app.AppCompatActivity;

import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.UserAccount;

/**
 * The home screen as the host of its pages and of the activity-scoped view model they share: told
 * when the user was loaded or a DIY project saved, and asked to save photos to ideabooks.
 */
public interface ProfessionalsViewModelHolder {
    /**
     * The activity that the shared view model is scoped to; pages reach it here.
     */
    AppCompatActivity getActivity();

    /** @param userAccount the signed-in user as loaded, or null */
    void onUserLoaded(UserAccount userAccount);

    /**
     * Called with the id of the DIY project just saved.
     */
    void onDiyProjectSaved(String diyProjectId);

    /** Shows or hides the favorites and messages badges. */
    void updateBadges();

    /**
     * The ideabook body ready to save, as handed on by UploadCallback.onIdeabookBodyGenerated.
     */
    void onIdeabookBody(IdeaBookBody ideabookBody);

    /** Opens the free consultation; see FreeConsultationContract. */
    void onBooleanResult(boolean z);

    void onSaveRequested(Integer i, Integer style, String str, IdeaBook ideaBook);
}
