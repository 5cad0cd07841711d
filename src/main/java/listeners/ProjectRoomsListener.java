package listeners;

/**
 * Host of a project's rooms, told when the rooms have been loaded (or failed to load).
 */
public interface ProjectRoomsListener {
    /**
     * Called on success and failure alike; there is no argument saying which.
     */
    void onLoadFinished();
}
