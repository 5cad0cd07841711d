/*
 * Sets the context field of a TranslationViewModel that was built without one.
 */
package app.viewmodel;

import android.content.Context;

public final class TranslationContextInjector {

  public static void injectContext(TranslationViewModel instance, Context context) {
    instance.context = context;
  }
}
