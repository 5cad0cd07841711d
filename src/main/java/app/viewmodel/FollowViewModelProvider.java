package app.viewmodel;

import wb.c_2;

/**
 * Uses the no-argument constructor, so the context stays null until injected.
 */
public final class FollowViewModelProvider implements c_2<FollowViewModel> {
  @Override
  public FollowViewModel get() {
    return newInstance();
  }

  public static FollowViewModel newInstance() {
    return new FollowViewModel();
  }
}
