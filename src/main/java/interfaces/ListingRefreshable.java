package interfaces;

/**
 * A list page that can be asked to show itself refreshing.
 */
public interface ListingRefreshable {
    /**
     * Called by the host; the page decides what showing it refreshing means.
     */
    void requestRefresh();
}
