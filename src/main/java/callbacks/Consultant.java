package callbacks;

/**
 * Host that starts the search for a free-consultation project.
 */
public interface Consultant {
    /** @param directToCamera whether to open the camera first */
    void launchProjectSearch(boolean directToCamera);
}
