package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

/**
 * Registers the device's push token with the backend.
 */
public class FcmTokenBody {

    /**
     * Gson writes these fields by their names; they have no getters.
     */
    @SerializedName("fcm_token")
    private String fcmToken;

    @SerializedName("os")
    private String os;

    public FcmTokenBody(String fcmToken, String os) {
        this.fcmToken = fcmToken;
        this.os = os;
    }
}
