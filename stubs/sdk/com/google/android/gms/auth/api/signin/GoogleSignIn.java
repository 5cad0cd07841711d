package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's entry point (play-services-auth, see GoogleSignInOptions): builds
 * clients and reads the account from a sign-in result intent; a result without one fails with an
 * ApiException, as the real one does.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra("googleSignInAccount");
        if (account == null) {
            // Always internal error here; the SDK fails with the status the intent carries.
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
        return Tasks.forResult(account);
    }
}
