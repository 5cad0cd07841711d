/*
 * Decides where the app goes on launch and prepares launcher shortcuts. initialize may mark
 * onboarding seen based on "Onboarding_first", then navigateOnStart sends users who have not
 * finished onboarding to sign-up and closes the screen, or otherwise runs checkPromoteSignup2.
 * fetchCountryCode resolves a country for a locale, stores it and repeats that check; when there
 * is no result or an error, it refetches countries and runs initialize again. checkPromoteSignup2
 * either shows sign-up or falls through to setupAppShortcuts, which sets shortcutsReady to true.
 * These paths call getNavigator() with no null check, so it must return a navigator by then.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.m;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.text.TextUtils;

import com.online.homify.api.ResponseCallback;
import app.base.BaseViewModel;
import com.online.homify.manager.ShortcutManager;
import com.online.homify.model.AppConfig;
import com.online.homify.model.Country;
import com.online.homify.model.CountryCode;
import com.online.homify.repository.AccountRepository;
import com.online.homify.repository.UserRepository;
import com.online.homify.views.activities.SplashActivity;
import com.online.homify.views.navigator.SplashView;

import java.util.ArrayList;
import java.util.List;
import logging.AppLogger;

public class SplashViewModel extends BaseViewModel<SplashView>
{
    private static final String TAG;

    static
    {
        TAG = "SplashViewModel";
    }

    private m<CountryCode> countryCode = new m<>();
    private m<Boolean> shortcutsReady = new m<>();
    /**
     * Set only after a successful country lookup; it gates the onboarding-step branch in
     * checkPromoteSignup2.
     */
    private boolean countrySelected = false;

    private ShortcutManager shortcutManager;
    private UserRepository preferences;
    private AccountRepository repository;

    public SplashViewModel(AccountRepository repository, ShortcutManager shortcutManager, UserRepository userRepository)
    {
        this.repository = repository;
        this.shortcutManager = shortcutManager;
        preferences = userRepository;
        // Points the inherited mutableIntData at the repository's status data, so both refer to
        // the same object.
        mutableIntData = repository.getStatusData();
    }

    private void navigateOnStart()
    {
        if(!preferences.isOnboardingComplete())
        {
            getNavigator().showSignUp();
            getNavigator().closeScreen();
        }
        else
        {
            checkPromoteSignup2();
        }
    }

    public void initialize()
    {
        long onboardingExperiment = com.google.firebase.remoteconfig.a_2.a().b("Onboarding_first");
        // Values 2 and 3 mark onboarding seen before navigating; any other value leaves the stored
        // flag unchanged.
        if(onboardingExperiment == 2L || onboardingExperiment == 3L)
        {
            preferences.setOnboardingSeen(true);
        }

        navigateOnStart();
    }

    public void refreshConfig()
    {
        repository.refreshConfig();
    }

    public void fetchCountryCode(String locale)
    {
        repository.fetchCountryCode(locale, new ResponseCallback<CountryCode>()
        {
            @Override
            public void onResponse(CountryCode response)
            {
                if(response != null)
                {
                    // The flag must be set before checkPromoteSignup2 runs, or its step-2 branch
                    // cannot fire. The code is also published and saved before that call.
                    countrySelected = true;
                    countryCode.a(response);
                    saveCountryCode(response);
                    checkPromoteSignup2();
                }
                else
                {
                    AppLogger.log(" country selection from response translateUrl", new Object[0]);
                    onCountryUnavailable();
                }
            }

            @Override
            public void onError(Throwable error)
            {
                AppLogger.log(" country selection from error translateUrl", new Object[0]);
                onCountryUnavailable();
            }
        });
    }

    public void onCountryUnavailable()
    {
        // Refetches the country list and re-runs the launch navigation, so a failed lookup still
        // moves the user on, with countrySelected left as it was.
        repository.fetchCountries();
        initialize();
    }

    private void saveCountryCode(CountryCode code)
    {
        String codeName = code.getCode();
        // An empty or null code falls back to "DE" by recursing once. The new code is non-empty,
        // so the recursion stops there.
        if(TextUtils.isEmpty(codeName))
        {
            saveCountryCode(new CountryCode("DE"));
        }
        else
        {
            AppLogger.log(" country selection from saveCountryCode", new Object[0]);
            preferences.saveCountry(new Country(codeName));
        }
    }

    private void checkPromoteSignup2()
    {
        AppLogger.tag(TAG).debug("checkPromoteSignup() called");
        // Sign-up shows in two cases: a country was picked here and the stored onboarding step is
        // 2, or the user has no account, "Onboarding_first" is not 1 and sign-up was not already
        // promoted. For example, no account, a value of 3 and no prior promotion shows sign-up.
        // Every other case sets up shortcuts.
        if(countrySelected &&
                getOnboardingStep() == 2)
        {
            getNavigator().showSignUp();
        }
        else if(!(preferences.hasAccount() || (com.google.firebase.remoteconfig.a_2.a().b("Onboarding_first") == 1L || preferences.isSignUpPromoted())))
        {
            getNavigator().showSignUp();
        }
        else
        {
            setupAppShortcuts();
        }
    }

    public void setupAppShortcuts()
    {
        AppLogger.tag(TAG).debug("setupAndCheckAppShortcuts() called");
        // Dynamic shortcuts need API 25 (N_MR1). Older devices skip them but still record the app
        // start and set shortcutsReady.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
        {
            List<ShortcutInfo> shortcuts = new ArrayList<>();
            // The account shortcut is added only for users with an account and is disabled
            // otherwise. The search, ideabook and professional shortcuts are added in both cases.
            if(preferences.hasAccount())
            {
                shortcuts.add(shortcutManager.createAccountShortcut(SplashActivity.class));
            }
            else
            {
                shortcutManager.disableShortcut(shortcutManager.createAccountShortcut(SplashActivity.class));
            }
            shortcuts.add(shortcutManager.createSearchShortcut(SplashActivity.class));
            shortcuts.add(shortcutManager.createIdeabookShortcut(SplashActivity.class));
            shortcuts.add(shortcutManager.createProfessionalShortcut(SplashActivity.class));
            shortcutManager.setShortcuts(shortcuts);
        }
        preferences.onAppStarted();
        shortcutsReady.a(true);
    }

    private int getOnboardingStep()
    {
        return preferences.getOnboardingStep();
    }

    public String getCountryCode()
    {
        return preferences.getCountryCode();
    }

    public Boolean isOnboardingComplete()
    {
        return preferences.isOnboardingComplete();
    }

    public m<AppConfig> getConfigState()
    {
        return repository.getConfigState();
    }

    public m<Boolean> getLoadingState()
    {
        return repository.getLoadingState();
    }

    public m<CountryCode> getCountryCodeLiveData()
    {
        return countryCode;
    }

    public m<Boolean> getShortcutsReady()
    {
        return shortcutsReady;
    }
}
