/*
 * Sets the context field of an ItemListViewModel that was built without one.
 */
package app.viewmodel;

import android.content.Context;

public final class ItemListContextInjector {

  public static void injectContext(ItemListViewModel instance, Context context) {
    instance.context = context;
  }
}
