package app.viewmodel;

import android.content.Context;

@SuppressWarnings("all")
public final class DefaultStateInjector {
    /**
     * Sets the context on an existing ResourceProvider.
     */
    public static void injectContext(ResourceProvider instance, Context context) {
        instance.context = context;
    }
}
