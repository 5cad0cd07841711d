package com.facebook;

/**
 * Stand-in for the Facebook SDK's exception (com.facebook.android:facebook-core, whose login and
 * Graph API need Facebook's servers): a failed Facebook login or request.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
