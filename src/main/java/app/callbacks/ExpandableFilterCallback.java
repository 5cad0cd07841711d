package app.callbacks;

import java.util.ArrayList;

/**
 * Host of one expandable facet of a filter: told the facet's chosen values on each change.
 */
public interface ExpandableFilterCallback {
    /**
     * @param key           the facet's query parameter
     * @param values        the chosen values, empty when none is chosen
     * @param hasSelection  whether any value is chosen
     * @param multiSelect   whether the facet takes several values (joined with commas)
     */
    void onFilterChanged(String key, ArrayList<String> values, boolean hasSelection, boolean multiSelect);
}
