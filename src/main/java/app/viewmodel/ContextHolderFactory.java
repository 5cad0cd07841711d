package app.viewmodel;

import android.content.Context;

/**
 * Builds a ContextHolder and injects the Context the provider gives at each get call.
 */
@SuppressWarnings("all")
public final class ContextHolderFactory implements wb.c_2<ContextHolder> {
    private final oc.a_2<Context> contextProvider;

    public ContextHolderFactory(oc.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHolder get() {
        ContextHolder instance = new ContextHolder();
        ContextHolderInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static ContextHolderFactory create(oc.a_2<Context> contextProvider) {
        return new ContextHolderFactory(contextProvider);
    }
}
