package interfaces;

/**
 * Host asked by a list's free consultation card (through ListingRefreshable.requestRefresh, with
 * true) to open the free consultation: HomeActivity.
 */
public interface RefreshListener {
    /**
     * True asks for the free consultation; ListingRefreshable.requestRefresh passes true.
     */
    void setRefreshing(boolean refreshing);
}
