package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which needs Google's servers
 * and is not served on Maven Central: the app's service subclasses it as with the real SDK. Google
 * Play services hand a push message to it as an intent: action {@link #ACTION_MESSAGING_EVENT}
 * with the message's data as extras (onMessageReceived), or {@link #ACTION_NEW_TOKEN} with the
 * "token" extra (onNewToken); this stand-in takes the same intents. Nothing sends one from
 * Google's servers here.
 */
public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** Called for each push message received. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called when the push token changes. */
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            // Called on the main thread here; the SDK calls onMessageReceived on a background
            // thread.
            onMessageReceived(new RemoteMessage(intent.getExtras() != null ? intent.getExtras() : new Bundle()));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction()) && intent.getStringExtra("token") != null) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
