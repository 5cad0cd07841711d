package cb;

import com.online.homify.model.Professional;

/**
 * Host of a professional's profile: the professional shown, and the contact actions of its card.
 */
public interface ProfileListener {
    String getProfessionalId();

    Professional getProfessional();

    /**
     * These contact actions all act on the professional shown.
     */
    void callProfessional();

    void onMessageClick();

    void openReviews();
}
