package listeners;

/**
 * Told that a message of a conversation changed (arrived or was read).
 */
public interface DataChangeListener {
    /**
     * roomId names the conversation that the changed message belongs to.
     */
    void onDataChanged(String messageId, String roomId);
}
