/*
 * Supplies a new IdeabookViewModel from the no-argument constructor on each get, with its context
 * left unset.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class IdeabookViewModelProvider implements Provider<IdeabookViewModel> {
  @Override
  public IdeabookViewModel get() {
    return newInstance();
  }

  public static IdeabookViewModel newInstance() {
    return new IdeabookViewModel();
  }
}
