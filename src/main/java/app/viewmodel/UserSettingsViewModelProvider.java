/*
 * Builds a UserSettingsViewModel on each get and fills it through UserSettingsContextInjector,
 * context first and session second. Both providers are asked anew on every call. With
 * SessionManagerProvider as the session source, each view model gets its own SessionManager rather
 * than the instance set by SessionManager.init. create is a static shortcut for the constructor.
 */
package app.viewmodel;

import android.content.Context;

import javax.inject.Provider;

public final class UserSettingsViewModelProvider implements Provider<UserSettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public UserSettingsViewModelProvider(Provider<Context> contextProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public UserSettingsViewModel get() {
    UserSettingsViewModel instance = new UserSettingsViewModel();
    UserSettingsContextInjector.injectContext(instance, contextProvider.get());
    UserSettingsContextInjector.injectSession(instance, sessionManagerProvider.get());
    return instance;
  }

  public static UserSettingsViewModelProvider create(Provider<Context> contextProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new UserSettingsViewModelProvider(contextProvider, sessionManagerProvider);
  }
}
