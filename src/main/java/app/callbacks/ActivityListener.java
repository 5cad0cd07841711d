package app.callbacks;

/**
 * Host asked by the rooms list's free consultation card (RoomListFragment.openFilters, with true:
 * for a project) to open the free consultation: HomeActivity.
 */
public interface ActivityListener {
    /**
     * show is true when the consultation is asked for a project.
     */
    void showFilters(boolean show);
}
