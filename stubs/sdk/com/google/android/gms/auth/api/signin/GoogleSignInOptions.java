/*
 * Options stay fixed once built: the Builder copies the scope list on the way in and on the way
 * out.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Google Sign-In's options (play-services-auth, which needs Google's servers and is
 * not served on Maven Central): what a sign-in asks for. GoogleSignInClient puts them on its
 * sign-in intent.
 */
public class GoogleSignInOptions {

    /**
     * Asks for no scopes, unlike Play services, whose default sign-in requests the user's ID and
     * basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(new ArrayList<>(), false, null, null);

    final ArrayList<String> scopes;
    final boolean email;
    final String idTokenClientId;
    final String serverClientId;

    private GoogleSignInOptions(ArrayList<String> scopes, boolean email, String idTokenClientId,
            String serverClientId) {
        this.scopes = scopes;
        this.email = email;
        this.idTokenClientId = idTokenClientId;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private final ArrayList<String> scopes;
        private boolean email;
        private String idTokenClientId;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            scopes = new ArrayList<>(options.scopes);
            email = options.email;
            idTokenClientId = options.idTokenClientId;
            serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            List<Scope> all = new ArrayList<>(Arrays.asList(scopes));
            all.add(0, scope);
            for (Scope s : all) {
                if (!this.scopes.contains(s.getScopeUri())) {
                    this.scopes.add(s.getScopeUri());
                }
            }
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new ArrayList<>(scopes), email, idTokenClientId, serverClientId);
        }
    }
}
