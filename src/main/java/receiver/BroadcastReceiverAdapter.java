/*
 * Lets code that implements BroadcastListener be registered as a receiver. The adapter holds no
 * state but the listener, which receives each intent unchanged.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.BroadcastListener;

/**
 * A BroadcastReceiver that hands each received intent to a BroadcastListener.
 */
public class BroadcastReceiverAdapter extends BroadcastReceiver {

    private final BroadcastListener listener;

    /**
     * The listener is required: a null one goes unnoticed until the first broadcast arrives.
     */
    public BroadcastReceiverAdapter(BroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onReceive(context, intent);
    }
}
