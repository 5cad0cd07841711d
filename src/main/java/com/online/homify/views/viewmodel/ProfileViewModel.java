/*
 * Exposes account actions and the country list, and reports progress through the form repository's
 * status. That status is assigned to the inherited mutableIntData and is also returned directly by
 * the overridden getIntData, so both paths see the same LiveData.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import com.online.homify.model.Country;
import com.online.homify.repository.AccountRepository;
import com.online.homify.repository.FormRepository;

import java.util.List;

public class ProfileViewModel extends BaseViewModel {
    private AccountRepository profileRepository;
    private FormRepository profileData;

    public ProfileViewModel(AccountRepository profileRepository, FormRepository profileData) {
        this.profileRepository = profileRepository;
        this.profileData = profileData;

        this.mutableIntData = profileData.status;
    }

    public LiveData<Class<Void>> getProfileState() {
        return profileData.getResult();
    }

    /**
     * Delegates straight to the account repository; no state held in this class is cleared.
     */
    public void logout() {
        profileRepository.logout();
    }

    public MutableLiveData<List<Country>> getProfileItems() {
        return profileRepository.getCountries();
    }

    @Override
    public LiveData<Integer> getIntData() {
        return profileData.status;
    }
}
