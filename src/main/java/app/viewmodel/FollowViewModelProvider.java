/*
 * Supplies a new FollowViewModel from the no-argument constructor on each get, leaving its context
 * unset.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class FollowViewModelProvider implements Provider<FollowViewModel> {
  @Override
  public FollowViewModel get() {
    return newInstance();
  }

  public static FollowViewModel newInstance() {
    return new FollowViewModel();
  }
}
