package app.viewmodel;

import wb.c_2;

/**
 * Uses the no-argument constructor, so the context stays null until injected.
 */
public final class IdeabookViewModelProvider implements c_2<IdeabookViewModel> {
  @Override
  public IdeabookViewModel get() {
    return newInstance();
  }

  public static IdeabookViewModel newInstance() {
    return new IdeabookViewModel();
  }
}
