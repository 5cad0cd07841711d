package app.interfaces;

/**
 * Host of the attachment pickers, told when the user is done choosing.
 */
public interface AttachmentSelectable {
    /**
     * Called once, when the user confirms the attachments chosen so far.
     */
    void onDoneClicked();
}
