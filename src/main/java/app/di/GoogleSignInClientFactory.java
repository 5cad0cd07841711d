/*
 * Provides a GoogleSignInClient: get() pulls a Context and a GoogleSignInOptions from their
 * providers and passes both to GoogleSignInModule.provideGoogleSignInClient. The options normally
 * come from GoogleSignInOptionsFactory, so a client is built only after its options exist.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import javax.inject.Provider;

import app.di2.Preconditions;
import app.di2.ValueProvider;

public final class GoogleSignInClientFactory
    implements ValueProvider<GoogleSignInClient> {
  private final GoogleSignInModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GoogleSignInOptions> optionsProvider;

  public GoogleSignInClientFactory(GoogleSignInModule module, Provider<Context> contextProvider,
      Provider<GoogleSignInOptions> optionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // Both providers are asked anew on every call and the module builds again; nothing here holds
    // on to a client between calls.
    return provideGoogleSignInClient(module, contextProvider.get(), optionsProvider.get());
  }

  public static GoogleSignInClient provideGoogleSignInClient(
      GoogleSignInModule instance, Context context, GoogleSignInOptions options) {
    // The module's result passes through Preconditions.checkNotNull with a non-nullable provides
    // message; this static path lets callers build a client without a factory instance.
    return Preconditions.checkNotNull(instance.provideGoogleSignInClient(context, options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
