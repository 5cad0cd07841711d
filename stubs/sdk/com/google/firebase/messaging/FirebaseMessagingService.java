package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which needs Google's servers
 * and is not served on Maven Central: the app's service subclasses it as with the real SDK, but no
 * push message or new token is ever delivered here.
 */
public class FirebaseMessagingService extends Service {

    /** Called for each push message received; the stand-in never receives one. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called when the push token changes; the stand-in never issues one. */
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
