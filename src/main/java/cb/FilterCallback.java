package cb;

import java.util.HashMap;

/**
 * Host of a filter screen or of a filtered list: receives the chosen filters and shows or hides
 * its "clear all" action.
 */
public interface FilterCallback {
    /**
     * @param filter          query parameters of the chosen filters
     * @param isFilterApplied whether any filter is set (false after "clear all")
     */
    void applyFilter(HashMap<String, String> filter, boolean isFilterApplied);

    /** Shows or hides the "clear all" action; hosts without one ignore it. */
    default void setClearAllVisible(boolean visible) {
    }
}
