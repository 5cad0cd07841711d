package interfaces;

/**
 * Host that shows a refresh in progress, e.g. in its pull-to-refresh indicator.
 */
public interface RefreshListener {
    void setRefreshing(boolean refreshing);
}
