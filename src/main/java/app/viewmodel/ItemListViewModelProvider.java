/*
 * Builds an ItemListViewModel on each get and sets its context through ItemListContextInjector.
 * The context is fetched from the provider anew on every call. create is a static shortcut for the
 * constructor.
 */
package app.viewmodel;

import android.content.Context;

import javax.inject.Provider;

public final class ItemListViewModelProvider implements Provider<ItemListViewModel> {
  private final Provider<Context> contextProvider;

  public ItemListViewModelProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ItemListViewModel get() {
    ItemListViewModel instance = new ItemListViewModel();
    ItemListContextInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ItemListViewModelProvider create(Provider<Context> contextProvider) {
    return new ItemListViewModelProvider(contextProvider);
  }
}
