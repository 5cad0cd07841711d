package app.handlers;

/**
 * A page that handles the back button itself first.
 */
public interface BackAndRetryHandler {
    /** @return true when the page consumed the back press */
    boolean onBackPressed();

    /** Loads the page again after a failed load. */
    void onRetry();
}
