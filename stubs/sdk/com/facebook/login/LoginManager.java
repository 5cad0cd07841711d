package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Stand-in for the Facebook SDK's login (com.facebook.android:facebook-login, which needs Facebook's
 * app or servers): logging in starts the login intent for a result (answered by Facebook's login
 * screen on a device), and the result, handed to the CallbackManager, carries the access token
 * ("access_token"), the user's Graph profile as JSON ("profile") and the refused permissions
 * ("denied_permissions").
 */
public class LoginManager {

    /** The request code of a Facebook login, as in the real SDK. */
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        // The SDK also clears the current Profile, but this clears only the token.
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
                return true;
            }
            String token = data == null ? null : data.getStringExtra("access_token");
            if (token == null) {
                callback.onError(new FacebookException("No access token in the login result"));
                return true;
            }
            JSONObject profile;
            try {
                String json = data.getStringExtra("profile");
                profile = json == null ? null : new JSONObject(json);
            } catch (JSONException e) {
                callback.onError(new FacebookException(e.getMessage()));
                return true;
            }
            AccessToken accessToken = new AccessToken(token, profile);
            AccessToken.setCurrentAccessToken(accessToken);
            ArrayList<String> denied = data.getStringArrayListExtra("denied_permissions");
            callback.onSuccess(new LoginResult(accessToken, denied == null ? new HashSet<>() : new HashSet<>(denied)));
            return true;
        });
    }
}
