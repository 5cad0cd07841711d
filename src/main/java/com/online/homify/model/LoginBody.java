/*
 * Builds the JSON body for a login request, including an authenticity token hashed from the
 * credentials with PasswordHasher. The two public constructors compute the token themselves. The
 * protected one sets only the shared fields and leaves the token to subclasses through
 * setAuthenticityToken. Every constructor sets os to "android".
 */
package com.online.homify.model;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.annotations.SerializedName;

import app.util.ImageConfig;
import crypto.PasswordHasher;
import logging.AppLogger;

public class LoginBody {

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "password")
    private String password;

    @SerializedName(value = "authenticity_token")
    private String authenticityToken;

    @SerializedName(value = "language")
    private String language;

    @SerializedName(value = "country")
    private String country;

    @SerializedName(value = "fcm_token")
    private String fcmToken;

    @SerializedName(value = "os")
    private String os;

    @SerializedName(value = "logPolicyText")
    private String logPolicyText;

    /**
     * Leaves country, language and logPolicyText null; the token covers only email and password
     * plus a fixed suffix.
     */
    public LoginBody(String email, String password, String fcmToken) {
        this.email = email;
        this.password = password;
        // Times the hash with a Firebase Performance trace named "bcrypt". stop runs only after
        // hashing returns.
        Trace trace = FirebasePerformance.getInstance().newTrace("bcrypt");
        trace.start();

        authenticityToken = PasswordHasher
                .hash(email + password + "YOUR_AUTH_SECRET", PasswordHasher.salt(ImageConfig.SALT_SOURCE));
        trace.stop();
        this.fcmToken = fcmToken;
        os = "android";

        // Logs through toString, which masks the password.
        AppLogger.tag("LoginBody").log("this body = '%s'", toString());
    }

    public LoginBody(String email, String password,
                     String country, String language, String logPolicyText, String fcmToken) {
        // Sets the shared fields first by delegation, then adds the password and a token over
        // email, password, country, language and the app secret.
        this(email, country, language, logPolicyText, fcmToken);
        this.password = password;
        authenticityToken = PasswordHasher
                .hash(email + password + country + language + ImageConfig.APP_SECRET, PasswordHasher.salt(ImageConfig.SALT_SOURCE));
    }

    /**
     * Sets neither password nor token, so a subclass must call setAuthenticityToken or the token
     * stays null.
     */
    protected LoginBody(String email, String country, String language, String logPolicyText, String fcmToken) {
        this.email = email;
        this.country = country;
        this.language = language;
        this.logPolicyText = logPolicyText;
        this.fcmToken = fcmToken;
        os = "android";
    }

    public void setAuthenticityToken(String authenticityToken) {
        this.authenticityToken = authenticityToken;
    }

    @Override
    public String toString() {
        // Prints the password as *** and leaves out logPolicyText.
        return "LoginBody{" +
                "email='" + email + '\'' +
                ", password='***'" +
                ", authenticityToken='" + authenticityToken + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", fcmToken='" + fcmToken + '\'' +
                ", os='" + os + '\'' +
                '}';
    }
}
