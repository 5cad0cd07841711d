package app.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import wb.c_2;
import wb.f_2;

/**
 * Factory exposing the GoogleSignInModule client provider as a static call.
 */
public final class GoogleSignInClientFactory
    implements c_2<GoogleSignInClient> {
  public static GoogleSignInClient provideGoogleSignInClient(
      GoogleSignInModule instance, Context context, GoogleSignInOptions options) {
    // A null client from the module is rejected here with the non-nullable provider message.
    return f_2.c(instance.provideGoogleSignInClient(context, options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
