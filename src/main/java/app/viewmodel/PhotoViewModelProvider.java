package app.viewmodel;

import wb.c_2;

/**
 * Builds a fresh PhotoViewModel with a null context, which must be injected before loading.
 */
public final class PhotoViewModelProvider implements c_2<PhotoViewModel> {
  @Override
  public PhotoViewModel get() {
    return newInstance();
  }

  public static PhotoViewModel newInstance() {
    return new PhotoViewModel();
  }
}
