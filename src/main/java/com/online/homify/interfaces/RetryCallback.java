package com.online.homify.interfaces;

/**
 * Asked to try again, e.g. from the retry button of a list's footer.
 */
public interface RetryCallback {
    /**
     * Called on each tap; the callee repeats the request that failed.
     */
    void onRetry();
}
