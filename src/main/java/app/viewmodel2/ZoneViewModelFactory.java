/*
 * Builds AppStateViewModel instances for injection from four providers. get() pulls one value from
 * each provider and hands them to create, so every call makes a new view model; create can also be
 * called directly with ready objects.
 */
package app.viewmodel2;

import android.app.Application;

import app.di2.ValueProvider;
import app.viewmodel.AlbumViewModel;
import app.viewmodel.ServiceListViewModel;
import app.viewmodel.TranslationViewModel;

import javax.inject.Provider;

public final class ZoneViewModelFactory implements ValueProvider<AppStateViewModel> {
  private final Provider<Application> applicationProvider;
  private final Provider<TranslationViewModel> repositoryProvider;
  private final Provider<AlbumViewModel> dataSourceProvider;
  private final Provider<ServiceListViewModel> listViewModelProvider;

  public ZoneViewModelFactory(Provider<Application> applicationProvider,
      Provider<TranslationViewModel> repositoryProvider, Provider<AlbumViewModel> dataSourceProvider,
      Provider<ServiceListViewModel> listViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.listViewModelProvider = listViewModelProvider;
  }

  @Override
  public AppStateViewModel get() {
    // Providers are read in the order the constructor takes them, matching create's parameter
    // order.
    return create(applicationProvider.get(), repositoryProvider.get(), dataSourceProvider.get(),
        listViewModelProvider.get());
  }

  /**
   * Arguments go to the AppStateViewModel constructor unchanged.
   */
  public static AppStateViewModel create(Application application,TranslationViewModel repository,AlbumViewModel dataSource,ServiceListViewModel listViewModel) {
    return new AppStateViewModel(
        application, repository, dataSource, listViewModel);
  }
}
