/*
 * Supplies a new PhotoViewModel on each get without setting its context.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class PhotoViewModelProvider implements Provider<PhotoViewModel> {
  @Override
  public PhotoViewModel get() {
    return newInstance();
  }

  public static PhotoViewModel newInstance() {
    return new PhotoViewModel();
  }
}
