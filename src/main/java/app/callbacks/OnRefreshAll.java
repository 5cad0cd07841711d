package app.callbacks;

/**
 * Host told to reload everything it shows, e.g. after an upload finished.
 */
public interface OnRefreshAll {
    /**
     * Called with no argument; the host reloads all its content.
     */
    void onRefreshAll();
}
