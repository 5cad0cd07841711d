/*
 * Decides where the app goes after launch. The constructor loads country and language data when
 * missing; selectCountry then looks up a link for the chosen country, with success going to
 * checkPromotion and failure going through skipCountry to navigateNext. These either open home,
 * plus sign-up while onboarding is unseen, or set up launcher shortcuts. promotedFlag records a
 * successful lookup and, together with a remote config value, can skip the shortcut step.
 */
package app.viewmodel2;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online.homify.model.Country;
import com.online.homify.model.UpdateResponse;
import com.online.homify.model.WebResource;
import com.online.homify.views.activities.SplashActivity;

import android.content.pm.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsFacade;
import app.base.BaseViewModel;
import app.error.AppShortcuts;
import logging.AppLogger;
import app.navigation.SplashNavigator;
import app.network.ResponseCallback;
import app.util.ImageConfig;
import app.viewmodel.SessionManager;
import app.viewmodel.UserSettingsViewModel;

public class SplashViewModel extends BaseViewModel<SplashNavigator> {

    private static final String TAG = "t3";

    private UserSettingsViewModel authRepo;
    private AppShortcuts shortcutRepo;
    private SessionManager settingsRepo;

    private MutableLiveData<WebResource> userData;
    private MutableLiveData<Boolean> signupPromoted;
    private boolean promotedFlag;

    public SplashViewModel(UserSettingsViewModel authRepo, AppShortcuts shortcutRepo, SessionManager settingsRepo) {
        userData = new MutableLiveData<>();
        signupPromoted = new MutableLiveData<>();
        promotedFlag = false;

        this.authRepo = authRepo;
        this.shortcutRepo = shortcutRepo;
        this.settingsRepo = settingsRepo;
        errors.addSource(this.authRepo.getErrorLiveData(), errors::setValue);
        // A missing locale or the value "gb" triggers a country load.
        if (settingsRepo.getLocale() == null || settingsRepo.getLocale().equals("gb")) {
            authRepo.loadCountry();
        }
        Country country = settingsRepo.getCountryLanguage();
        // A missing or incomplete stored country resets the language to the session's.
        if (country == null || !country.isComplete()) {
            authRepo.changeLanguage(SessionManager.getInstance().getLanguage());
        }
    }

    private void checkPromotion() {
        AppLogger.tag(TAG).log("checkPromoteSignup() called");
        // After a successful country lookup in onboarding variant 2 (Onboarding_first), home is
        // opened directly and shortcuts are skipped.
        if (promotedFlag && getSignupStep() == 2) {
            getNavigator().navigateToHome();
        } else if (!settingsRepo.hasPhoneNumber() && !settingsRepo.hasAddress() ) {
            getNavigator().navigateToHome();
        } else {
            setupShortcuts();
        }
    }

    private void navigateNext() {
        // Unseen onboarding opens home and then sign-up on top, in that order.
        if (!settingsRepo.isOnboardingSeen()) {
            getNavigator().navigateToHome();
            getNavigator().navigateToSignUp();
        } else {
            checkPromotion();
        }
    }

    public void selectCountry(String code) {
        AnalyticsFacade.INSTANCE.trackCampaign(code);
        authRepo.fetchOgLink(code, new ResponseCallback<WebResource>() {
            @Override
            public void onError(Throwable t) {
                AppLogger.log(" country selection from error translateUrl");
                skipCountry();
            }

            @Override
            public void onSuccess(WebResource data) {
                if (data != null) {
                    if (data.getPathType() != null) {
                        AnalyticsFacade.INSTANCE.trackDeepLink(data.getPathType(), code);
                    }
                    // The flag is set before checkPromotion so the remote config check can see it;
                    // userData is posted, so observers receive it later on the main thread.
                    promotedFlag = true;
                    userData.postValue(data);
                    checkPromotion();
                } else {
                    AppLogger.log(" country selection from response translateUrl");
                    skipCountry();
                }
            }
        });
    }

    public void skipCountry() {
        // The sign-up offer counts as shown; onboarding stays unseen until the tutorials end.
        settingsRepo.setSignInShown(true);
        navigateNext();
    }

    public void setupShortcuts() {
        AppLogger.tag(TAG).log("setupAndCheckAppShortcuts() called");
        // Dynamic shortcuts need API 25 (N_MR1); below that the shortcut step is skipped, but the
        // subscription toggle and the signupPromoted post below still run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            List<ShortcutInfo> shortcuts = new ArrayList<>();
            shortcuts.add(shortcutRepo.createRoomsShortcut(SplashActivity.class));
            shortcuts.add(shortcutRepo.createProfessionalsShortcut(SplashActivity.class));
            shortcuts.add(shortcutRepo.createMagazineShortcut(SplashActivity.class));
            ShortcutInfo diySearch = shortcutRepo.createDiyShortcut(SplashActivity.class);
            // The DIY shortcut is added only when ImageConfig reports enabled; otherwise it is
            // removed from the existing set.
            if (isPromoted()) {
                shortcuts.add(diySearch);
            } else {
                shortcutRepo.removeShortcut(diySearch);
            }
            shortcutRepo.setupShortcuts(shortcuts);
        }

        settingsRepo.toggleMagazineSubscription();
        signupPromoted.postValue(true);
    }

    private int getSignupStep() {
        // Narrows the remote config long to int.
        return (int) FirebaseRemoteConfig.getInstance().getLong("Onboarding_first");
    }

    private Boolean isPromoted() {
        return ImageConfig.isEnabled();
    }

    public MutableLiveData<WebResource> getUserData() {
        return userData;
    }

    public String getCountryCode() {
        return settingsRepo.getCountry();
    }

    public MutableLiveData<Boolean> getSignupPromoted() {
        return signupPromoted;
    }

    public MutableLiveData<UpdateResponse> getBanners() {
        return authRepo.getProfileLiveData();
    }

    public Boolean isSignedUp() {
        return settingsRepo.isOnboardingSeen();
    }

    public void clearSession() {
        authRepo.loadProfile();
    }

    public MutableLiveData<Boolean> getSessionState() {
        return authRepo.getVerifiedLiveData();
    }
}
