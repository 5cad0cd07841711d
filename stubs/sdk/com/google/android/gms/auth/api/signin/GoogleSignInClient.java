package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's client (play-services-auth, see GoogleSignInOptions): its sign-in
 * intent asks whoever answers it (Google's account picker on a device) for an account with the
 * options' scopes and codes. No Google session is kept here, so signing out has nothing to end.
 */
public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("callingPackage", context.getPackageName())
                .putStringArrayListExtra("scopes", options.scopes)
                .putExtra("requestEmail", options.email)
                .putExtra("idTokenClientId", options.idTokenClientId)
                .putExtra("serverClientId", options.serverClientId);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
