/*
 * Backs a contact form that builds a Job request. It binds four ValidatedField objects and several
 * LiveData values taken from the contact and form repositories, saves each edit back to them, and
 * sends the job only when every validation state is non-null and false. A lookup chain is wired at
 * construction: notification data leads to location suggestions, the first suggestion leads to
 * place details, and those details lead to a professional search exposed by getProfessionalList.
 * setServiceRequest must run before that chain fires and before submit, because both read
 * serviceRequest.
 */
package com.online.homify.views.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import app.base.BaseViewModel;
import com.online.homify.helper.AppUtils;
import com.online.homify.model.Filter;
import com.online.homify.model.Job;
import com.online.homify.model.LocationDetails;
import com.online.homify.model.LocationInfo;
import com.online.homify.model.LocationSuggestion;
import com.online.homify.model.NotificationData;
import com.online.homify.model.Professional;
import com.online.homify.model.ServiceRequest;
import com.online.homify.repository.ContactRepository;
import com.online.homify.repository.FormRepository;
import com.online.homify.repository.LocationRepository;
import com.online.homify.views.other.ResetEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactFormViewModel extends BaseViewModel<ContactFormViewModel.FormCallback> {

    /**
     * Set only by setServiceRequest, and only for a Professional request; otherwise it stays null.
     */
    public LiveData<String> titleData;
    public ServiceRequest serviceRequest;
    /**
     * Built from the first filter of the first stored job. Whether it is non-null decides which
     * branch fetchProfessionals takes.
     */
    public LocationInfo location;
    /**
     * Length of the search text, seeded in setupValidation and refreshed in onSearchTextChanged.
     */
    public MutableLiveData<Integer> textLength = new MutableLiveData<>();
    public ValidatedField firstNameField = new ValidatedField(R.drawable.ic_error_hint);
    public ValidatedField descriptionField = new ValidatedField(R.drawable.ic_error_hint);
    public ValidatedField emailField = new ValidatedField(R.drawable.ic_error_hint);
    public ValidatedField phoneField = new ValidatedField(R.drawable.ic_error_hint);
    public MutableLiveData<Boolean> submitting = new MutableLiveData<>();
    /**
     * Taken from ContactRepository; valid is also one of the states submit requires to be false.
     */
    public LiveData<Boolean> enabled, visible, valid;
    public MutableLiveData<String> cityName, searchText;
    protected ContactRepository contactRepository;
    protected FormRepository formRepository;
    /**
     * Combines the four field states plus valid. EditProfileViewModel replaces it with a list that
     * also holds the bio state.
     */
    protected LiveData<ArrayList<Boolean>> validationStates;
    /**
     * Shared with ContactRepository's dirty state; setDescription passes false to it when the
     * description text differs.
     */
    public MutableLiveData<Boolean> dirty;
    /**
     * Set to true by every edit handler and never cleared in this class, so isEdited stays true
     * once the form has been touched.
     */
    protected boolean edited = false;
    private LiveData<List<Professional>> professionals;
    private LocationRepository locationRepository;
    /**
     * Read from notification data in fetchProfessionals and later handed to the professional
     * search.
     */
    private String professionalId;
    /**
     * Category id of the first stored job, or -1 when there is none; passed to
     * searchProfessionals.
     */
    private int selectedId = -1;

    public ContactFormViewModel(ContactRepository contactRepository, LocationRepository locationRepository,
                                FormRepository formRepository) {
        this.contactRepository = contactRepository;
        this.locationRepository = locationRepository;
        this.formRepository = formRepository;
        descriptionField.hint = formRepository.getDescriptionHint();
        descriptionField.validState = formRepository.getDescriptionValidState();
        descriptionField.text = formRepository.getDescriptionText();
        emailField.validState = contactRepository.getEmailValidState();
        emailField.hint = contactRepository.getEmailHint();
        firstNameField.validState = formRepository.getFirstNameValidState();
        firstNameField.text = formRepository.getFirstNameText();
        phoneField.validState = formRepository.getPhoneValidState();
        phoneField.text = formRepository.getPhoneText();
        enabled = contactRepository.getEnabled();
        visible = contactRepository.getVisible();
        valid = contactRepository.getValid();
        emailField.text = contactRepository.getEmailText();
        cityName = contactRepository.getCityName();
        searchText = contactRepository.getSearchText();
        dirty = contactRepository.getDirtyState();
        // mutableIntData is inherited from BaseViewModel and shared with the repository's error
        // code; submit passes 0 to it when validation fails.
        mutableIntData = contactRepository.getErrorCode();
        validationStates = AppUtils.combineStates(descriptionField.validState, emailField.validState,
                firstNameField.validState, phoneField.validState, valid);
        // Must come after the bindings above, because it reads searchText and attaches listeners
        // to fields whose text LiveData was just assigned.
        setupValidation();
    }

    public void setServiceRequest(ServiceRequest serviceRequest) {
        ContactFormViewModel.this.serviceRequest = serviceRequest;
        // Only a Professional request gets a title; other request types leave titleData as it was.
        if (serviceRequest instanceof Professional) {
            titleData = contactRepository.getTitle(((Professional) serviceRequest).getId());
        }
        // Location and category come from the first stored job, and only when that job has
        // filters. An empty filter list leaves them unset.
        if (HomifyApp.getJobs().size() > 0 && HomifyApp.getJobs().get(0).getFilters() != null
                && !HomifyApp.getJobs().get(0).getFilters().isEmpty()) {
            location = new LocationInfo(HomifyApp.getJobs().get(0).getFilters().get(0).getName(),
                    HomifyApp.getJobs().get(0).getFilters().get(0).getLatitude(),
                    HomifyApp.getJobs().get(0).getFilters().get(0).getLongitude());
            // Inside this block the job list is known to be non-empty, so selectedId becomes the
            // first job's category id, or -1 when that category is null.
            selectedId = HomifyApp.getJobs().size() > 0 && HomifyApp.getJobs().get(0).getCategory() != null ?
                    HomifyApp.getJobs().get(0).getCategory().getId() : -1;
        }
    }

    private void setupValidation() {
        // Seeds the length counter, then wires the field listeners and the location lookup chain
        if (searchText.a() != null) {
            textLength.b(searchText.a().length());
        }
        descriptionField.addTextChangeListener(this::onDescriptionChanged);
        firstNameField.addTextChangeListener(this::onFirstNameChanged);
        emailField.addTextChangeListener(this::onEmailChanged);
        // Builds professionals from fetchLocation's result through switchToLocation, which makes
        // it the end of the notification, suggestion, details and search chain.
        professionals = Transformations.b(fetchLocation(), this::switchToLocation);
    }

    /**
     * Each text handler marks the form edited and saves the new text through the repository at
     * once.
     */
    private void onDescriptionChanged(String text) {
        edited = true;
        formRepository.saveDescription(text);
    }

    private void onFirstNameChanged(String text) {
        edited = true;
        formRepository.saveFirstName(text);
    }

    /**
     * Email edits are saved through sendPhoneNumber, so they are stored with cityName's value in
     * front.
     */
    private void onEmailChanged(String text) {
        edited = true;
        sendPhoneNumber(text);
    }

    /**
     * With null details the search is skipped, but the repository's professional list is still
     * returned.
     */
    private LiveData switchToLocation(LocationDetails details) {
        if (details != null) {
            requestLocationUpdate(details.getCoordinates().getLatitude(), details.getCoordinates().getLongitude());
        }
        return contactRepository.getProfessionals();
    }

    /**
     * Compares against searchText.a(), so unchanged text neither marks the form edited nor gets
     * saved again.
     */
    public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString();
        if (!newText.equals(searchText.a())) {
            textLength.b(s.length());
            edited = true;
            searchText.b(s.toString());
            contactRepository.saveSearchText(s.toString());
        }
    }

    /**
     * Writes every field back to its repository. The email goes through sendPhoneNumber, so it is
     * stored with cityName's value prepended.
     */
    public void saveFields() {
        formRepository.saveDescription(descriptionField.text.a());
        formRepository.saveFirstName(firstNameField.text.a());
        formRepository.savePhone(phoneField.text.a());
        contactRepository.saveSearchText(searchText.a());
        sendPhoneNumber(emailField.text.a());
    }

    /**
     * isFalse needs a non-null false, so a state that was never set blocks submission just as a
     * true one does.
     */
    public void submit() {
        if (isFalse(valid.a()) && isFalse(firstNameField.validState.a()) && isFalse(emailField.validState.a())
                && isFalse(phoneField.validState.a()) && isFalse(descriptionField.validState.a())) {
            // tagList stays null when there are no stored jobs.
            List<Filter> tagList = null;
            if (HomifyApp.getJobs().size() > 0) {
                tagList = HomifyApp.getJobs().get(0).getFilters();
            }
            // The phone and first-name texts are each split by AppUtils.splitText, and parts 0 and
            // 1 go to separate Job arguments. Commas are removed from phone part 0, and the
            // description is trimmed.
            Job job = new Job(null, serviceRequest.getType(), tagList, searchText.a(),
                    AppUtils.splitText(phoneField.text.a())[1], null, descriptionField.text.a().trim(),
                    AppUtils.splitText(phoneField.text.a())[0].replace(",", ""),
                    AppUtils.combine(cityName.a(), emailField.text.a()),
                    AppUtils.splitText(firstNameField.text.a())[0], AppUtils.splitText(firstNameField.text.a())[1]);
            contactRepository.sendJob(job);
        } else {
            // Failed validation produces the code 0 rather than a job.
            mutableIntData.b(0);
        }
    }

    /**
     * Example: isFalse(null) and isFalse(true) are both false; only isFalse(false) is true.
     */
    protected boolean isFalse(Boolean check) {
        return check != null && !check;
    }

    /**
     * Stores professionalId in HomifyApp before searching. The id is the one last read from
     * notification data, or null if fetchProfessionals has not yet produced one.
     */
    private void requestLocationUpdate(double latitude, double longitude) {
        HomifyApp.setProfessionalId(professionalId);
        contactRepository.searchProfessionals(serviceRequest.getType(), professionalId, latitude, longitude,
                selectedId);
    }

    private LiveData<List<LocationSuggestion>> fetchProfessionals() {
        // Each new notification value updates professionalId and forces the request type to
        // "Professional" before a branch is chosen.
        return Transformations.b(contactRepository.getNotificationData(), new Function() {
            @Override
            public LiveData<List<LocationSuggestion>> apply(Object input) {
                NotificationData result = (NotificationData) input;
                professionalId = result.getId();
                serviceRequest.setType("Professional");
                // The search branch needs a location, a non-empty filter list and a first filter
                // whose details are not enabled. Any other case resets state and tells the
                // navigator the result is empty.
                if (location != null && result.getFilters() != null && !result.getFilters().isEmpty()
                        && !result.getFilters().get(0).getDetails().isEnabled()) {
                    submitting.b(true);
                    locationRepository.searchLocations(phoneField.text.a());
                    // Reads job 0; a non-null location means a job existed when setServiceRequest
                    // ran.
                    HomifyApp.getJobs().get(0).setDescription(descriptionField.text.a().trim());
                } else {
                    EventBus.a().c(new ResetEvent());
                    HomifyApp.setProfessionals((List) null);
                    // onEmpty is skipped when getNavigator returns null.
                    if (getNavigator() != null) {
                        getNavigator().onEmpty();
                    }
                }
                // Both branches return the same suggestions LiveData, so the later steps of the
                // chain stay connected either way.
                return locationRepository.getLocationSuggestions();
            }
        });
    }

    private LiveData<LocationDetails> fetchLocation() {
        return Transformations.b(fetchProfessionals(), this::loadLocationFromList);
    }

    /**
     * Only the first suggestion's place id is looked up; an empty list returns null instead of a
     * LiveData.
     */
    private LiveData loadLocationFromList(List<LocationSuggestion> suggestions) {
        if (suggestions.size() > 0) {
            return locationRepository.getLocationDetails(suggestions.get(0).getPlaceId());
        }
        return null;
    }

    public LiveData<List<Professional>> getProfessionalList() {
        return professionals;
    }

    public LiveData<ArrayList<Boolean>> getValidationStates() {
        return validationStates;
    }

    public void sendPhoneNumber(String text) {
        contactRepository.savePhoneNumber(cityName.a() + text);
    }

    public boolean isEdited() {
        return edited;
    }

    /**
     * Unlike setCity, this also saves to FormRepository right away.
     */
    public void setPhone(String phone) {
        phoneField.text.b(phone);
        formRepository.savePhone(phone);
        edited = true;
    }

    /**
     * The city is not saved here. It reaches the repository only inside the string built by
     * sendPhoneNumber.
     */
    public void setCity(String label) {
        cityName.b(label);
        edited = true;
    }

    /**
     * Text equal to the current description triggers saveFields. Different text replaces the
     * description and passes false to dirty without saving. requireNonNull throws if
     * descriptionField.text.a() returns null.
     */
    public void setDescription(String text) {
        if (Objects.requireNonNull(descriptionField.text.a()).equals(text)) {
            saveFields();
        } else {
            descriptionField.text.b(text);
            dirty.b(false);
        }
    }

    /**
     * Callback type given to BaseViewModel; onEmpty fires when notification data does not lead to
     * a location search.
     */
    public interface FormCallback {
        void onEmpty();
    }
}
