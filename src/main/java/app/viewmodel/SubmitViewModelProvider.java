package app.viewmodel;

import wb.c_2;

/**
 * Builds a fresh SubmitViewModel on every call, with no context set.
 */
public final class SubmitViewModelProvider implements c_2<SubmitViewModel> {
  @Override
  public SubmitViewModel get() {
    return newInstance();
  }

  public static SubmitViewModel newInstance() {
    return new SubmitViewModel();
  }
}
