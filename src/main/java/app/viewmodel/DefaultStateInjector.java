package app.viewmodel;

import android.content.Context;

@SuppressWarnings("all")
public final class DefaultStateInjector {
    /**
     * Sets the context on an existing ContextState.
     */
    public static void injectContext(ContextState instance, Context context) {
        instance.context = context;
    }
}
