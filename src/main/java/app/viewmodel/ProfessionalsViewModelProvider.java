/*
 * Supplies a new ProfessionalsViewModel from the no-argument constructor on each get, with its
 * context left unset.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class ProfessionalsViewModelProvider implements Provider<ProfessionalsViewModel> {
  @Override
  public ProfessionalsViewModel get() {
    return newInstance();
  }

  public static ProfessionalsViewModel newInstance() {
    return new ProfessionalsViewModel();
  }
}
