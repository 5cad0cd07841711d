package app.filter;

/**
 * A filter content fragment whose choices the hosting filter screen's "clear all" button clears.
 */
public interface ClearableFragment {

    /**
     * Resets the content's choices; FilterBaseActivity calls it only when its content implements
     * this.
     */
    void clearFilters();
}
