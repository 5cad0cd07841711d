/*
 * Drives an email sign-in and registration form plus Facebook and Google sign-in, handing
 * validation and network calls to FormRepository and exposing its results. The constructor derives
 * passwordRequired from the selected country and starts a country fetch. Text and focus callbacks
 * keep the email validation and the emailError flag in step with input. submit re-validates the
 * email, then signs in when rememberMe is true or registers otherwise, and records a tracking
 * event each time. observeSignIn turns authentication results into navigator callbacks, and
 * openNextScreen picks a screen from rememberMe and passwordRequired.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.m;
import android.arch.lifecycle.r;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.online.homify.app.HomifyApp;
import app.base.BaseViewModel;
import com.online.homify.helper.AppUtils;
import com.online.homify.helper.EventTracker;
import com.online.homify.model.AuthResult;
import com.online.homify.model.Country;
import com.online.homify.model.Ideabook;
import com.online.homify.model.IdeabookRequest;
import com.online.homify.repository.AccountRepository;
import com.online.homify.repository.AuthRepository;
import com.online.homify.repository.FormRepository;
import com.online.homify.repository.Navigator;
import com.online.homify.repository.UserRepository;
import com.online.homify.views.navigator.SignInView;

import java.util.List;
import logging.AppLogger;

public class SignInHomeViewModel extends BaseViewModel<SignInView>
{
    public static final String TAG = "SignInHomeViewModel";

    public m<String> email = new m<>();
    public m<String> password = new m<>();
    public m<String> referralCode = new m<>();
    public LiveData<Boolean> emailValid = new m<>();
    /**
     * Set from password checks, not email ones: it is true while the typed password fails
     * isValidPassword, and it is reset to false when the password field loses focus while empty.
     */
    public m<Boolean> emailError = new m<>();
    public m<Boolean> passwordRequired;
    public m<Boolean> rememberMe = new m<>();
    /**
     * Starts true, then getEmailValidity and submit recompute it as isFalse of the email
     * validation value, so it is true only when that value is non-null and false.
     */
    public boolean formValid;
    private FormRepository signInManager;
    private UserRepository preferences;
    private AccountRepository accountRepository;
    private Navigator navigator;
    private AuthRepository authRepository;

    public SignInHomeViewModel(AuthRepository authRepository, FormRepository formRepository, UserRepository preferences, AccountRepository accountRepository, Navigator navigator)
    {
        this.authRepository = authRepository;
        signInManager = formRepository;
        this.accountRepository = accountRepository;
        this.preferences = preferences;
        this.navigator = navigator;

        // Points the inherited mutableIntData at the form repository's statusData, so both refer
        // to the same object.
        mutableIntData = formRepository.statusData;
        formValid = true;
        // passwordRequired is true when AppUtils.checkCountry rejects the selected country's code.
        // The cast lets setPasswordRequired write to it directly.
        passwordRequired = (m<Boolean>) r.a(accountRepository.getSelectedCountry(), new android.arch.a.c.a_2<Country, Boolean>()
        {
            @Override
            public Boolean apply(Country input)
            {
                return mapCountry(input);
            }

            public Boolean mapCountry(Country country)
            {
                return !AppUtils.checkCountry(country.getCode());
            }
        });
        accountRepository.fetchCountries();
    }

    public void onPasswordChanged(CharSequence s, int start, int before, int count)
    {
        // Seeds an empty string so the equals check below never runs on null.
        if(password.a() == null)
        {
            password.b("");
        }

        // Only a changed value updates emailError and then password. Typing "abc" sets emailError
        // to true; typing "abcdef" sets it to false.
        if(!password.a().equals(s.toString()))
        {
            emailError.b(!isValidPassword(s.toString()));
            password.b(s.toString());
        }
    }

    public void onEmailChanged(CharSequence s, int start, int before, int count)
    {
        // The result lands in the form repository's email validation; neither email nor emailValid
        // is written here.
        signInManager.validateEmail(s.toString());
        AppLogger.log("validate email from live data :  " + emailValid.a(), new Object[0]);
    }

    public void onEmailFocusChanged(boolean hasFocus)
    {
        // Leaving an empty email field writes false to the email validation. The getEmailValidity
        // call recomputes formValid from the value held before this write.
        if(!hasFocus && TextUtils.isEmpty(email.a()))
        {
            getEmailValidity().b(false);
        }
    }

    public void onPasswordFocusChanged(boolean hasFocus)
    {
        if(!hasFocus && TextUtils.isEmpty(password.a()))
        {
            emailError.b(false);
        }
    }

    /**
     * Logs the current email validation value and recomputes formValid from it on every call. It
     * returns the repository's own object so callers can write to it.
     */
    public m<Boolean> getEmailValidity()
    {
        AppLogger.log("validate email from getObservable :  " + signInManager.getEmailValidation().a(), new Object[0]);
        formValid = isFalse(signInManager.getEmailValidation().a());

        return signInManager.getEmailValidation();
    }

    private boolean isFalse(Boolean val)
    {
        // Null counts as not false, so an unset validation leaves the form invalid.
        return val != null && !val;
    }

    public void submit()
    {
        // Validates the email before the check below and refreshes formValid from the result.
        signInManager.validateEmail(email.a());
        formValid = isFalse(signInManager.getEmailValidation().a());

        if(formValid && isValidPassword(password.a()) && email.a() != null)
        {
            // A true rememberMe signs in with the trimmed email. A false or unset value registers
            // instead, passing both the stored and the app country codes and the referral code,
            // which may be null.
            if(rememberMe.a() != null && rememberMe.a())
            {
                signInManager.signIn(email.a().trim(), password.a());
            }
            else
            {
                signInManager.register(email.a().trim(), password.a(), preferences.getCountryCode(), HomifyApp.getCountryCode(), referralCode.a());
            }
        }
        else
        {
            // Only a password failure is surfaced here; an invalid email is shown through the
            // validation state set above.
            if(!isValidPassword(password.a()))
            {
                emailError.a(!isValidPassword(password.a()));
            }
        }

        // Runs on every submit, valid or not, and passes the raw rememberMe value, which may be
        // null.
        EventTracker tracker = new EventTracker();
        tracker.trackSignIn(rememberMe.a(), "via homify", true);
    }

    public void toggleRememberMe()
    {
        // Null counts as false, so the first toggle sets rememberMe to true.
        if(rememberMe.a() != null)
        {
            rememberMe.a(!rememberMe.a());
        }
        else
        {
            rememberMe.a(true);
        }
    }

    public void signInWithFacebook(com.facebook.e loginResult, String language)
    {
        signInManager.signInWithFacebook(loginResult, language, preferences.getCountryCode());
    }

    public Intent getSignInIntent()
    {
        return signInManager.getGoogleSignInIntent();
    }

    public void signInWithGoogle(GoogleSignInAccount googleAccount, String language)
    {
        signInManager.signInWithGoogle(googleAccount, preferences.getCountryCode(), language);
    }

    public boolean isValidPassword(String password)
    {
        // Only length matters: "abc12" (5 characters) fails, "abc123" (6) passes, and null fails.
        return password != null && (password.length() >= 6);
    }

    public void setPasswordRequired(boolean required)
    {
        passwordRequired.b(required);
    }

    public LiveData<AuthResult> observeSignIn()
    {
        return r.a(signInManager.authResult, new android.arch.a.c.a_2<AuthResult, AuthResult>()
        {
            @Override
            public AuthResult apply(AuthResult input)
            {
                return onSignInResult(input);
            }

            public AuthResult onSignInResult(AuthResult authResult)
            {
                // With no navigator attached, the result passes through with no preference
                // changes. Otherwise onboarding is marked seen, and hasAccount is set only when
                // the value for "Onboarding_first" is 2.
                if(getNavigator() != null)
                {
                    preferences.setOnboardingSeen(true);
                    if(com.google.firebase.remoteconfig.a_2.a().b("Onboarding_first") == 2L)
                    {
                        preferences.setHasAccount(true);
                    }
                    getNavigator().onSignedIn(authResult);
                }
                return authResult;
            }
        });
    }

    public LiveData<Void> openNextScreen()
    {
        // Only an explicit false rememberMe opens a screen: a true passwordRequired gives type 1,
        // and a false or unset one gives type 2. A null or true rememberMe returns a fresh
        // LiveData that nothing here ever sets.
        if(rememberMe.a() != null && !rememberMe.a())
        {
            int type = (passwordRequired.a() != null && passwordRequired.a()) ? 1 : 2;

            return navigator.open(1, type);
        }

        return new m<>();
    }

    public LiveData<Void> signInWithCredentials(IdeabookRequest credentials)
    {
        return authRepository.authenticate(credentials);
    }

    public LiveData<List<Country>> getCountries()
    {
        return accountRepository.getCountries();
    }

    public LiveData<Integer> getStatusCodes()
    {
        return signInManager.statusCodes;
    }

    public LiveData<String> getErrorMessage()
    {
        return signInManager.errorMessage;
    }

    public LiveData<Ideabook> getSignInErrors()
    {
        return authRepository.ideabook;
    }
}
