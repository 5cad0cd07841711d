package app.listeners;

/**
 * Told that a new message arrived in a conversation.
 */
public interface MessageListener {
    /**
     * Both values come from the new-message broadcast's extras; either may be null when the extra
     * is absent.
     */
    void onMessageReceived(String contactId, String chatGroupId);
}
