package app.callback;

import com.online.homify.model.IdeaBook;

/**
 * Host of the save-to-ideabook sheet that is told about ideabooks created in it.
 */
public interface CategoryFilter {

    /**
     * @param ideaBookId the ideabook created (or saved)
     * @param photoId    the photo saved into it, or null when none was
     * @param title      the ideabook's title
     */
    void onIdeaBookAdded(Integer ideaBookId, Integer photoId, String title, IdeaBook ideaBook);
}
