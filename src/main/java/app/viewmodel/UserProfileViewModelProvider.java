package app.viewmodel;

import wb.c_2;

/**
 * Builds a fresh UserProfileViewModel on every call, with no fields injected.
 */
public final class UserProfileViewModelProvider implements c_2<UserProfileViewModel> {
  @Override
  public UserProfileViewModel get() {
    return newInstance();
  }

  public static UserProfileViewModel newInstance() {
    return new UserProfileViewModel();
  }
}
