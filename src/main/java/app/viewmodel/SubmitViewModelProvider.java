/*
 * Supplies a new SubmitViewModel from the no-argument constructor on each get, with its context
 * left unset.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class SubmitViewModelProvider implements Provider<SubmitViewModel> {
  @Override
  public SubmitViewModel get() {
    return newInstance();
  }

  public static SubmitViewModel newInstance() {
    return new SubmitViewModel();
  }
}
