/*
 * Sets the two dependencies of a UserProfileViewModel that is built without them: its context, and
 * the SessionManager it keeps in the sharedPreferencesRepository field.
 */
package app.viewmodel;

import android.content.Context;

public final class UserProfileContextInjector {

  public static void injectContext(UserProfileViewModel instance, Context context) {
    instance.context = context;
  }

  public static void injectSession(UserProfileViewModel instance,
      SessionManager sharedPreferencesRepository) {
    instance.sharedPreferencesRepository = sharedPreferencesRepository;
  }
}
