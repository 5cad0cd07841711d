package app.interfaces;

/**
 * A professional's details page that can bring its reviews into view.
 */
public interface DetailsListener {
    /**
     * No argument: the details page itself knows where its reviews section is.
     */
    void scrollToReviews();
}
