package app.callbacks;

/**
 * Host that opens the user's bookmarks.
 */
public interface BookmarksCallback {
    /**
     * Takes no argument; the host decides how the bookmarks are shown.
     */
    void openBookmarks();
}
