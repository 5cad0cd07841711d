package listeners;

/**
 * Host of the conversation list that opens the chosen conversation (e.g. beside the list on
 * tablets).
 */
public interface ConversationsSelectionListener {
    /**
     * The id of the conversation's other member and the conversation's own id.
     */
    void onConversationSelected(String receiverId, String conversationId);
}
