/*
 * Backs the profile settings screen by joining a settings repository (countries and language
 * change) with a login repository (current profile, profile update and account deletion).
 * Construction merges both error streams and starts a user refresh, so getProfile may already be
 * filling when a screen first observes it.
 */
package app.viewmodel2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.util.SharedPreferenceHelper;
import app.viewmodel.LoginViewModel;
import app.viewmodel.UserSettingsViewModel;

import com.online.homify.model.Country;
import com.online.homify.model.GoogleReview;
import com.online.homify.model.UserAccount;

import java.util.List;

import app.viewmodel.SessionManager;

public class ProfileSettingsViewModel extends BaseViewModel {

    private UserSettingsViewModel catalogRepository;
    private LoginViewModel profileRepository;

    public ProfileSettingsViewModel(UserSettingsViewModel catalogRepository, LoginViewModel profileRepository) {
        this.catalogRepository = catalogRepository;
        this.profileRepository = profileRepository;
        errors.addSource(catalogRepository.getErrorLiveData(), errors::setValue);

        errors.addSource(this.profileRepository.getErrorLiveData(), errors::setValue);

        this.profileRepository.refreshUser();
    }

    public void saveProfileWithCoordinates(Context context) {
        // Does nothing until the profile LiveData holds a user; the update is rebuilt from the
        // cached account plus stored coordinates, not from any form input.
        if (this.profileRepository.getProfile().getValue() != null) {
            UserAccount user = this.profileRepository.getProfile().getValue();

            // The last argument passes the inverse of isEnabled.
            GoogleReview googleReview = new GoogleReview(
                    user.getUserName(),
                    user.firstName,
                    user.lastName,
                    user.getPhone(),
                    user.getRole(),
                    user.getCountry(),
                    !user.isEnabled());

            // Coordinates come from the shared preference singleton, whatever was last saved
            // there.
            Double latitude = SharedPreferenceHelper.getInstance().getLatitude(context);
            Double longitude = SharedPreferenceHelper.getInstance().getLongitude(context);

            googleReview.setLatitude(latitude);
            googleReview.setLongitude(longitude);

            this.profileRepository.updateProfile(googleReview);
        }
    }

    public void refreshCatalog() {
        catalogRepository.loadCountries();
    }

    public MutableLiveData<List<Country>> getCatalogItems() {
        return this.catalogRepository.getCountriesLiveData();
    }

    public void requestCatalog() {
        // Uses the id of the session singleton's user, not the repository's cached profile.
        this.catalogRepository.changeLanguage(SessionManager.getInstance().getUser().getId());
    }

    public MutableLiveData<Boolean> getCatalogLoading() {
        return this.catalogRepository.getLanguageChangedLiveData();
    }

    public MutableLiveData<UserAccount> getProfile() {
        return this.profileRepository.getProfile();
    }

    public void refreshProfile() {
        this.profileRepository.refreshUser();
    }

    public LiveData<Class<Void>> getNavigationEvents() {
        // Each call goes through deleteAccount on the repository instead of returning a stored
        // stream.
        return this.profileRepository.deleteAccount();
    }
}
