package app.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import wb.c_2;
import wb.f_2;

/**
 * Factory exposing the GoogleSignInModule options provider as a static call.
 */
public final class GoogleSignInOptionsFactory implements c_2<GoogleSignInOptions> {
  public static GoogleSignInOptions provideGoogleSignInOptions(
      GoogleSignInModule instance, Context context) {
    // A null options object from the module is rejected with this message.
    return f_2.c(instance.provideGoogleSignInOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
