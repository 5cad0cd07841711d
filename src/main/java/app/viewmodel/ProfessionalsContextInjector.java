/*
 * Sets the context field of a ProfessionalsViewModel that was built without one.
 */
package app.viewmodel;

import android.content.Context;

public final class ProfessionalsContextInjector {

  public static void injectContext(ProfessionalsViewModel instance, Context context) {
    instance.context = context;
  }
}
