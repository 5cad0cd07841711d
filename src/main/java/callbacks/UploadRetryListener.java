package callbacks;

/**
 * Answers of the dialog shown when an upload failed: retry it, or give up.
 */
public interface UploadRetryListener {
    void retryUpload();

    /**
     * The user gave up, so the failed upload is not sent again.
     */
    void onCancel();
}
