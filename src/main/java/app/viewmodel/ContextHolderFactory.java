/*
 * Provider-style factory paired with ContextHolderInjector. It holds the Context provider and asks
 * it for a value once per get call, so separate SearchViewModel instances can receive different
 * Context objects. The static create method is a shorthand for the constructor.
 */
package app.viewmodel;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a SearchViewModel and injects the Context the provider gives at each get call.
 */
@SuppressWarnings("all")
public final class ContextHolderFactory implements Provider<SearchViewModel> {
    private final Provider<Context> contextProvider;

    public ContextHolderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SearchViewModel get() {
        SearchViewModel instance = new SearchViewModel();
        ContextHolderInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static ContextHolderFactory create(Provider<Context> contextProvider) {
        return new ContextHolderFactory(contextProvider);
    }
}
