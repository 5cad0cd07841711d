/*
 * Builds search suggestion lists for the view. Recent searches come from UserRepository, and live
 * query results and the suggestion feed come from SearchRepository. getOrderedSuggestions flattens
 * the feed's primary, secondary and tertiary groups into one string list, in an order set by
 * setMode. The suggestions field is shared: getRecentSearches and getOrderedSuggestions each
 * replace it with a new list, and collectSuggestions appends to whichever list is current, so one
 * of those builders must run before it.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.s;

import com.online.homify.model.SearchSuggestions;
import com.online.homify.model.SuggestionList;
import com.online.homify.repository.SearchRepository;
import com.online.homify.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionsViewModel extends s {

    private SearchRepository searchRepository;
    private UserRepository preferences;
    /**
     * Null until getRecentSearches or getOrderedSuggestions runs; collectSuggestions appends to
     * it.
     */
    private List<String> suggestions;
    private Integer defaultIndex = -1;
    /**
     * Only 0, 1 and 2 pick an order; any other value makes getOrderedSuggestions return an empty
     * list.
     */
    private int mode = 0;

    public SearchSuggestionsViewModel(SearchRepository searchRepository, UserRepository preferences) {
        this.searchRepository = searchRepository;
        this.preferences = preferences;
    }

    public List<String> getRecentSearches() {
        // Copies the stored searches into a new list, which also becomes the shared suggestions
        // list.
        suggestions = new ArrayList<>();
        suggestions.addAll(preferences.getRecentSearches());
        return suggestions;
    }

    public LiveData<SearchSuggestions> search(String query) {
        return searchRepository.search(query);
    }

    public LiveData<SearchSuggestions> getSuggestions() {
        return searchRepository.getSuggestions();
    }

    // The mode decides which group of suggestions is listed first.
    public List<String> getOrderedSuggestions() {
        suggestions = new ArrayList<>();
        // Mode 0 gives secondary, primary, tertiary; mode 1 gives primary, secondary, tertiary;
        // mode 2 gives tertiary, secondary, primary. With primary [a], secondary [b, c] and
        // tertiary [d], mode 0 gives [b, c, a, d]. Each case calls getSuggestions().a() again for
        // every group.
        switch (mode) {
            case 0:
                collectSuggestions(getSuggestions().a().getSecondaryGroup());
                collectSuggestions(getSuggestions().a().getPrimaryGroup());
                collectSuggestions(getSuggestions().a().getTertiaryGroup());
                break;
            case 1:
                collectSuggestions(getSuggestions().a().getPrimaryGroup());
                collectSuggestions(getSuggestions().a().getSecondaryGroup());
                collectSuggestions(getSuggestions().a().getTertiaryGroup());
                break;
            case 2:
                collectSuggestions(getSuggestions().a().getTertiaryGroup());
                collectSuggestions(getSuggestions().a().getSecondaryGroup());
                collectSuggestions(getSuggestions().a().getPrimaryGroup());
                break;
            default:
                break;
        }

        return suggestions;
    }

    public List<String> collectSuggestions(SuggestionList list) {
        if (list != null) {
            // getCount() bounds the loop over getItems(). A null list adds nothing but still
            // returns the shared list.
            for (int i = 0; i < list.getCount(); i++) {
                suggestions.add(list.getItems().get(i).getText());
            }
        }
        return suggestions;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
