/*
 * Writes a Context straight into SearchViewModel's public context field; ContextHolderFactory
 * calls it after construction.
 */
package app.viewmodel;

import android.content.Context;

@SuppressWarnings("all")
public final class ContextHolderInjector {
    public static void injectContext(SearchViewModel instance, Context context) {
        instance.context = context;
    }
}
