package app.viewmodel;

import android.content.Context;

import oc.a_2;
import wb.c_2;

/**
 * Builds a TranslationViewModel and sets its context after construction.
 */
public final class TranslationViewModelProvider implements c_2<TranslationViewModel> {
  private final a_2<Context> contextProvider;

  public TranslationViewModelProvider(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslationViewModel get() {
    TranslationViewModel instance = new TranslationViewModel();
    // The context is set only after construction, so the constructor cannot depend on it.
    TranslationContextInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static TranslationViewModelProvider create(a_2<Context> contextProvider) {
    return new TranslationViewModelProvider(contextProvider);
  }
}
