/*
 * Sets the context field of an AlbumViewModel that was built without one.
 */
package app.viewmodel;

import android.content.Context;

public final class AlbumContextInjector {

  public static void injectContext(AlbumViewModel instance, Context context) {
    instance.context = context;
  }
}
