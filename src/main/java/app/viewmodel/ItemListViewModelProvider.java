package app.viewmodel;

import android.content.Context;

import oc.a_2;
import wb.c_2;

/**
 * Builds an ItemListViewModel per call, taking a new Context from the provider each time.
 */
public final class ItemListViewModelProvider implements c_2<ItemListViewModel> {
  private final a_2<Context> contextProvider;

  public ItemListViewModelProvider(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ItemListViewModel get() {
    // The context goes into the public field after construction, so the constructor must not use
    // it.
    ItemListViewModel instance = new ItemListViewModel();
    ItemListContextInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ItemListViewModelProvider create(a_2<Context> contextProvider) {
    return new ItemListViewModelProvider(contextProvider);
  }
}
