package app.viewmodel2;

import android.app.Application;

import app.di2.ValueProvider;
import app.viewmodel.AlbumViewModel;
import app.viewmodel.ServiceListViewModel;
import app.viewmodel.TranslationViewModel;

public final class ZoneViewModelFactory implements ValueProvider<AppStateViewModel> {
  /**
   * Passes the arguments straight through; every call builds a new AppStateViewModel, nothing is
   * cached.
   */
  public static AppStateViewModel create(Application application,TranslationViewModel repository,AlbumViewModel dataSource,ServiceListViewModel listViewModel) {
    return new AppStateViewModel(
        application, repository, dataSource, listViewModel);
  }
}
