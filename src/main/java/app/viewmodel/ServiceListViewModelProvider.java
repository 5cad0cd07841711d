package app.viewmodel;

import android.content.Context;

import oc.a_2;
import wb.c_2;

/**
 * Unlike the other providers, this one passes the context through the constructor.
 */
public final class ServiceListViewModelProvider implements c_2<ServiceListViewModel> {
  private final a_2<Context> contextProvider;

  public ServiceListViewModelProvider(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ServiceListViewModelProvider create(a_2<Context> contextProvider) {
    return new ServiceListViewModelProvider(contextProvider);
  }

  @Override
  public ServiceListViewModel get() {
    // Pulls a new Context from the provider on each get.
    return new ServiceListViewModel(contextProvider.get());
  }
}
