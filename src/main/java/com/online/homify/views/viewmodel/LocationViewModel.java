/*
 * Runs place searches and place-detail lookups through LocationRepository and keeps the latest
 * result of each. Both methods replace their field on every call, so only the most recent query's
 * LiveData is held, and each is also returned to the caller.
 */
package com.online.homify.views.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.online.homify.model.LocationDetails;
import com.online.homify.model.LocationSuggestion;
import com.online.homify.repository.LocationRepository;

import java.util.List;

public class LocationViewModel extends AndroidViewModel {
    public LocationRepository locationRepository;
    private LiveData<List<LocationSuggestion>> locationSuggestions;
    private MutableLiveData<LocationDetails> selectedLocation;

    public LocationViewModel(Application application) {
        super(application);
    }

    public LiveData<List<LocationSuggestion>> searchLocations(String query) {
        locationSuggestions = locationRepository.searchLocations(query);
        return locationSuggestions;
    }


    public LiveData<LocationDetails> getLocationDetails(String placeId) {
        selectedLocation = locationRepository.getLocationDetails(placeId);
        return selectedLocation;
    }
}
