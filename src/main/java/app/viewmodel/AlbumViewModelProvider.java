/*
 * Supplies a new AlbumViewModel from its no-argument constructor on each get, with no context set.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class AlbumViewModelProvider implements Provider<AlbumViewModel> {
  @Override
  public AlbumViewModel get() {
    return newInstance();
  }

  public static AlbumViewModel newInstance() {
    return new AlbumViewModel();
  }
}
