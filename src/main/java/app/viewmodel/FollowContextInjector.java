/*
 * Sets the context field of a FollowViewModel that was built without one.
 */
package app.viewmodel;

import android.content.Context;

public final class FollowContextInjector {

  public static void injectContext(FollowViewModel instance, Context context) {
    instance.context = context;
  }
}
