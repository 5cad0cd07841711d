package com.online.homify.interfaces;

/**
 * Host of a selection page, told that the page is done so it finishes or dismisses itself.
 */
public interface OnFinishOrDismissListener {
    /**
     * Called when the page is done; the host then closes itself.
     */
    void onFinishOrDismiss();
}
