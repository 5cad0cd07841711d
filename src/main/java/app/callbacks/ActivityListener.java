package app.callbacks;

/**
 * Host activity that shows or hides its filter action.
 */
public interface ActivityListener {
    void showFilters(boolean show);
}
