/*
 * Builds Google sign-in configuration and the client that uses it; the options feed the client
 * method, so options are built first.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.online.homify.R;

public class GoogleSignInModule {

    GoogleSignInOptions provideGoogleSignInOptions(Context context){

       // Starts from the default sign-in set, then adds the Drive app-data scope and the email;
       // the default_web_client_id string resource keys both the ID token and the server auth code
       // requests.
       return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestServerAuthCode(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
    }

    GoogleSignInClient provideGoogleSignInClient(Context context, GoogleSignInOptions options){
     return    GoogleSignIn.getClient(context,options);
    }

}
