/*
 * Extends the contact form with a bio field for profile editing. The bio is bound to
 * FormRepository like the other fields, saved on each change, and added to the combined validation
 * states. submitProfile sends a ProfileUpdate when the name, email, phone, description and bio
 * states are all non-null and false. Photo upload, email saving and the user, location and avatar
 * lookups pass straight to FormRepository.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.text.TextUtils;

import com.online.homify.R;
import com.online.homify.helper.AppUtils;
import com.online.homify.model.AuthResult;
import com.online.homify.model.Avatar;
import com.online.homify.model.LocationInfo;
import com.online.homify.model.ProfileUpdate;
import com.online.homify.repository.ContactRepository;
import com.online.homify.repository.FormRepository;
import com.online.homify.repository.LocationRepository;

public class EditProfileViewModel extends ContactFormViewModel {

    public ValidatedField bioField = new ValidatedField(R.drawable.ic_error_hint);

    public EditProfileViewModel(ContactRepository contactRepository, LocationRepository locationRepository,
                                FormRepository formRepository) {
        super(contactRepository, locationRepository, formRepository);
        bioField.validState = formRepository.getBioValidState();
        bioField.text = formRepository.getBioText();
        // Must follow the bio binding above, since the listener attaches to the field whose text
        // was just assigned.
        observeBio();
        // Replaces the list built by the superclass constructor, which runs first, so the bio
        // state joins the other five.
        validationStates = AppUtils.combineStates(descriptionField.validState, emailField.validState,
                firstNameField.validState, phoneField.validState, valid, bioField.validState);
    }

    private void observeBio() {
        bioField.addTextChangeListener(new ValidatedField.TextChangeListener() {
            @Override
            public void changeListener(String text) {
                formRepository.saveBio(text);
                // Uses the inherited protected flag, so a bio change also makes isEdited return
                // true.
                edited = true;
            }
        });
    }

    @Override
    public void saveFields() {
        super.saveFields();
        // Passes whether the bio text is null or empty to the bio valid state, which submitProfile
        // then checks with isFalse.
        bioField.validState.b(TextUtils.isEmpty(bioField.text.a()));
    }

    public void submitProfile(ProfileUpdate profileUpdate) {
        // The valid state is not checked before the profile update.
        if (isFalse(firstNameField.validState.a()) && isFalse(emailField.validState.a())
                && isFalse(phoneField.validState.a()) && isFalse(descriptionField.validState.a())
                && isFalse(bioField.validState.a())) {
            // submitting is passed true before the update is sent and is not changed back here.
            submitting.b(true);
            formRepository.updateProfile(profileUpdate);
        }
    }

    public void updateEmail(String text) {
        formRepository.saveEmail(text);
    }

    public void uploadPhoto(byte[] bytes) {
        formRepository.uploadPhoto(bytes);
    }

    public LiveData<AuthResult> getUserInfo() {
        return formRepository.getUserInfo();
    }

    public LiveData<LocationInfo> getLocationInfo() {
        return formRepository.getLocationInfo();
    }

    public LiveData<Avatar> getAvatar() {
        return formRepository.getAvatar();
    }
}
