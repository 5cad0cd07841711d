/*
 * Assigns a Context to an AppStateViewModel after it has been built.
 */
package app.viewmodel2;

import android.content.Context;

public final class ZoneViewModelInjector {
  public static void injectContext(AppStateViewModel instance, Context context) {
    instance.context = context;
  }
}
