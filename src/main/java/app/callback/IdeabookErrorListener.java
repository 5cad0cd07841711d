package app.callback;

import com.online.homify.model.IdeaBookBody;

/**
 * Told when an ideabook can't be saved because no one is signed in; the body is kept so the save
 * can go on after sign-in.
 */
public interface IdeabookErrorListener {

    /**
     * body is the pending save to carry on with after sign-in.
     */
    void onSignInRequired(IdeaBookBody body);
}
