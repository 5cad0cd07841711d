/*
 * Sets a UserSettingsViewModel's context and its SessionManager, which is kept in the
 * sharedPreferencesRepository field, after construction.
 */
package app.viewmodel;

import android.content.Context;

public final class UserSettingsContextInjector {

  public static void injectContext(UserSettingsViewModel instance, Context context) {
    instance.context = context;
  }

  public static void injectSession(UserSettingsViewModel instance,
      SessionManager sharedPreferencesRepository) {
    instance.sharedPreferencesRepository = sharedPreferencesRepository;
  }
}
