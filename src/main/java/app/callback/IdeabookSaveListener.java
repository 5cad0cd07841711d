package app.callback;

import com.online.homify.model.IdeaBookBody;

/**
 * Takes over saving a finished ideabook body when the sheet closes after the save.
 */
public interface IdeabookSaveListener {

    /**
     * body is the finished ideabook to save in the sheet's place.
     */
    void onSaveIdeabook(IdeaBookBody body);
}
