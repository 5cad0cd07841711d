/*
 * Supplies a new UserProfileViewModel on each get without injecting its context or its session.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class UserProfileViewModelProvider implements Provider<UserProfileViewModel> {
  @Override
  public UserProfileViewModel get() {
    return newInstance();
  }

  public static UserProfileViewModel newInstance() {
    return new UserProfileViewModel();
  }
}
