package app.viewmodel;

import android.content.Context;

import oc.a_2;
import wb.c_2;

/**
 * Creates a new SessionManager on every get, each built around the context provided at that time.
 */
public final class SessionManagerProvider implements c_2<SessionManager> {
  private final a_2<Context> contextProvider;

  public SessionManagerProvider(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return new SessionManager(contextProvider.get());
  }

  public static SessionManagerProvider create(a_2<Context> contextProvider) {
    return new SessionManagerProvider(contextProvider);
  }
}
