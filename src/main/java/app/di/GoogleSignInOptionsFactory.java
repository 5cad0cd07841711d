/*
 * Provides GoogleSignInOptions: get() takes a Context from contextProvider and hands it to
 * GoogleSignInModule.provideGoogleSignInOptions, which reads the web client ID string resource
 * from that Context.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import javax.inject.Provider;

import app.di2.Preconditions;
import app.di2.ValueProvider;

public final class GoogleSignInOptionsFactory implements ValueProvider<GoogleSignInOptions> {
  private final GoogleSignInModule module;

  private final Provider<Context> contextProvider;

  public GoogleSignInOptionsFactory(GoogleSignInModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInOptions get() {
    // Every call fetches the Context again and rebuilds the options; nothing is cached here.
    return provideGoogleSignInOptions(module, contextProvider.get());
  }

  public static GoogleSignInOptions provideGoogleSignInOptions(
      GoogleSignInModule instance, Context context) {
    // The result passes through Preconditions.checkNotNull with a non-nullable provides message,
    // and is reachable statically without a factory.
    return Preconditions.checkNotNull(instance.provideGoogleSignInOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
