/*
 * Static setters that fill LoginViewModel's public context, googleClient and session fields after
 * construction. Each one overwrites its field, and none reads another, so they can be called in
 * any order.
 */
package app.viewmodel;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

@SuppressWarnings("all")
public final class LoginViewModelInjector {
    public static void setContext(LoginViewModel instance, Context context) {
        instance.context = context;
    }

    public static void setGoogleClient(LoginViewModel instance, GoogleSignInClient googleClient) {
        instance.googleClient = googleClient;
    }

    public static void setSession(LoginViewModel instance, SessionManager session) {
        instance.session = session;
    }
}
