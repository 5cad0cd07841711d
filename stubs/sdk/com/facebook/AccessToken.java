package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's access token (see FacebookException): the token a Facebook login
 * result handed over, with the Graph profile that came with it; the "me" request answers from that
 * profile, as Facebook's Graph API can't be reached here.
 */
public final class AccessToken {

    private static AccessToken current;

    private final String token;
    private final JSONObject profile;

    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * This token is kept in memory only, while the SDK persists it across restarts.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    JSONObject getProfile() {
        return profile;
    }
}
