/*
 * Gives the app one object for per-user settings stored through SharedPreferenceHelper. These
 * cover country and language, the login token and profile, favourites, the locale, and flags such
 * as onboarding and the sign-in prompt. Nearly every method passes the stored context to the
 * helper; only getCountryCode and isSignedIn guard against a null context. init makes one instance
 * reachable through getInstance, applies its locale to the application and reapplies it after
 * configuration changes. Profile updates read the stored user, change fields and save it back, and
 * they leave the user untouched when none is stored.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import app.locale.LocaleChangeListener;
import app.session.SessionStore;
import app.util.Logger;
import app.util.SharedPreferenceHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.online.homify.R;
import com.online.homify.model.Country;
import com.online.homify.model.Image;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.Photo;
import com.online.homify.model.UserAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import logging.AppLogger;

/**
 * User session manager
 */
public class SessionManager implements SessionStore {

    /**
     * Set only by init; getInstance returns null until init runs.
     */
    private static SessionManager instance;

    private Context context;
    /**
     * Fetched once at construction and used for every read and write.
     */
    private SharedPreferenceHelper userManager = SharedPreferenceHelper.getInstance();


    public SessionManager(Context context) {
        this.context = context;
    }

    /**
     * Makes the given session the app-wide one, applies its stored locale to the app and applies
     * it again after every configuration change.
     */
    public static void init(Application application, SessionManager session) {
        instance = session;
        session.updateLocale(application);
        application.registerComponentCallbacks(new LocaleChangeListener(application, session));
    }

    /**
     * The session set by init; null before it.
     */
    public static SessionManager getInstance() {
        return instance;
    }



    public List<Country> getCountriesListing() {
        return userManager.getCountriesListing(context);
    }


    public void setCountriesListing(List<Country> countries) {
        userManager.saveCountriesListing(context, countries);
    }

    public boolean isCountriesListingFresh() {
        return userManager.isCountriesListingFresh(context);
    }

    public String getCountry() {
        return userManager.getCountry(context);
    }

    // Falls back to the German dialing code when none is stored
    public String getCountryCode() {
        // Reads the dialing code twice, once to test it for null and once to return it; a stored
        // "+1" is returned as is.
        return context!= null && userManager.getDialingCountryCode(context) !=null ? userManager.getDialingCountryCode(context): "+49";
    }

    public void saveAddress(Country billingAddress) {
        // A country without a display name is ignored, so the previously stored one stays.
        if (billingAddress.getDisplayName() != null) userManager.saveCountry(context,  billingAddress);
    }

    public void saveDefaultCountry() {
        userManager.saveDefaultCountry(context);
    }

    public void saveCountryLanguage(Country billingAddress) {
        userManager.saveCountryLanguage(context, billingAddress);
    }

    public Country getCountryLanguage() {
        return userManager.getCountryLanguage(context);
    }

    public boolean hasAddress() {
        // Depends only on the stored country language, not on the country that saveAddress writes.
        return getCountryLanguage() != null;
    }

    public void clearCountry() {
        userManager.clearCountryLanguage(context);
    }

    /**
     * The helper takes userId before jwt, the reverse of this method's parameter order.
     */
    public boolean saveLogin(String jwt, String userId) {
        return userManager.saveLogin(context, userId, jwt);
    }

    @Override
    public void setLocale(Locale locale) {
        userManager.saveLocale(context, locale);
    }

    @Override
    public Locale getLocale() {
        return userManager.getLocale(context);
    }

    public String getLanguage() {
        // Returns only the language part, for example "en" for Locale.US.
        return getLocale().getLanguage();
    }

    /**
     * Stores the locale as the user's choice and applies it to the context.
     */
    public void updateLocale(Context context, Locale locale) {
        // Saving comes first because updateLocale(Context) reads the locale back from storage.
        setLocale(locale);
        updateLocale(context);
    }

    /**
     * Makes the stored locale the default one and the one the context's resources load strings
     * in.
     */
    public void updateLocale(Context context) {
        Locale locale = getLocale();
        // Changing the JVM default makes code that uses Locale.getDefault follow the stored choice
        // as well.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the configuration so that only the new object is changed before it is passed to
        // updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Each favourites method, for articles, projects and professionals alike, returns the list the
     * helper gives back after its change.
     */
    public ArrayList<String> saveFavoriteArticles(ArrayList<String> favoriteArticles) {
        return userManager.saveFavoriteArticles(context,favoriteArticles);
    }

    public ArrayList<String> addFavoriteArticle(String projectId) {
        return userManager.addFavoriteArticle(context,projectId);
    }

    public ArrayList<String> removeFavoriteArticle(String projectId) {
        return userManager.removeFavoriteArticle(context,projectId);
    }

    public ArrayList<String> getFavoriteArticles() {
        return userManager.getFavoriteArticles(context);
    }

    public ArrayList<String> saveFavoriteProjects(ArrayList<String> favoriteProjects) {
        return userManager.saveFavoriteProjects(context,favoriteProjects);
    }

    public ArrayList<String> addFavoriteProject(String projectId) {
        return userManager.addFavoriteProject(context,projectId);
    }

    public ArrayList<String> removeFavoriteProject(String projectId) {
        return userManager.removeFavoriteProject(context,projectId);
    }

    public ArrayList<String> getFavoriteProjects() {
        return userManager.getFavoriteProjects(context);
    }

    public ArrayList<String> getFavoriteProfessionals() {
        return userManager.getFavoriteProfessionals(context);
    }


    public ArrayList<String> saveFavoriteProfessionals(ArrayList<String> favoriteProfessionals) {
        return userManager.saveFavoriteProfessionals(context,favoriteProfessionals);
    }

    public ArrayList<String> addFavoriteProfessional(String proId) {
        return userManager.addFavoriteProfessional(context,proId);
    }

    public ArrayList<String> removeFavoriteProfessional(String proId) {
        return userManager.removeFavoriteProfessional(context,proId);
    }

    public String getJwt() {
        return userManager.getJwt(context);
    }

    public void saveUserProfile(UserAccount user) {
        // A null role is filled as "city, country". City Berlin and country DE give "Berlin, DE",
        // and a null city gives "null, DE" through string concatenation.
        if (user.getRole() == null) user.setRole(user.getCity() + ", " + user.getCountry());
        userManager.saveUser(context, user);
    }

    public UserAccount getUser() {
        return userManager.getUser(context);
    }

    public boolean isSignedIn() {
        boolean isUserLoggedIn;
        // A NullPointerException, such as one from a null context, counts as signed out and is
        // logged instead of thrown.
        try {
            isUserLoggedIn = !TextUtils.isEmpty(userManager.getJwt(context));
        } catch (NullPointerException e) {
            AppLogger.tag("FACEBOOK TAG")
                    .error(new Throwable("Failed to check if user is signed in because context is null" +
                            "(probably)", e));
            return false;
        }
        return isUserLoggedIn;
    }

    public int incrementLaunchCount() {
        return userManager.incrementLaunchCount(context);
    }

    public void setOnboardingSeen(boolean value) {
        userManager.setOnboardingSeen(context, value);
    }

    public boolean isOnboardingSeen() {
        return userManager.isOnboardingSeen(context);
    }


    public void saveUserWithCheck(UserAccount userAccount, String userId, String jwt) {
        // A failed login save is only logged; the profile is saved regardless.
        if (!saveLogin(jwt, userId)) {
            AppLogger.tag("FACEBOOK TAG")
                    .warn("If you see this message on" +
                            " Fabric too often something is wrong with the SPH!");
        }
        saveUserProfile(userAccount);
    }

    public boolean hasPhoneNumber() {
        // Uses the same test as isSignedIn, a non-empty stored JWT, but without its
        // NullPointerException guard.
        return !TextUtils.isEmpty(SharedPreferenceHelper.getInstance().getJwt(context));
    }

    public Context getContext() {
        return context;
    }

    public boolean isSignInShown() {
        return userManager.isSignInShown(context);
    }

    public boolean setSignInShown(boolean value) {
        return userManager.setSignInShown(context, value);
    }

    public void addRecentKeyword(String keyword) {
        userManager.addRecentKeyword(context, keyword);
    }

    public Set<String> getRecentKeywords() {
        return userManager.getRecentKeywords(context);
    }

    public void updateProfile(MessageRequest contact) {
        // Copies the contact into the stored user. The nickname takes the contact's country code,
        // the country comes from preferences rather than the contact, and the role is rebuilt as
        // "city, country". The contact content is saved even when no user is stored.
        UserAccount user = userManager.getUser(context);
        if (user!= null) {
            user.setFirstName(contact.getFirstName());
            user.setLastName(contact.getLastName());
            user.setPhone(contact.getPhone());
            user.setCountry(userManager.getCountry(context));
            user.setNickname(contact.getCountryCode());
            user.setRole(contact.getCity()+", "+contact.getCountry() );
            user.setCity(contact.getCity());
            userManager.saveUser(context, user);
        }
        setContactContent(contact.getContent());
    }

    public void toggleMagazineSubscription() {
        // Only an explicit false unsubscribes from the magazine topic, and the stored value stays
        // false in that branch. A null or true value stores true and subscribes to both the
        // magazine and Android topics.
        Boolean subscribed = getMagazine();

        if (subscribed != null && !subscribed) {
            Logger.log("Unsubscribe from topic '%s'" + getContext().getString(R.string.topic_magazine));
            FirebaseMessaging.getInstance().unsubscribeFromTopic(getContext().getString(R.string.topic_magazine));

        } else {
            setMagazine(true);

            Logger.log("Subscribed to topic '%s'" + getContext().getString(R.string.topic_magazine));
            FirebaseMessaging.getInstance().subscribeToTopic(getContext().getString(R.string.topic_magazine));
            FirebaseMessaging.getInstance().subscribeToTopic(getContext().getString(R.string.topic_android));

        }
    }

    public void setMagazine(boolean value) {
        userManager.setMagazine(context, value);
    }
    public Boolean getMagazine() {
        return userManager.getMagazine(context);
    }

    public void setContactContent(String content) {
        userManager.setContactContent(context, content);
    }

    public String getContactContent() {
        return userManager.getContactContent(context);
    }


    public String getCountryLanguageName() {
        // Returns the same stored country as getCountry.
        return userManager.getCountry(context);
    }

    public void updateAvatar(Photo photo) {
        UserAccount user = userManager.getUser(context);
        if (user!= null) {
            // Replaces the avatar with a new Image that wraps only the photo's URL, then logs the
            // URL read back from storage.
            user.setAvatar(new Image(photo.getUrl()));
            userManager.saveUser(context, user);
            Log.e("userAvatar",userManager.getUser(context).getAvatar().getUrl());
        }
    }

    public void updateLocation(double latitude, double longitude) {
        UserAccount user = getUser();
        if (user != null) {
            user.setLatitude(latitude);
            user.setLongitude(longitude);
            // Goes through saveUserProfile, so a missing role is filled there as well.
            saveUserProfile(user);
        }
    }
}
