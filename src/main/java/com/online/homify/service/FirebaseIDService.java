/*
 * Receives new push registration tokens from Firebase Cloud Messaging and forwards each one to the
 * backend through PushTokenApi, only logging when the upload succeeds.
 */
package com.online.homify.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.online.homify.api.ApiCallback;
import app.network.ApiResponse;
import com.online.homify.api.PushTokenApi;
import com.online.homify.helper.AppUtils;

import retrofit2.Call;
import logging.AppLogger;

public class FirebaseIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String refreshedToken) {
        AppLogger.tag("FirebaseIDService").debug("Refreshed token");

        // The token is passed straight on and is not kept anywhere by this class.
        sendTokenToServer(refreshedToken);
    }

    /**
     * Persist token to the server.
     */
    public void sendTokenToServer(String remainToken) {
        // The upload is only attempted when a network is available; otherwise the method returns
        // without doing anything.
        if (AppUtils.isNetworkAvailable(this)) {
            PushTokenApi api = new PushTokenApi(this);
            api.updatePushToken(remainToken, new ApiCallback<Void>(this) {
                // Only onSuccess is overridden, so any other outcome is handled by whatever
                // ApiCallback itself defines.
                @Override
                public void onSuccess(Call<Void> call, ApiResponse<Void> response) {
                    AppLogger.tag("FirebaseIDService").debug("Firebase registration token updated");
                }
            });
        }
    }
}
