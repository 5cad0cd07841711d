/*
 * Builds the login request for a Facebook sign-in, sending the Facebook user id and access token
 * in place of a password. It calls the LoginBody constructor that sets no token and then supplies
 * its own authenticity token.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import app.util.ImageConfig;
import crypto.PasswordHasher;

public class FacebookLoginBody extends LoginBody {

    @SerializedName(value = "fb_user_id")
    private String fbUserId;

    @SerializedName(value = "fb_access_token")
    private String fbAccessToken;

    public FacebookLoginBody(String email, String fbUserId, String fbAccessToken, String country, String language, String logPolicyText, String fcmToken) {
        super(email, country, language, logPolicyText, fcmToken);
        this.fbUserId = fbUserId;
        this.fbAccessToken = fbAccessToken;

        // Hashes email, Facebook user id, access token, country, language and the app secret,
        // joined in that order, with a salt from ImageConfig.SALT_SOURCE. A different order or set
        // of parts gives a different token.
        setAuthenticityToken(PasswordHasher.hash(email + this.fbUserId + this.fbAccessToken + country + language + ImageConfig.APP_SECRET, PasswordHasher.salt(ImageConfig.SALT_SOURCE)));
    }
}
