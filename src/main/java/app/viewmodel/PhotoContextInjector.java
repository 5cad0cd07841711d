/*
 * Sets the context field of a PhotoViewModel, which has no constructor that takes one.
 */
package app.viewmodel;

import android.content.Context;

public final class PhotoContextInjector {

  public static void injectContext(PhotoViewModel instance, Context context) {
    instance.context = context;
  }
}
