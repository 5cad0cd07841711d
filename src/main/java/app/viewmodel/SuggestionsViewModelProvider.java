package app.viewmodel;

import android.content.Context;

import oc.a_2;
import wb.c_2;

/**
 * Builds a SuggestionsViewModel and sets its context after construction.
 */
public final class SuggestionsViewModelProvider implements c_2<SuggestionsViewModel> {
  private final a_2<Context> contextProvider;

  public SuggestionsViewModelProvider(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SuggestionsViewModel get() {
    SuggestionsViewModel instance = new SuggestionsViewModel();
    // The context is set only after construction, so the constructor cannot depend on it.
    SuggestionsContextInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SuggestionsViewModelProvider create(a_2<Context> contextProvider) {
    return new SuggestionsViewModelProvider(contextProvider);
  }
}
