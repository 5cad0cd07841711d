/*
 * Sets the context field of a SubmitViewModel that was built without one.
 */
package app.viewmodel;

import android.content.Context;

public final class SubmitContextInjector {

  public static void injectContext(SubmitViewModel instance, Context context) {
    instance.context = context;
  }
}
