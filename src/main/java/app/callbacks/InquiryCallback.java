package app.callbacks;

/**
 * Host that opens the user's inquiry requests.
 */
public interface InquiryCallback {
    /**
     * Takes no argument; the host decides how the requests are shown.
     */
    void openInquireRequests();
}
