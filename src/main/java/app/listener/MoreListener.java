package app.listener;

/**
 * Host that adds photos with the camera: to the given ideabook or, when null, to a new one.
 */
public interface MoreListener {
    /**
     * A null id means the photos go into a new ideabook, not an existing one.
     */
    void openCamera(Integer ideaBookId);
}
