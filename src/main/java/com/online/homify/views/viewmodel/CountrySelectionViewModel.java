/*
 * Supplies the country list for a selection screen. getCountries runs the repository's list
 * through CountryFilter. On each new list it updates the loading and empty flags and finds the
 * index of the user's stored country code. selectedIndex is shared state that callers read after a
 * list arrives, and reloadCountries asks the repository to load again.
 */
package com.online.homify.views.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.text.TextUtils;

import com.online.homify.api.CountryFilter;
import app.base.BaseViewModel;
import com.online.homify.model.Country;
import com.online.homify.repository.AccountRepository;
import com.online.homify.repository.UserRepository;

import java.util.List;

public class CountrySelectionViewModel extends BaseViewModel {

    private AccountRepository countryRepository;
    private UserRepository userRepository;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> showEmpty = new MutableLiveData<>();
    /**
     * Index into the filtered list, not the raw repository list; 0 when no code matches.
     */
    public int selectedIndex = 0;

    public CountrySelectionViewModel(AccountRepository countryRepository, UserRepository userRepository) {
        this.countryRepository = countryRepository;
        this.userRepository = userRepository;
    }

    public void reloadCountries() {
        countryRepository.loadCountries();
    }

    public LiveData<List<Country>> getCountries() {
        // Each call returns a new mapped LiveData over the same repository list.
        return Transformations.a(countryRepository.getCountries(), new Function() {
            @Override
            public List<Country> apply(Object input) {
                return filterCountries((List<Country>) input);
            }

            public List<Country> filterCountries(List<Country> countries) {
                List<Country> filteredCountries = CountryFilter.filter(countries);
                isLoading.b(false);
                // With no stored country code the matching step is skipped, and selectedIndex
                // keeps its previous value.
                if (hasNoCountry()) {
                    showEmpty.b(false);
                } else {
                    showEmpty.b(true);
                    boolean found = false;
                    selectedIndex = 0;
                    // Searches from the start of the list, comparing codes case-insensitively.
                    // With no match, the selection falls back to the first index.
                    while (!found && selectedIndex < filteredCountries.size()) {
                        // Example: stored code "de" with filtered codes ["FR", null, "DE"] gives
                        // index 2; null codes never match.
                        String code = filteredCountries.get(selectedIndex).getCode();
                        if (code != null && code.equalsIgnoreCase(
                                CountrySelectionViewModel.this.userRepository.getCountryCode())) {
                            found = true;
                        } else {
                            selectedIndex++;
                        }
                    }
                    if (!found) {
                        selectedIndex = 0;
                    }
                }
                return filteredCountries;
            }
        });
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no country.
     */
    public boolean hasNoCountry() {
        return TextUtils.isEmpty(userRepository.getCountryCode());
    }
}
