package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.listeners.MessageListener;

/**
 * Receives the "NEW_MESSAGE_BROADCAST" that a new message notification sends and tells the
 * listener which conversation it belongs to, with the message text.
 */
public class ConversationsReceiver extends BroadcastReceiver {

    private final MessageListener listener;

    /**
     * Holds the listener strongly, so unregister the receiver before its owner goes.
     */
    public ConversationsReceiver(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras missing from the intent arrive as null, and the listener must allow for that.
        listener.onMessageReceived(intent.getStringExtra("NOTIFICATION_CONVERSATION_ID"),
                intent.getStringExtra("NOTIFICATION_BODY"));
    }
}
