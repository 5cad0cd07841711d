/*
 * Builds the login request for a Google sign-in, carrying the Google user id, an auth code and a
 * redirect URI. Like FacebookLoginBody, it calls the LoginBody constructor that sets no token and
 * then sets its own authenticity token.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import app.util.ImageConfig;
import crypto.PasswordHasher;

public class GoogleLoginBody extends LoginBody {

    @SerializedName(value = "google_user_id")
    private String googleUserId;

    @SerializedName(value = "auth_code")
    private String authCode;
    
    @SerializedName(value = "redirect_uri")
    private String redirectUri;

    public GoogleLoginBody(String email, String googleUserId, String authCode, String country, String language, String logPolicyText, String fcmToken) {
        super(email, country, language, logPolicyText, fcmToken);
        this.authCode = authCode;
        this.googleUserId = googleUserId;
        // This constructor always sends the redirect URI as an empty string.
        redirectUri = "";
        // Hashes email, Google user id, auth code, country, language and the app secret, in that
        // order, salted from ImageConfig.SALT_SOURCE. fcmToken and logPolicyText are not part of
        // the hash.
        setAuthenticityToken(PasswordHasher.hash(email + googleUserId + authCode + country + language + ImageConfig.APP_SECRET, PasswordHasher.salt(ImageConfig.SALT_SOURCE)));
    }
}
