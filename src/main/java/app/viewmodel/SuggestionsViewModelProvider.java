/*
 * Builds a SuggestionsViewModel with its no-argument constructor on each get, then sets its
 * context through SuggestionsContextInjector. The context is fetched from the provider on every
 * call. create is a static shortcut for the constructor.
 */
package app.viewmodel;

import android.content.Context;

import javax.inject.Provider;

public final class SuggestionsViewModelProvider implements Provider<SuggestionsViewModel> {
  private final Provider<Context> contextProvider;

  public SuggestionsViewModelProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SuggestionsViewModel get() {
    SuggestionsViewModel instance = new SuggestionsViewModel();
    SuggestionsContextInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SuggestionsViewModelProvider create(Provider<Context> contextProvider) {
    return new SuggestionsViewModelProvider(contextProvider);
  }
}
