package app.viewmodel;

import wb.c_2;

/**
 * Builds a fresh ProfessionalsViewModel on every call, with no context set.
 */
public final class ProfessionalsViewModelProvider implements c_2<ProfessionalsViewModel> {
  @Override
  public ProfessionalsViewModel get() {
    return newInstance();
  }

  public static ProfessionalsViewModel newInstance() {
    return new ProfessionalsViewModel();
  }
}
