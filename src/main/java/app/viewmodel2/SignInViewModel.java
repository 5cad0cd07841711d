/*
 * Drives a combined email sign-in and sign-up form. emailValid acts as the mode flag:
 * togglePasswordVisibility flips it, subtitle follows it, and submit logs in when it is true and
 * signs up otherwise. Field edits update error visibility, the too-short flag and the stored
 * password; email checks go through the login repository, whose emailInvalid LiveData feeds the
 * valid field. Errors from all four repositories are merged into errors, and getLoginResult
 * finishes a login by fetching settings, fixing the locale and telling the navigator.
 */
package app.viewmodel2;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Country;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.UserAccount;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.analytics.AnalyticsFacade;
import app.base.BaseViewModel;
import logging.AppLogger;
import app.navigation.SignInNavigator;
import app.util.HelperFunctions;
import app.viewmodel.FollowViewModel;
import app.viewmodel.IdeabookViewModel;
import app.viewmodel.LoginViewModel;
import app.viewmodel.SessionManager;
import app.viewmodel.UserSettingsViewModel;

public class SignInViewModel extends BaseViewModel<SignInNavigator> {

    public MutableLiveData<String> email = new MutableLiveData<>();
    public MutableLiveData<Boolean> emailValid = new MutableLiveData<>();
    public MutableLiveData<Boolean> emailErrorVisible = new MutableLiveData<>();
    public MutableLiveData<String> password = new MutableLiveData<>();
    public MutableLiveData<Boolean> passwordErrorVisible = new MutableLiveData<>();
    public MutableLiveData<String> referralCode = new MutableLiveData<>();
    public MutableLiveData<String> nameError = new MutableLiveData<>();
    public MutableLiveData<Boolean> passwordTooShort = new MutableLiveData<>();

    public MutableLiveData<Boolean> termsChecked = new MutableLiveData<>();

    /** Heading over the form: "Sign in" while emailValid (the sign-in mode) is true, "Sign up" otherwise. */
    public MediatorLiveData<String> subtitle = new MediatorLiveData<>();
    private IdeabookViewModel ideabookRepo;
    private SessionManager settingsRepo;
    private UserSettingsViewModel profileRepo;
    private LoginViewModel loginRepo;
    private FollowViewModel followRepo;

    public SignInViewModel(IdeabookViewModel ideabook, LoginViewModel login, SessionManager settings, UserSettingsViewModel profile, FollowViewModel follow) {
        this.ideabookRepo = ideabook;
        this.loginRepo = login;
        this.settingsRepo = settings;
        this.profileRepo = profile;
        this.followRepo = follow;
        errors.addSource(this.ideabookRepo.getErrorLiveData(), errors::setValue);
        errors.addSource(this.loginRepo.getErrorLiveData(), errors::setValue);
        errors.addSource(this.profileRepo.getErrorLiveData(), errors::setValue);
        errors.addSource(this.followRepo.getErrorLiveData(), errors::setValue);
        // valid starts true, so submit is not blocked before getEmailValidation has run.
        this.valid = true;
        // Terms start unchecked only for European countries.
        this.termsChecked.setValue(HelperFunctions.isEuropeanCountry(settingsRepo.getCountry()) ? false :true);
        // Unset mode counts as sign-up, as in submit.
        this.subtitle.setValue(settingsRepo.getContext().getString(R.string.sign_up));
        this.subtitle.addSource(emailValid, signIn -> subtitle.setValue(settingsRepo.getContext()
                .getString(signIn != null && signIn ? R.string.sign_in : R.string.sign_up)));
    }


    public void onEmailTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit shows the email error and asks the repository to revalidate; the email field
        // itself is not written here.
        emailErrorVisible.setValue(true);
        loginRepo.validateEmail(s.toString());
    }

    public void onEmailFocusChanged(boolean focused) {
        emailErrorVisible.setValue(focused);
        if (!focused && TextUtils.isEmpty(email.getValue())) {
            getEmailValidation().setValue(false);
        }
    }

    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        passwordErrorVisible.setValue(true);
        // A null password is set to "" first so the comparison below works; an edit equal to the
        // stored value changes nothing.
        if (password.getValue() == null) {
            this.password.setValue("");
        }
        if (!password.getValue().equals(s.toString())) {
            this.passwordTooShort.setValue(!isValidPassword(s.toString()));
            this.password.setValue(s.toString());
        }
    }

    public void onPasswordFocusChanged(boolean focused) {
        passwordErrorVisible.setValue(focused);
        // Leaving an empty password field clears the too-short flag.
        if (!focused && TextUtils.isEmpty(password.getValue())) {
            passwordTooShort.setValue(false);
        }
    }

    /**
     * Copy of the last getEmailValidation result: true only when emailInvalid held false.
     */
    public boolean valid;
    public LiveData<Void> resendVerification() {
        // Only in sign-up mode (emailValid false) is a follow status sent; in sign-in mode or with
        // no mode a LiveData that never emits is returned. Unset or unchecked terms send status 2,
        // checked terms status 1.
        if (emailValid.getValue() == null || emailValid.getValue() == true) {
            return new MutableLiveData<>();
        } else {
            int checkedStatus = this.termsChecked.getValue() == null || !this.termsChecked.getValue() ? 2 : 1;
            return followRepo.updateFollowStatus(1, checkedStatus,  true);
        }
    }

    public void submit() {
        emailErrorVisible.setValue(false);
        passwordErrorVisible.setValue(false);
        loginRepo.validateEmail(email.getValue());
        // A failed check only flags a short password; an invalid or null email posts nothing here.
        // Otherwise the mode picks the call: true logs in, null or false signs up with country,
        // country code and referral code. The email is trimmed, the password is sent as typed.
        if (!valid
                || !isValidPassword(password.getValue())
                || email.getValue() == null) {
            if (!isValidPassword(password.getValue())) {
                passwordTooShort.postValue(!isValidPassword(password.getValue()));
            }
        } else if (emailValid.getValue() != null && emailValid.getValue() == true) {
            AnalyticsFacade.INSTANCE.trackMenu();
            loginRepo.loginWithEmail(email.getValue().trim(), password.getValue());
        } else {
            AnalyticsFacade.INSTANCE.trackRefresh();
            loginRepo.signUpWithEmail(email.getValue().trim(), password.getValue(), settingsRepo.getCountry(), HomifyApp.getCountryCode(), referralCode.getValue());
        }
    }

    public void togglePasswordVisibility() {
        // Flips the mode; an unset mode becomes sign-in (true). postValue applies the change
        // later, not before this returns.
        if (emailValid.getValue() != null) {
            emailValid.postValue(!emailValid.getValue());
        } else {
            emailValid.postValue(Boolean.TRUE);
        }

    }

    public MutableLiveData<Boolean> getEmailValidation() {
        AppLogger.log("validate email from getObservable :  " + loginRepo.getEmailInvalid().getValue());
        // Reads the repository value now: null or true makes valid false.
        this.valid = isFalse(loginRepo.getEmailInvalid().getValue());
        return loginRepo.getEmailInvalid();
    }

    private boolean isFalse(Boolean value) {
        if (value != null && !value.booleanValue()) {
            return true;
        } else {
            return false;
        }
    }

    public LiveData<UserAccount> getLoginResult() {
        // Each call builds a new mapped LiveData; the function runs only while it is observed,
        // once per account the repository emits.
        return Transformations.map(loginRepo.user, new Function1<UserAccount, UserAccount>() {
            @Override
            public UserAccount invoke(UserAccount account) {
                loginRepo.fetchSettings(settingsRepo.getContext());
                // When the account has no complete country, the locale comes from the stored
                // country, falling back to the session's language.
                if (account.getSelectedCountry() == null || !account.getSelectedCountry().isComplete()) {
                    Country address = settingsRepo.getCountryLanguage();
                    String locale = address != null && address.getLocale() != null ? address.getLocale() : SessionManager.getInstance().getLanguage();
                    profileRepo.changeLocale(locale);
                }
                // Without a navigator the onboarding and sign-in flags stay unset and no
                // navigation happens, but the account is still passed on.
                if (getNavigator() != null) {
                    settingsRepo.setOnboardingSeen(true);
                    settingsRepo.setSignInShown(true);
                    getNavigator().onLoginSuccess(account);
                }
                return account;
            }
        });
    }

    public LiveData<IdeaBook> getStatusState() {
        return ideabookRepo.ideabookResult;
    }

    public boolean isValidPassword(String input) {
        if (input == null) {
            return false;
        } else {
            // Only length counts: "abcde" fails, "abcdef" passes.
            return input.length() >= 6;
        }
    }

    public void setTermsChecked(boolean checked) {
        termsChecked.setValue(checked);
    }

    public void signInWithProvider(CallbackManager provider, String token) {
        loginRepo.loginWithFacebook(provider, token, settingsRepo.getCountry());
    }

    public Intent getSignInIntent() {
        return loginRepo.getGoogleSignInIntent();
    }

    public void signInWithGoogle(GoogleSignInAccount result, String accessToken) {
        loginRepo.signInWithGoogle(result, settingsRepo.getCountry(), accessToken);
    }

    public LiveData<Void> submitRequest(IdeaBookBody input) {
        return ideabookRepo.saveIdeabook(input);
    }

    public LiveData<Integer> getError() {
        return loginRepo.errorCode;
    }

    public LiveData<List<Country>> getProfileList() {
        return profileRepo.getCountriesLiveData();
    }
}
