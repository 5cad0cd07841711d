package app.callbacks;

/**
 * A list whose filters can be opened from its host.
 */
public interface FiltersListener {
    /**
     * Takes no argument; the list decides which filters to open.
     */
    void openFilters();
}
