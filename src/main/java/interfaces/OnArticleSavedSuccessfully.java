package interfaces;

/**
 * Host told when an article of one of its lists was saved to the bookmarks.
 */
public interface OnArticleSavedSuccessfully {
    /**
     * Called after the bookmark is saved, with that article's id.
     */
    void onArticleBookmarked(String articleId);
}
