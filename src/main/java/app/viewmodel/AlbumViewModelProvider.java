package app.viewmodel;

import wb.c_2;

/**
 * Builds a fresh AlbumViewModel on every call, with no context set.
 */
public final class AlbumViewModelProvider implements c_2<AlbumViewModel> {
  @Override
  public AlbumViewModel get() {
    return newInstance();
  }

  public static AlbumViewModel newInstance() {
    return new AlbumViewModel();
  }
}
