package app.ui.activities;

import com.online.homify.views.activities.SearchActivity;

import app.viewmodel.SessionManager;

/**
 * Sets the injected members of a SearchActivity.
 */
public final class SearchActivityInjector {
  /**
   * Writes the field directly, so searchHistory must stay non-private in SearchActivity.
   */
  public static void injectSessionManager(SearchActivity instance, SessionManager searchHistory) {
    instance.searchHistory = searchHistory;
  }
}
