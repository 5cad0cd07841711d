package app.viewmodel;

import android.content.Context;

import oc.a_2;
import wb.c_2;

/**
 * Builds a UserSettingsViewModel with both its context and its session manager.
 */
public final class UserSettingsViewModelProvider implements c_2<UserSettingsViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<SessionManager> sessionManagerProvider;

  public UserSettingsViewModelProvider(a_2<Context> contextProvider,
      a_2<SessionManager> sessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public UserSettingsViewModel get() {
    UserSettingsViewModel instance = new UserSettingsViewModel();
    // Both fields are set after construction, so the constructor must not use either of them.
    UserSettingsContextInjector.injectContext(instance, contextProvider.get());
    // A new SessionManager is pulled for each view model built.
    UserSettingsContextInjector.injectSession(instance, sessionManagerProvider.get());
    return instance;
  }

  public static UserSettingsViewModelProvider create(a_2<Context> contextProvider,
      a_2<SessionManager> sessionManagerProvider) {
    return new UserSettingsViewModelProvider(contextProvider, sessionManagerProvider);
  }
}
