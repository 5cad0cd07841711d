/*
 * Sets the context field of an IdeabookViewModel that was built without one.
 */
package app.viewmodel;

import android.content.Context;

public final class IdeabookContextInjector {

  public static void injectContext(IdeabookViewModel instance, Context context) {
    instance.context = context;
  }
}
