/*
 * Builds a TranslationViewModel with its no-argument constructor on each get, then sets its
 * context through TranslationContextInjector. The context is fetched from the provider on every
 * call. create is a static shortcut for the constructor.
 */
package app.viewmodel;

import android.content.Context;

import javax.inject.Provider;

public final class TranslationViewModelProvider implements Provider<TranslationViewModel> {
  private final Provider<Context> contextProvider;

  public TranslationViewModelProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslationViewModel get() {
    TranslationViewModel instance = new TranslationViewModel();
    TranslationContextInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static TranslationViewModelProvider create(Provider<Context> contextProvider) {
    return new TranslationViewModelProvider(contextProvider);
  }
}
