/*
 * Each get builds a separate SessionManager from a fresh context lookup. The app-wide session is
 * whichever instance is passed to SessionManager.init, not one held here.
 */
package app.viewmodel;

import android.content.Context;

import javax.inject.Provider;

public final class SessionManagerProvider implements Provider<SessionManager> {
  private final Provider<Context> contextProvider;

  public SessionManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return new SessionManager(contextProvider.get());
  }

  public static SessionManagerProvider create(Provider<Context> contextProvider) {
    return new SessionManagerProvider(contextProvider);
  }
}
