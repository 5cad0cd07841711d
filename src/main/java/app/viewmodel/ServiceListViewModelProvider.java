/*
 * Builds a new ServiceListViewModel on each get and passes the context straight to its constructor
 * rather than injecting it afterward. The context is fetched from the provider on every call.
 * create is a static shortcut for the constructor.
 */
package app.viewmodel;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceListViewModelProvider implements Provider<ServiceListViewModel> {
  private final Provider<Context> contextProvider;

  public ServiceListViewModelProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ServiceListViewModelProvider create(Provider<Context> contextProvider) {
    return new ServiceListViewModelProvider(contextProvider);
  }

  @Override
  public ServiceListViewModel get() {
    return new ServiceListViewModel(contextProvider.get());
  }
}
