/*
 * Backs the own-profile edit screen: a handle input whose error flag follows the repository's
 * taken check, validation states combined with the base form's fields, and saving of the profile
 * with coordinates. Typing in the handle field triggers a taken check and marks the form changed;
 * submit publishes the validation states for the screen, and saveProfile sends the update only
 * when every error flag is cleared, filling in coordinates first.
 */
package app.viewmodel2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsFacade;
import app.util.HelperFunctions;
import app.util.SharedPreferenceHelper;
import app.viewmodel.LoginViewModel;
import app.viewmodel.ServiceListViewModel;
import app.viewmodel.UserProfileViewModel;

import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.model.GoogleReview;
import com.online.homify.model.Image;
import com.online.homify.model.Photo;
import com.online.homify.model.UserAccount;

import java.util.ArrayList;

public class MyProfileViewModel extends BaseProfileViewModel {

    /**
     * Handle input; its enabled flag acts as an error flag here, true meaning the value cannot be
     * used.
     */
    public InputViewModel photo;
    private String profileTitle;
    private String userHandle;
    private final MutableLiveData<ArrayList<Boolean>> submitList = new MutableLiveData<>();

    public MyProfileViewModel(UserProfileViewModel userProfileRepository, Context context, SharedPreferenceHelper sharedPreferenceHelper, LoginViewModel profileRepository, ServiceListViewModel allServicesRepository) {
        super(userProfileRepository, sharedPreferenceHelper, profileRepository, context, allServicesRepository);
        photo = new InputViewModel(R.drawable.ic_error_hint);
        profileTitle = null;
        userHandle = null;

        // The input shares the repository's LiveData objects, so taken-check results and the
        // stored location name reach the field without copying.
        photo.enabled = profileRepository.getUsernameTaken();
        photo.text = profileRepository.getLocationName();


        observePhoto();

        // Account fields are read once here; a missing session user leaves handle and title null,
        // which skips the analytics call in onStart.
        UserAccount userAccount = profileRepository.session.getUser();

        if (userAccount != null) {
            userHandle = userAccount.getUserName();
            profileTitle = userAccount.getCountry();
        }

        // The form is valid only from these sources combined: the base form's field and submit
        // flags, plus the taken flag.
        this.validationStates = HelperFunctions.combineLiveData(
                titleField.enabled,
                descriptionField.enabled,
                priceField.enabled,
                sizeField.enabled,
                isCategorySelectedLive,
                photo.enabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (userHandle != null) {
            AnalyticsFacade.INSTANCE.trackAuthorSocial(userHandle);
        }

        // With a non-empty handle the error flag is refreshed from the repository's latest taken
        // result; with an empty one it defaults to true only if still unset, so an untouched empty
        // handle makes saveProfile reject the form.
        if (!TextUtils.isEmpty(photo.text.getValue())) {
            photo.enabled.setValue(preferences.getUsernameTaken().getValue());
        } else {
            if (photo.enabled.getValue() == null) {
                photo.enabled.setValue(true);
            }
        }
    }

    /**
     * The save button: hands the form's validation states to the screen, which builds the profile
     * from its fields and passes it to saveProfile (which checks them).
     */
    @Override
    public void submit() {
        submitList.setValue(validationStates.getValue());
    }

    public LiveData<ArrayList<Boolean>> getSubmitList() {
        return submitList;
    }

    public void saveLocation() {
        // A coordinate of exactly 0 counts as unset, so nothing is stored unless both are
        // non-zero.
        if (latitude != 0 && longitude != 0) {
            preferences.setLocation(latitude, longitude);
        }
    }

    public void saveProfile(@NonNull GoogleReview googleReview) {
        // Valid only when all four base field flags are false and the handle flag is false or
        // unset; for example a handle flag of true, as set in onStart for an empty handle, makes
        // it invalid and posts the error below.
        boolean valid = isFalse(this.priceField.enabled.getValue()) &&
                isFalse(this.descriptionField.enabled.getValue()) &&
                isFalse(this.sizeField.enabled.getValue()) &&
                isFalse(this.titleField.enabled.getValue()) &&
                (this.photo.enabled.getValue() == null || (this.photo.enabled.getValue() != null && !this.photo.enabled.getValue()));
        if (valid) {
            this.isLoading.setValue(true);


            // Stored coordinates are the fallback; each non-zero field value overrides its own
            // axis separately, so latitude 0 with longitude 13.4 sends the stored latitude
            // together with 13.4.
            Double latitude = configManager.getLatitude(context);
            Double longitude = configManager.getLongitude(context);

            if (this.latitude != 0) {
                latitude = this.latitude;
            }
            if (this.longitude != 0) {
                longitude = this.longitude;
            }

            googleReview.setLatitude(latitude);
            googleReview.setLongitude(longitude);
            this.preferences.updateProfile(googleReview);
        } else {
            // An invalid form yields one generic error tagged myProfile with code 2 rather than
            // per-field errors.
            errors.setValue(new HomifyException(null, "myProfile", null, 2, null, 0));
        }
    }

    private void observePhoto() {
        this.photo.setListener(new InputViewModel.TextListener() {
            @Override
            public void onTextChange(String s) {
                // Each keystroke starts a taken check and marks the form as changed.
                preferences.checkUsernameTaken(s);
                // Qualified so the anonymous listener sets the outer instance's flag.
                MyProfileViewModel.this.hasChanges = true;
            }
        });
    }

    public @NonNull
    LiveData<Image> getLocation() {
        return preferences.getAvatar();
    }

    public String getProfileTitle() {
        return profileTitle;
    }

    public @NonNull
    LiveData<Photo> getPortfolio() {
        return preferences.getSettings();
    }

    public @NonNull
    LiveData<UserAccount> getProfileLiveData() {
        return this.preferences.getProfile();
    }

    public void setProfileTitle(String profileTitle) {
        this.profileTitle = profileTitle;
    }

    public void updateName(String query) {
        this.preferences.updateSettings(query);
    }

    public void uploadPhoto(byte[] attachment) {
        preferences.uploadAvatar(attachment);
    }

}
