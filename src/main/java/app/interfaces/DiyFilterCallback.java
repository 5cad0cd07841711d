package app.interfaces;

/**
 * Host of the DIY category filter content (DiyFilterFragment2): told whether a category is
 * chosen, and the category the user confirmed (null or -1 for none).
 */
public interface DiyFilterCallback {
    void setDoneEnabled(boolean enabled);

    /**
     * Both null and -1 mean no category, so implementations must check for both.
     */
    void onCategoryConfirmed(Integer categoryId);
}
