package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the app's local "BROADCAST" intents registered through
 * HelperFunctions.registerBroadcastListener.
 */
public interface BroadcastListener {

    /**
     * Same signature as BroadcastReceiver.onReceive, so a receiver can forward its calls to it
     * directly.
     */
    void onReceive(Context context, Intent intent);
}
