package app.ui.fragments;

import app.viewmodel2.FilterOptionsViewModel;

/**
 * Assigns the search view model field on the target fragment.
 */
public final class ResultsBinder {

  public static void setResults(SearchSuggestionsFragment target, FilterOptionsViewModel src) {
    target.searchViewModel = src;
  }
}
