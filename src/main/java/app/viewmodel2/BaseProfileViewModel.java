/*
 * Backs a form that sends a message to a selected professional. Field text, error and hint
 * LiveData are borrowed from loginViewModel and repository, so edits flow straight into those
 * models. Each edit handler marks the form changed, recomputes whether any field is empty and
 * re-runs that field's validation. submit sends a MessageRequest only when all five error flags
 * are false; the repository's user response then drives loadProfessionals, which records the
 * professional and switches to repository.sendMessage. Errors from three models merge into errors,
 * and loading runs from onSubmitClick until the ready flag or an error fires, while HomifyApp's
 * reference list is shared state read and written throughout.
 */
package app.viewmodel2;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import app.analytics.AnalyticsFacade;
import app.base.BaseViewModel;
import app.util.HelperFunctions;
import app.util.SharedPreferenceHelper;
import app.viewmodel.LoginViewModel;
import app.viewmodel.ServiceListViewModel;
import app.viewmodel.UserProfileViewModel;

import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Image;
import com.online.homify.model.Message;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.Professional;
import com.online.homify.model.UploadedFile;
import com.online.homify.model.User;
import com.online.homify.model.UserAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public class BaseProfileViewModel extends BaseViewModel<Object> {

    protected Context context;
    public User currentItem;
    protected UserProfileViewModel repository;
    protected LoginViewModel preferences;
    protected SharedPreferenceHelper configManager;
    /**
     * Set to true by every edit handler and never cleared in this class; hasChanges() reports it.
     */
    protected boolean hasChanges = false;
    private LiveData<List<Professional>> professionalsLiveData;
    public androidx.lifecycle.MutableLiveData<Boolean> isFormInvalid = new androidx.lifecycle.MutableLiveData();
    /**
     * Must stay a MediatorLiveData, because loadUserName casts it to attach its name source.
     */
    public androidx.lifecycle.MutableLiveData<String> nameText = new MediatorLiveData<String>();
    /**
     * Length of the description text, kept in step by observeFields and onDescriptionTextChanged.
     */
    public androidx.lifecycle.MutableLiveData<Integer> textLength = new androidx.lifecycle.MutableLiveData(0);
    public androidx.lifecycle.MutableLiveData<Boolean> isLoading = new androidx.lifecycle.MutableLiveData();
    /**
     * Posted true when loadProfessionals receives a non-null response; loading turns false on it.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> isProfessionalReady;
    public androidx.lifecycle.MutableLiveData<Boolean> isSaving;
    public LiveData<Boolean> isFlagOneLive;
    public LiveData<Boolean> isFlagTwoLive;
    public LiveData<Boolean> isCategorySelectedLive;
    public InputViewModel priceField;
    public InputViewModel titleField;
    public InputViewModel descriptionField;
    public InputViewModel sizeField;
    public androidx.lifecycle.MutableLiveData<String> currencySymbol;
    public androidx.lifecycle.MutableLiveData<String> descriptionText;
    public androidx.lifecycle.MutableLiveData<Boolean> hasUnsavedChanges;
    /**
     * Flags in the order title, description, price, size, category, as passed to combineLiveData
     * in the constructor.
     */
    protected LiveData<ArrayList<Boolean>> validationStates;
    /**
     * Image of the first attachment of the first reference, set by onItemSelected.
     */
    public Image locationData;
    /**
     * True from a submit click until the message is sent or an error arrives; the form shows its
     * progress bar meanwhile.
     */
    public MediatorLiveData<Boolean> loading = new MediatorLiveData<>();
    private ServiceListViewModel dataSource;
    /**
     * The space category of the first reference's room; -1 means none is known. It is passed to
     * sendMessage as is.
     */
    private int numberOfRooms = -1;
    /**
     * A value of 0.0 counts as unset: submit then falls back to configManager's stored coordinates
     * and loadProfessionals skips saveLocation.
     */
    protected double latitude = 0;
    protected double longitude = 0;

    /**
     * ID from the latest non-null user response; sendMessage receives the last value, or null
     * before any response.
     */
    private String professionalId;
    /**
     * The input models are created before they are wired, and observeFields runs last because it
     * reads descriptionText and attaches listeners to those models.
     */
    public BaseProfileViewModel(UserProfileViewModel repository, SharedPreferenceHelper
                                 sharedPreferenceHelper, LoginViewModel loginViewModel, Context context, ServiceListViewModel listViewModel) {

        isSaving = new androidx.lifecycle.MutableLiveData();
        priceField = new InputViewModel(R.drawable.ic_error_hint);
        titleField = new InputViewModel(R.drawable.ic_error_hint);
        descriptionField = new InputViewModel(R.drawable.ic_error_hint);
        sizeField = new InputViewModel(R.drawable.ic_error_hint);
        isProfessionalReady = new androidx.lifecycle.MutableLiveData();
        this.repository = repository;
        this.preferences = loginViewModel;
        this.configManager = sharedPreferenceHelper;
        this.context = context;
        this.dataSource = listViewModel;
        // All three models' errors go into the same errors LiveData, so one observer sees failures
        // from any of them.
        errors.addSource(repository.getErrorLiveData(), errors::setValue);
        errors.addSource(preferences.getErrorLiveData(), errors::setValue);
        errors.addSource(listViewModel.getErrorLiveData(), errors::setValue);
        // Whichever comes first, the ready signal or any error, turns the submit progress off.
        loading.addSource(isProfessionalReady, ready -> loading.setValue(false));
        loading.addSource(errors, error -> loading.setValue(false));
        // titleField is fed by the email state, priceField by the full name, sizeField by the
        // address and descriptionField by the phone suffix, with currencySymbol as its prefix.
        this.titleField.quantity = loginViewModel.getEmailHint();
        this.titleField.enabled = loginViewModel.getEmailInvalid();
        this.titleField.text = loginViewModel.getEmail();
        this.descriptionField.enabled = repository.getNumberTaken();
        this.descriptionField.quantity = repository.getNumberError();
        this.priceField.enabled = loginViewModel.getBlankInput();
        this.priceField.text = loginViewModel.getFullName();
        this.sizeField.enabled = loginViewModel.getEmptyInput();
        this.sizeField.text = loginViewModel.getAddress();
        this.latitude = loginViewModel.getLatitude();
        this.longitude = loginViewModel.getLongitude();
        this.isFlagOneLive = repository.getDescriptionValid();
        this.isFlagTwoLive = repository.getDescriptionTooLong();
        this.isCategorySelectedLive = repository.getSubmitEnabled();
        this.descriptionField.text = repository.getPhoneSuffix();
        this.currencySymbol = repository.getPhonePrefix();
        this.descriptionText = repository.getUserName();
        this.hasUnsavedChanges = repository.getUnverifiedStatus();
        this.validationStates = HelperFunctions.combineLiveData(this.titleField.enabled, this.descriptionField.enabled, this.priceField.enabled, this.sizeField.enabled, this.isCategorySelectedLive);
        this.observeFields();
    }

    /**
     * Marks isLoading so the email error stays hidden until onTitleFocusChanged clears it, then
     * validates the new text.
     */
    private void onTitleUpdated(String s) {
        this.hasChanges = true;
        this.isLoading.postValue(true);
        this.isFormInvalid.postValue(this.hasEmptyFields());
        this.preferences.validateEmailField(s);
    }

    private void onDescriptionUpdated(String s) {
        this.hasChanges = true;
        this.isFormInvalid.postValue(this.hasEmptyFields());
        this.preferences.updateBlankState(s);
    }

    /**
     * Hides the phone error through isSaving until onLocationFocusChanged, then checks the number
     * with its prefix via saveWithPrefix.
     */
    private void onSizeUpdated(String s) {
        this.hasChanges = true;
        this.isSaving.postValue(true);
        this.isFormInvalid.postValue(this.hasEmptyFields());
        this.saveWithPrefix(s);
    }

    /**
     * Seeds textLength from any existing description, then routes titleField, priceField and
     * descriptionField edits to their handlers; sizeField gets no listener and is updated through
     * onAreaChanged. professionalsLiveData is built here once.
     */
    private void observeFields() {
        if (this.descriptionText.getValue() != null) {
            this.textLength.postValue(this.descriptionText.getValue().length());
        }
        this.titleField.setListener((text) -> {
            this.onTitleUpdated(text);
        });
        this.priceField.setListener((text) -> {
            this.onDescriptionUpdated(text);
        });
        this.descriptionField.setListener((text) -> {
            this.onSizeUpdated(text);
        });
        this.professionalsLiveData = this.loadProfessionals();

    }

    /**
     * For a Professional, the category name comes from HomifyApp's option values when its category
     * groups are loaded, or from loadUserName when they are null. Other users only refresh the
     * empty-field flag and the reference data.
     */
    public void onItemSelected(User item) {
        this.currentItem = item;
        this.isFormInvalid.postValue(this.hasEmptyFields());
        if (item instanceof Professional) {
            if (HomifyApp.getCategoryGroups() == null) {
                this.loadUserName();
            } else {
                this.nameText.postValue(HomifyApp.findOptionValue(String.valueOf(((Professional) item).getCompanyCategoryId())));
            }
        }

        // Checks the list size before get(0), and that the attachments list is non-null and
        // non-empty before reading its first entry.
        if((HomifyApp.getReferenceList().size()>0 && HomifyApp.getReferenceList().get(0).getAttachments()!=null && !HomifyApp.getReferenceList().get(0).getAttachments().isEmpty())) {
            this.locationData = new Image(HomifyApp.getReferenceList().get(0).getAttachments().get(0).getUrl(), HomifyApp.getReferenceList().get(0).getAttachments().get(0).getWidth(), HomifyApp.getReferenceList().get(0).getAttachments().get(0).getHeight());
            // A first entry without a place gives -1.
            this.numberOfRooms = HomifyApp.getReferenceList().size()>0 && HomifyApp.getReferenceList().get(0).getPlace() != null ? HomifyApp.getReferenceList().get(0).getPlace().getSpaceCategoryId() : -1;
        }

    }

    /**
     * Clears both hidden-error flags so errors show, then re-runs all five validations with the
     * current values.
     */
    public void resetFields() {
        this.isLoading.postValue(false);
        this.isSaving.postValue(false);
        this.preferences.validateEmailField(this.titleField.text.getValue());
        this.preferences.updateBlankState(this.priceField.text.getValue());
        this.preferences.updateEmptyState(this.sizeField.text.getValue());
        this.repository.validateDescription(this.descriptionText.getValue());
        this.saveWithPrefix(this.descriptionField.text.getValue());
    }

    public void setLoading(boolean loading) {
        this.isLoading.postValue(loading);
        this.notifyChange();
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a field that was never set counts as empty.
     */
    public boolean hasEmptyFields() {
        return TextUtils.isEmpty(this.titleField.text.getValue()) || TextUtils.isEmpty(this.priceField.text.getValue()) || TextUtils.isEmpty(this.sizeField.text.getValue()) || TextUtils.isEmpty(this.descriptionText.getValue()) || TextUtils.isEmpty(this.descriptionField.text.getValue());
    }

    public void setSaving(boolean saving) {
        this.isSaving.postValue(saving);
        this.notifyChange();
    }

    public void onDescriptionTextChanged(CharSequence s, int start, int before, int count) {
        // A value equal to the current description causes no update or validation. Because
        // postValue is asynchronous, a second call before it lands compares against the old value.
        if (!s.toString().equals(this.descriptionText.getValue())) {
            this.textLength.postValue(s.length());
            this.hasChanges = true;
            this.descriptionText.postValue(s.toString());
            this.repository.validateDescription(s.toString());
        }

    }

    /**
     * Sends only when all five flags are exactly false; splitName must return at least two parts
     * for the price and size fields, and the first part of the size text loses its commas.
     * Example: a stored latitude of 52.5 with this.latitude at 0.0 sends 52.5.
     */
    public void submit() {
        // isFalse returns false for null, so a field that was never validated sends the form to
        // the error branch.
        if (this.isFalse(this.isCategorySelectedLive.getValue()) && this.isFalse(this.priceField.enabled.getValue()) && this.isFalse(this.descriptionField.enabled.getValue()) && this.isFalse(this.sizeField.enabled.getValue()) && this.isFalse(this.titleField.enabled.getValue())) {
            List<UploadedFile> fileAttachmentList = HomifyApp.getReferenceList().size() > 0 ? HomifyApp.getReferenceList().get(0).getAttachments() : null;
            MessageRequest messageVal = new MessageRequest(null, this.currentItem.getId(), fileAttachmentList, this.descriptionText.getValue(),  HelperFunctions.splitName(this.sizeField.text.getValue())[1], null, this.titleField.text.getValue().trim(),  HelperFunctions.splitName(this.sizeField.text.getValue())[0].replace(",", ""), HelperFunctions.joinWithDash(this.currencySymbol.getValue(), this.descriptionField.text.getValue()),  HelperFunctions.splitName(this.priceField.text.getValue())[0],  HelperFunctions.splitName(this.priceField.text.getValue())[1]);
            Double latitudeVal = this.configManager.getLatitude(this.context);
            Double longitudeVal = this.configManager.getLongitude(this.context);
            double currentLatitude = this.latitude;
            if (currentLatitude != 0.0) {
                latitudeVal = currentLatitude;
            }

            double currentLongitude = this.longitude;
            if (currentLongitude != 0.0) {
                longitudeVal = currentLongitude;
            }

            messageVal.setLatitude(latitudeVal);
            messageVal.setLongitude(longitudeVal);
            // The first message becomes the reference entry that loadProfessionals later reads
            // with get(0).
            if (HomifyApp.getReferenceList().isEmpty()) {
                HomifyApp.getReferenceList().add(messageVal);
            }

            this.repository.saveUser(messageVal);
        } else {
            // The posted error reaches loading through its errors source and ends the progress
            // started in onSubmitClick.
            errors.postValue(new HomifyException(null, "users/conversation/message", null, 2, null, 0));
        }
    }

    public void onSubmitClick() {
        // An invalid form makes submit post an error, which ends loading again.
        this.loading.setValue(true);
        this.submit();
    }

    /**
     * The email error stays hidden (isLoading) while it is typed and shows once the field is left.
     */
    public void onTitleFocusChanged(boolean focused) {
        if (!focused && Boolean.TRUE.equals(this.isLoading.getValue())) {
            this.isLoading.setValue(false);
        }
    }

    /**
     * The phone error stays hidden (isSaving) while it is typed and shows once the field is left.
     */
    public void onLocationFocusChanged(boolean focused) {
        if (!focused && Boolean.TRUE.equals(this.isSaving.getValue())) {
            this.isSaving.setValue(false);
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; the new text is validated at once.
     */
    public void onAreaChanged(String area) {
        this.sizeField.text.setValue(area);
        this.preferences.updateEmptyState(area);
        this.hasChanges = true;
        this.isFormInvalid.postValue(this.hasEmptyFields());
    }

    /**
     * Passing 0.0 for either value makes submit and loadProfessionals treat it as unset.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The number is not rechecked here; the next saveWithPrefix call uses the new symbol.
     */
    public void setCurrencySymbol(String symbol) {
        this.currencySymbol.setValue(symbol);
        this.hasChanges = true;
    }

    /**
     * Throws NullPointerException when the current title is null. The same text as now triggers
     * resetFields; a different one is posted and hasUnsavedChanges turns false.
     */
    public void onTitleTextChanged(String title) {
        String currentTitle = this.titleField.text.getValue();
        Objects.requireNonNull(currentTitle);
        if (currentTitle.equals(title)) {
            this.resetFields();
        } else {
            this.titleField.text.postValue(title);
            this.hasUnsavedChanges.postValue(false);
        }

    }

    /**
     * Each value from repository.getUser() replaces the previous sendMessage source. A non-null
     * response saves the location when both coordinates are non-zero, records the professional ID,
     * marks currentItem as a professional, posts isProfessionalReady, stores the trimmed email on
     * the first reference, sets the locale and tracks the pair. currentItem and at least one
     * reference must exist by then.
     */
    private LiveData<List<Professional>> loadProfessionals() {
        return Transformations.switchMap(this.repository.getUser(), new Function1<Message, LiveData<List<Professional>>>() {

            @Override
            public LiveData<List<Professional>> invoke(final Message input) {
                if (input != null) {
                    double currentLatitude = BaseProfileViewModel.this.latitude;
                    if (currentLatitude != 0.0) {
                        double currentLongitude = BaseProfileViewModel.this.longitude;
                        if (currentLongitude != 0.0) {
                            BaseProfileViewModel.this.repository.saveLocation(BaseProfileViewModel.this.latitude, BaseProfileViewModel.this.longitude);
                        }
                    }

                    BaseProfileViewModel.this.professionalId = input.getId();
                    BaseProfileViewModel.this.currentItem.setUserType("Professional");
                    BaseProfileViewModel.this.isProfessionalReady.postValue(true);
                    HomifyApp.getReferenceList().get(0).setEmail(BaseProfileViewModel.this.titleField.text.getValue().trim());
                    HomifyApp.setLocale(BaseProfileViewModel.this.professionalId);

                    UserAccount user = SharedPreferenceHelper.getInstance().getUser(BaseProfileViewModel.this.context);

                    AnalyticsFacade.INSTANCE.trackAuthorPair(
                            user, BaseProfileViewModel.this.currentItem, input.getAttachments() != null ? input.getAttachments().size() : 0);
                }

                // Also runs for a null response, using whatever professionalId was last recorded.
                return BaseProfileViewModel.this.repository.sendMessage(BaseProfileViewModel.this.currentItem.getId(), BaseProfileViewModel.this.professionalId, BaseProfileViewModel.this.longitude, BaseProfileViewModel.this.latitude, BaseProfileViewModel.this.numberOfRooms);
            }
        });
    }

    public LiveData<ArrayList<Boolean>> getValidationStates() {
        return this.validationStates;
    }


    /**
     * The source currently feeding nameText; null until loadUserName first runs.
     */
    private LiveData<String> nameSource;

    /**
     * Feeds the loaded name into the existing nameText, so current observers see it.
     */
    public void loadUserName() {
        MediatorLiveData<String> names = (MediatorLiveData<String>) this.nameText;
        // Detaches the previous source so only the latest category lookup writes to nameText.
        if (this.nameSource != null) {
            names.removeSource(this.nameSource);
        }
        // currentItem must be a Professional; onItemSelected calls this only in that case.
        this.nameSource = this.dataSource.loadName(String.valueOf(((Professional) this.currentItem).getCompanyCategoryId()));
        names.addSource(this.nameSource, names::setValue);
    }

    public LiveData<List<Professional>> getProfessionals() {
        return this.professionalsLiveData;
    }

    public boolean hasChanges() {
        return this.hasChanges;
    }

    /**
     * True only for a non-null FALSE; null gives false.
     */
    protected boolean isFalse(Boolean value) {
        return value != null && !value;
    }

    /**
     * Example: symbol "+49" with number "1234" checks "+491234"; a missing number is checked as an
     * empty one.
     */
    public void saveWithPrefix(String number) {
        this.repository.checkNumber(number == null ? "" : this.currencySymbol.getValue() + number);
    }

}
