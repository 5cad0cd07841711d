/*
 * Sets the context field of a SuggestionsViewModel that was built without one.
 */
package app.viewmodel;

import android.content.Context;

public final class SuggestionsContextInjector {

  public static void injectContext(SuggestionsViewModel instance, Context context) {
    instance.context = context;
  }
}
