/*
 * Exposes country dial codes from a UserProfileViewModel: refresh asks it to load them,
 * getItemsLiveData returns its list, and its errors are forwarded into errors.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;

import app.base.BaseViewModel;
import app.viewmodel.UserProfileViewModel;

import com.online.homify.model.CountryDialCode;

import java.util.List;

public class Navigator extends BaseViewModel {
    UserProfileViewModel repository;

    public Navigator(UserProfileViewModel repository) {
        this.repository = repository;
        errors.addSource(this.repository.getErrorLiveData(), errors::setValue);
    }
    public void refresh() {
        this.repository.loadCountries();
    }
    public LiveData<List<CountryDialCode>> getItemsLiveData() {
        return this.repository.getCountries();
    }
}
