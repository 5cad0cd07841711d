/*
 * Stores the app's settings, login token, signed-in user, country and locale choices, cached
 * country list and favorite ID lists, all as entries in one private SharedPreferences file named
 * by SIGN_PREFS. Objects are written as Gson JSON strings, either asynchronously through
 * saveObject (apply) or synchronously through saveObjectSync (commit, returning success), and read
 * back by getObject with a runtime Type. Each favorite mutation reads the stored list, changes it,
 * writes it back and sets a matching "changed" flag, which other code later checks with is…Changed
 * and resets with clear…Changed. Every public method takes a Context instead of holding one, so
 * the single instance from getInstance keeps no state except the key constants.
 */
package app.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Category;
import com.online.homify.model.Country;
import com.online.homify.model.UserAccount;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import logging.AppLogger;

/**
 * Wraps one preferences file, and every read and write below goes through it, so a key means the
 * same entry whichever method touches it.
 */
public class SharedPreferenceHelper {
    /**
     * Created lazily by getInstance. It holds no per-user data, because all state lives in the
     * preferences file.
     */
    private static SharedPreferenceHelper instance ;

    /**
     * Removes one key asynchronously with apply(). A null context throws here, because nothing is
     * checked first.
     */
    private void removePref(Context context , String prefName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit();
        editor.remove(prefName);
        editor.apply();
    }

    /**
     * Records the current wall-clock time in epoch milliseconds under the same string as
     * COUNTRIES_LISTING_TIMESTAMP, which isCountriesListingFresh reads back.
     */
    private void saveCountriesTimestamp(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit();
        editor.putLong("countriesListingTimeStamp",new Date().getTime());
        editor.apply();
    }

    /**
     * Silently does nothing for a null context, so a caller such as incrementLaunchCount still
     * returns a count that was never persisted.
     */
    private void saveInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static SharedPreferenceHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceHelper();
        }
        return instance;
    }

    /**
     * Returns 0 both for a missing key and for a null context, so a first-ever read and a failed
     * read cannot be told apart.
     */
    private int getInt2(Context context , String key) {
        if (context != null) {
            return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getInt(key, 0);
        }
        else {
            return 0;
        }
    }

    private static final String TAG = "SharedPreferenceHelper";

    private static final String KEY_JWT = "JWT";

    private static final String IS_GOOGLE_LOGIN = "pref_is_google_login";
    private static final String IS_FACEBOOK_LOGIN = "pref_is_facebook_login";
    private static final String ONBOARDING_SEEN = "onboarding already seen";
    /**
     * Name of the preferences file that every method in this class opens, so all keys below share
     * one namespace.
     */
    private static final String SIGN_PREFS = "SIGN_PREFS" ;
    private static final String SIGN_IN_SHOWN = "sign_in_shown" ;
    private static final String KEY_USER = "pref_user" ;
    private static final String COUNTRY_LATITUDE = "database 'latitude'" ;
    private static final String COUNTRY_LONGITUDE = "database 'longitude'" ;
    private static final String CITY_STRING = "database 'city'" ;
    private static final String COUNTRY_STRING = "database 'country'" ;
    private static final String COUNTRY_LANGUAGE = "database 'countryLanguage'" ;
    private static final String COUNTRY_SEARCH_STRING = "database 'search in country'" ;
    private static final String DIALING_COUNTRY_CODE = "DIALING_COUNTRY_CODE" ;
    private static final String WEBSITE_URL = "website domain" ;
    private static final String USER_SELECTED_LOCALE = "userSelectedLocale" ;
    private static final String RATING_APP_OPEN_COUNT = "ratingAppOpenCount";
    private static final String RATING_CHATTED_OPEN_COUNT = "ratingChattedWithProfessionalCount";
    private static final String RATING_SAVED_IMAGES_TO_IDEABOOK_OPEN_COUNT = "ratingSavedImagesToIdeabookCount";

    private static final String HELP_AND_SUPPORT = "HELP_AND_SUPPORT";
    private static final String COUNTRIES_LISTING = "countriesListing" ;
    private static final String LAUNCH_COUNT = "LAUNCH_COUNT";
    private static final String ROOM_FILTER_LIST = "roomFilterList";

    private static final String MAGZINE = "magzine";
    private static final String FAVORITE_PROJECTS = "keyMyFavoriteProjects";
    private static final String FAVORITE_ARTICLES = "keyMyFavoriteArticles";
    private static final String FAVORITE_PROFESSIONALS = "keyMyFavoriteProfessionals";
    private static final String RECENT_KEYWORDS = "recent_keywords_entered";
    private static final String CONTACT_CONTENT = "CONTACT_CONTENT";

    /**
     * Must match the literal used in saveCountriesTimestamp, which writes that string directly
     * instead of using this constant.
     */
    private static final String COUNTRIES_LISTING_TIMESTAMP = "countriesListingTimeStamp";

    /**
     * Keys of boolean dirty flags. A set… method stores true, a clear… method removes the key, and
     * an is… method reads with default false, so a cleared flag and a never-set flag look the
     * same.
     */
    private static final String NOTIFY_SAVED_IDEABOOKS_CHANGED="notifySavedIdeabooksChanged";
    private static final String NOTIFY_SAVED_ARTICLE_CHANGED="notifySavedArticlesChanged";
    private static final String NOTIFY_BOOKMARKED_DIY_PROJECT_CHANGED="notifyBookmarkedDiyProjectChanged";
    private static final String NOTIFY_BOOKMARKED_PROJECT_CHANGED="notifyBookmarkedProjectChanged";
    private static final String NOTIFY_BOOKMARKED_PROFESSIONAL_CHANGED="notifyBookmarkedProfessionalChanged";

    /**
     * Read-modify-write of the stored user. If no user is stored, the count is dropped and nothing
     * is written.
     */
    public void setBadgeCount(Context context,int count){
        UserAccount userAccount=getUser(context);
        if(userAccount!=null){
            userAccount.setBadgeNotificationMessages(count);
            AppLogger.debug("badge set is"+userAccount.getBadgeNotificationMessages());
            saveUser(context,userAccount);
        }
    }
    /**
     * Stored as JSON with apply(), so an immediate read may run before the write reaches disk,
     * though the in-memory preferences already hold it.
     */
    public void setRoomFilterList(Context context,List<Category> roomFilterList){
        saveObject(context,ROOM_FILTER_LIST,roomFilterList);
    }
    public List<Category> getRoomFilterList(Context context){

        // The anonymous TypeToken subclass keeps the List<Category> element type at runtime, so
        // Gson builds Category objects instead of generic maps.
        return  getObject(context, ROOM_FILTER_LIST, new TypeToken<List<Category>>() {
        }.getType());
    }
    public void clearRoomFilterList(Context context){
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().remove(ROOM_FILTER_LIST).apply();

    }
    public void setSavedIdeabooksChanged(Context context) {
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFY_SAVED_IDEABOOKS_CHANGED, true).apply();

    }
    public void clearSavedIdeabooksChanged(Context context){
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().remove(NOTIFY_SAVED_IDEABOOKS_CHANGED).apply();

    }
    public void setSavedArticlesChanged(Context context) {
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFY_SAVED_ARTICLE_CHANGED, true).apply();
    }
    public void clearSavedArticlesChanged(Context context){
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().remove(NOTIFY_SAVED_ARTICLE_CHANGED).apply();
    }
    public void setBookmarkedDiyProjectChanged(Context context) {
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFY_BOOKMARKED_DIY_PROJECT_CHANGED, true).apply();
    }
    public void setBookmarkedProjectChanged(Context context) {
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFY_BOOKMARKED_PROJECT_CHANGED, true).apply();
    }
    public void setBookmarkedProfessionalChanged(Context context) {
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFY_BOOKMARKED_PROFESSIONAL_CHANGED, true).apply();
    }
    public void clearBookmarkedDiyProjectChanged(Context context){
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().remove(NOTIFY_BOOKMARKED_DIY_PROJECT_CHANGED).apply();
    }
    public void clearBookmarkedProjectChanged(Context context){
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().remove(NOTIFY_BOOKMARKED_PROJECT_CHANGED).apply();
    }
    public void clearBookmarkedProfessionalChanged(Context context){
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().remove(NOTIFY_BOOKMARKED_PROFESSIONAL_CHANGED).apply();
    }
    public boolean isBookmarkedDiyProjectChanged(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(NOTIFY_BOOKMARKED_DIY_PROJECT_CHANGED, false);

    }
    public boolean isBookmarkedProjectChanged(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(NOTIFY_BOOKMARKED_PROJECT_CHANGED, false);

    }
    public boolean isBookmarkedProfessionalChanged(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(NOTIFY_BOOKMARKED_PROFESSIONAL_CHANGED, false);

    }

    public boolean isSavedArticlesChanged(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(NOTIFY_SAVED_ARTICLE_CHANGED, false);
    }
    public boolean isSavedIdeabooksChanged(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(NOTIFY_SAVED_IDEABOOKS_CHANGED, false);

    }
    /**
     * Three-state result: null when the key has never been written, otherwise the stored boolean.
     * The true default is never used because contains() was checked first.
     */
    public Boolean getMagazine(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE);
        if (sp.contains(MAGZINE)) {
            return sp.getBoolean(MAGZINE, true);
        }
        else {
            return null;
        }
    }
    public Boolean isOnboardingSeen(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(ONBOARDING_SEEN, false);
    }

    public Boolean isSignInShown(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(SIGN_IN_SHOWN, false);
    }

    /**
     * Reads the same key and default as isFacebookLogin, so the two always return the same value.
     */
    public Boolean isFacebookLoginStored(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(IS_FACEBOOK_LOGIN, false);
    }
    public Boolean isFacebookLogin(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getBoolean(IS_FACEBOOK_LOGIN, false);
    }
    /**
     * Uses commit() so the caller learns whether the write reached disk. With a null context, it
     * logs an error and returns false.
     */
    public boolean setSignInShown(Context context ,boolean show) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit();
            editor.putBoolean(SIGN_IN_SHOWN, show);
            return editor.commit();
        }
        else {
            AppLogger.tag(TAG)
                    .error(new Throwable("Context is null, cannot resume"));
        }
        return false;
    }
    public int incrementLaunchCount(Context context) {
        // Example: a stored 4 gives 5, which is saved and returned. With a null context, getInt2
        // gives 0, saveInt skips, and 1 is returned but not stored.
        int launchCount = getInt2(context, LAUNCH_COUNT) + 1;
        saveInt(context, LAUNCH_COUNT, launchCount);
        return launchCount;
    }
    public int incrementRatingAppOpenCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE);
        int currentRatingAppOpenCount = sp.getInt(RATING_APP_OPEN_COUNT, 0);
        // Saturates at Integer.MAX_VALUE instead of wrapping to a negative number. At the cap, the
        // unchanged value is returned and nothing is written. The other two rating counters use
        // the same guard.
        if (currentRatingAppOpenCount < Integer.MAX_VALUE) {
            currentRatingAppOpenCount ++;
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(RATING_APP_OPEN_COUNT,currentRatingAppOpenCount).apply();
        }
        return currentRatingAppOpenCount;
    }
    public int incrementRatingChattedCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE);
        int currentRatingChattedCount = sp.getInt(RATING_CHATTED_OPEN_COUNT, 0);
        if (currentRatingChattedCount < Integer.MAX_VALUE) {
            currentRatingChattedCount ++;
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(RATING_CHATTED_OPEN_COUNT,currentRatingChattedCount).apply();
        }
        return currentRatingChattedCount;
    }
    public int incrementRatingSavedImagesCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE);
        int currentRatingSavedImagesToIdeabookCount = sp.getInt(RATING_SAVED_IMAGES_TO_IDEABOOK_OPEN_COUNT, 0);
        if (currentRatingSavedImagesToIdeabookCount < Integer.MAX_VALUE) {
            currentRatingSavedImagesToIdeabookCount ++;
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(RATING_SAVED_IMAGES_TO_IDEABOOK_OPEN_COUNT,currentRatingSavedImagesToIdeabookCount).apply();
        }
        return currentRatingSavedImagesToIdeabookCount;
    }
    public void setMagazine(Context context, boolean magazine) {
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().putBoolean(MAGZINE, magazine).apply();
    }
    public int getRatingAppOpenCount(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getInt(RATING_APP_OPEN_COUNT, 0);
    }
    public int getRatingChattedCount(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getInt(RATING_CHATTED_OPEN_COUNT, 0);
    }
    public int getRatingSavedImagesToIdeabookCount(Context context) {
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getInt(RATING_SAVED_IMAGES_TO_IDEABOOK_OPEN_COUNT, 0);
    }

    /**
     * Same contract as setSignInShown: synchronous commit, and false plus a logged error on a null
     * context.
     */
    public boolean setOnboardingSeen(Context context ,boolean onboingSeen) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit();
            editor.putBoolean(ONBOARDING_SEEN, onboingSeen);
            return editor.commit();
        }
        else {
            AppLogger.tag(TAG)
                    .error(new Throwable("Context is null, cannot resume"));
        }
        return false;
    }

    /**
     * Stores the JWT and flags the login method (facebook or google) synchronously.
     *
     * @param context
     * @param loginMethod
     * @param jwt
     * @return true if the values were committed, false otherwise.
     */
    public boolean saveLogin(Context context, String loginMethod, String jwt) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit();
            // Only two method strings are recognised, and each only sets its flag to true. Any
            // other string stores just the JWT, and a null loginMethod throws before anything is
            // committed.
            if (loginMethod.equals("facebook login")) {
                editor.putBoolean(IS_FACEBOOK_LOGIN, true);
            }
            else if (loginMethod.equals("google login")) {
                editor.putBoolean(IS_GOOGLE_LOGIN, true);
            }
            editor.putString(KEY_JWT, jwt);
            // Both the flag and the JWT go into one editor, so a single commit writes them
            // together.
            return editor.commit();
        }
        else {
            AppLogger.tag(TAG)
                    .error(new Throwable("Context is null, cannot resume"));
        }
        return false;
    }

    /**
     * This method tries to get the object of type T saved in the
     * shared preferences as a string by using json deserializer.
     * tricker here is there are generic types and java needs type info at runtime to find out how to deserialize.
     * Notes on Type information:
     * In java runtime time for generic types (list<User>) will lose information but it keeps information
     * in some other type of classes, netiher or all information (such as anonymous class etc.)
     * <br/>
     * Example usage is:
     * <code>
     * ArrayList<User> users = SharedPreferenceHelper.getInstance().getObject(this,"myKey", new TypeToken<ArrayList<User>>() {}.getType())
     * </code>
     *
     * @param context
     * @param key
     * @param typeOfT
     * @param <T>
     * @return returns T is found else returns 'null'.
     */

    public <T> T getObject(Context context ,String key, Type typeOfT) {
        Gson gson = new Gson();
        try {
            // A missing key is read with the empty-string default. Only a NullPointerException,
            // such as one from a null context, is turned into null, so a JsonSyntaxException from
            // malformed stored JSON still reaches the caller.
            return gson.fromJson(context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).getString(key, ""), typeOfT);

        }
        catch (NullPointerException e) {
            // e.g. the context is null
            return null;
        }
    }
    public boolean saveCountry(Context context ,Country country) {
        // The dialing code is written asynchronously, but the return value reflects only the
        // synchronous commit of the country code. A null country code throws in saveCountryCode.
        saveObject(context, DIALING_COUNTRY_CODE, country.getDialingCode());
        return saveCountryCode(context, country.getCode());

    }

    public void saveCountryLanguage(Context context , Country country) {
        // The website domain is stored with a trailing "/", because it gets concatenated
        // with paths like getWebsiteDomain(context)+"discover/ideahouses/"
        String websiteUrl=country.getWebsiteUrl();
        // A null website URL skips the slash check and is stored as JSON null.
        if(country.getWebsiteUrl()!=null && !country.getWebsiteUrl().endsWith("/")){
            websiteUrl+="/";
        }
        saveObject(context, WEBSITE_URL, websiteUrl);
        saveObject(context, HELP_AND_SUPPORT, country.getSupportUrl());
        // The Country object itself is committed synchronously, after the two asynchronous writes
        // above have been queued. saveCountryCode then overwrites COUNTRY_STRING, so getCountry
        // follows this selection.
        saveObjectSync(context , COUNTRY_LANGUAGE , country);
        // the requests' country (getCountry) is the chosen one
        saveCountryCode(context, country.getCode());
    }
    public void clearCountryLanguage(Context context) {
        removePref(context, COUNTRY_LANGUAGE);
    }
    public void saveCity(Context context , String city) {
        saveObjectSync(context, CITY_STRING, city);
    }
    /**
     * Stored as a raw string, not JSON. getContactContent reads it back with "" as the default.
     */
    public void setContactContent(Context context,String contactContent) {
        context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().putString(CONTACT_CONTENT, contactContent).apply();
    }
    /**
     * Opens the same file name but with MODE_MULTI_PROCESS instead of MODE_PRIVATE.
     */
    public String getContactContent(Context context){
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_MULTI_PROCESS).getString(CONTACT_CONTENT,"");
    }

    /**
     * Latitude and longitude are stored as two separate JSON numbers. getLatitude and getLongitude
     * read them back as Double, or as null if they were never saved.
     */
    public void saveLatitude(Context context,Double latitude) {
        saveObjectSync(context, COUNTRY_LATITUDE, latitude);

    }
    public void saveLongitude(Context context,Double longitude) {
        saveObjectSync(context, COUNTRY_LONGITUDE, longitude);
    }

    public void saveUser(Context context,UserAccount userAccount) {

        saveObject(context,KEY_USER,userAccount);
    }
    public boolean saveSearchCountry(Context context,String searchCountry){
        // Lower-cased before storing. getCountryCode compares it case-insensitively anyway. A null
        // argument throws.
        return saveObjectSync(context, COUNTRY_SEARCH_STRING, searchCountry.toLowerCase());

    }
    public String getSearchCountry(Context context){
        return getObject(context, COUNTRY_SEARCH_STRING, String.class);

    }

    public boolean saveCountryCode(Context context,String country) {
        return saveObjectSync(context, COUNTRY_STRING, country.toLowerCase());
    }

    /**
     * Writes the same "gb" fallback that getCountry returns when nothing is stored.
     */
    public boolean saveDefaultCountry(Context context) {
        return saveObjectSync(context, COUNTRY_STRING, "gb");
    }

    public String getDialingCountryCode(Context context){
        return getObject(context, DIALING_COUNTRY_CODE, String.class);

    }
    /*Note: SharePreference.getObject() can returns "null" so, we are returning default value "gb" and store it*/
    public String getCountry(Context context) {
        String countryCode = getObject(context, COUNTRY_STRING, String.class);
        // A missing or unreadable country code is replaced by "gb", which is written back so later
        // reads find a stored value.
        if(countryCode==null){
            saveDefaultCountry(context);
            countryCode="gb";

        }
        return countryCode;
    }

    public Country getCountryLanguage(Context context) {
        return getObject(context, COUNTRY_LANGUAGE, Country.class);
    }

    public String getCity(Context context) {
        return getObject(context, CITY_STRING, String.class);
    }

    public String getHelpAndSupport(Context context) {
        return getObject(context, HELP_AND_SUPPORT, String.class);
    }

    public Double getLatitude(Context context) {
        return getObject(context, COUNTRY_LATITUDE, Double.class);
    }

    public Double getLongitude(Context context) {
        return getObject(context, COUNTRY_LONGITUDE, Double.class);
    }

/*Note: SharePreference.getObject() can returns "null" so, we are returning default values "en" etc*/
    public String getCountryCode(Context context) {
        String countryCode =  getSearchCountry(context);
        String result = "en";
        // With a null context, getSearchCountry has already returned null through getObject's
        // catch, and the result stays "en".
        if(context!=null) {
            List<Country> countryList = getCountriesListing(context);
            if(countryList!=null){
                    for (Country country : countryList) {
                        // The first country whose code matches the search country, ignoring case,
                        // decides the result. A match with a null locale keeps "en". For example,
                        // search country "de" matching a country with locale "de-DE" returns
                        // "de-DE".
                        if (country.getCode() != null && country.getCode().equalsIgnoreCase(countryCode)) {
                            if(country.getLocale()!=null){
                                result = country.getLocale();
                            }
                            break;
                        }
                    }

                }
            }

            return result;
        }

    public void saveCountriesListing(Context context,List<Country> countries) {
        // The listing and its timestamp are saved by two separate asynchronous applies, in that
        // order.
        saveObject(context,COUNTRIES_LISTING,countries);
        saveCountriesTimestamp(context);

    }

    public List<Country> getCountriesListing(Context context) {
        List<Country> countries=getObject(context,COUNTRIES_LISTING, new TypeToken<List<Country>>() {
        }.getType());
        return countries;
    }

    public boolean isCountriesListingFresh(Context context){
        SharedPreferences sp = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE);
        long countriesListingTimeStamp=sp.getLong(COUNTRIES_LISTING_TIMESTAMP, 0L);
        // Fresh means saved less than 48*60*60*1000 = 172,800,000 ms (48 hours) ago. A zero
        // timestamp means the listing was never saved and is always stale.
        boolean isFresh= countriesListingTimeStamp==0?false:new Date().getTime()-countriesListingTimeStamp<48*60*60*1000;
        return isFresh;

    }
    /**
     * Keeps at most three distinct keywords in a string set. When a new word arrives and three are
     * stored, one is dropped first.
     */
    public void addRecentKeyword(Context context, String word) {
        Set<String> set = getRecentKeywords(context);
        if (set.size() == 2) {
            AppLogger.debug(" ");
        }
        // A word already present changes nothing, and no write happens.
        if (!set.contains(word)) {
            List<String> list = new ArrayList<>(set);
            // The dropped keyword is the first in the stored set's iteration order, which for a
            // set is not insertion order.
            if (set.size() == 3) {
                list.remove(0);
            }
            // Builds a new set instead of changing the one returned by getStringSet, and writes it
            // under the key after a separate remove.
            set = new HashSet<>(list);
            set.add(word);
            context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().remove(RECENT_KEYWORDS).apply();
            context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit().putStringSet(RECENT_KEYWORDS, set).apply();
        }
    }

    public Set<String> getRecentKeywords(Context context) {
        // Returns an empty TreeSet when nothing is stored.
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_MULTI_PROCESS).getStringSet(RECENT_KEYWORDS, new TreeSet<String>());
    }

    public Locale getLocale(Context context) {
        String tag = getObject(context, USER_SELECTED_LOCALE, String.class);
        // On the first call, the system default locale is used and persisted, so later calls
        // return that stored tag even if the device locale changes.
        if (tag == null) {
            // first time: fall back to the system default locale and store it
            Locale locale = Locale.getDefault();
            tag = LocaleUtilsKt.getLanguageTag(locale);
            saveLocale(context, locale);
        }
        return Locale.forLanguageTag(tag);
    }

    public void saveLocale(Context context, Locale locale) {
        saveObject(context, USER_SELECTED_LOCALE, LocaleUtilsKt.getLanguageTag(locale));
    }

    public String getWebsiteDomain(Context context) {
        return getObject(context, WEBSITE_URL, String.class);
    }

    /**
     * This is a synchronous method to save the object of type T into the sharedPreferences.
     * It returns true if save is successful else false is returned.
     * The object is saved as a json string.
     * to get back the object use {@link #getObject(Context context, String key, Type typeOfT)}
     *
     * @param context
     * @param key
     * @param object
     * @param <T>
     * @return returns true of object is saved else false.
     */
    private <T> boolean saveObjectSync(Context context, String key, T object) {
        Gson gson = new Gson();
        // Serialises before the null check, so a null context still costs a JSON conversion and
        // returns false.
        String jsonString = gson.toJson(object);
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit();
            editor.putString(key, jsonString);
            return editor.commit();
        }
        return false;
    }

    /**
     * Asynchronous counterpart of saveObjectSync. It reports nothing, and any
     * NullPointerException, from a null context or elsewhere, is only logged.
     */
    private <T> void saveObject(Context context, String key, T object) {
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(object);
            SharedPreferences.Editor editor = context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE).edit();
            editor.putString(key, jsonString);
            editor.apply();
        }
        catch (NullPointerException e) {
            // Checking context after the fact picks the log message. Both branches swallow the
            // exception.
            if (context == null) {
                AppLogger.tag(TAG)
                        .error(new Throwable("context is null -> cannot save anything", e));
            }
            else {
                AppLogger.tag(TAG)
                        .error(new Throwable("something else is null", e));
            }
        }
    }

    public ArrayList<String> getFavoriteArticles(Context context) {
        // Never returns null. A missing entry yields a new empty list, and callers such as
        // addFavoriteArticle mutate the returned list before saving it.
        ArrayList<String> ids = getObject(context, FAVORITE_ARTICLES, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (ids == null) {
            return new ArrayList<>();
        }
        else {
            return ids;
        }
    }

    /*Note: SharePreference.getObject() can returns "null" so, we are returning default values*/
    public ArrayList<String> getFavoriteProjects(Context context) {

        ArrayList<String> ids = getObject(context, FAVORITE_PROJECTS, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (ids == null) {
            return new ArrayList<>();
        }
        else {
            return ids;
        }
    }

    /*Note: SharePreference.getObject() can returns "null" so, we are returning default values*/
    public ArrayList<String> getFavoriteProfessionals(Context context) {

        ArrayList<String> ids = getObject(context, FAVORITE_PROFESSIONALS, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (ids == null) {
            return new ArrayList<>();
        }
        else {
            return ids;
        }
    }



    public ArrayList<String> saveFavoriteArticles(Context context, ArrayList<String> ids) {
        // The changed flag is set before the commit, so it is raised even if the commit fails. In
        // that case, an empty list is returned instead of ids.
        setSavedArticlesChanged(context);
        boolean b = saveObjectSync(context, FAVORITE_ARTICLES, ids);
        if (b) {
            return ids;
        }
        return new ArrayList<>();
    }
    public ArrayList<String> addFavoriteArticle(Context context, String id) {
        ArrayList<String> ids = getFavoriteArticles(context);
        ids.add(id);
        // The list is passed through Logger.removeDuplicates and cast back to ArrayList before
        // saving.
        ids = (ArrayList<String>) Logger.removeDuplicates(ids);
        // Adding an article, like adding a professional, increments the app-wide pendingCount.
        // Adding a project does not.
        HomifyApp.pendingCount++;
        setSavedArticlesChanged(context);
        return saveFavoriteArticles(context, ids);
    }
    public ArrayList<String> removeFavoriteArticle(Context context, String id) {
        ArrayList<String> ids = getFavoriteArticles(context);
        // ArrayList.remove(Object) drops only the first equal entry. An absent id leaves the list
        // unchanged, but it is still saved and the flag is still set.
        ids.remove(id);
        setSavedArticlesChanged(context);
        return saveFavoriteArticles(context, ids);
    }

    public ArrayList<String> saveFavoriteProjects(Context context, ArrayList<String> ids) {
        setBookmarkedProjectChanged(context);
        boolean b = saveObjectSync(context, FAVORITE_PROJECTS, ids);
        if (b) {
            return ids;
        }
        return new ArrayList<>();
    }
    /**
     * Same flow as addFavoriteArticle, without the pendingCount increment. The flag is set here
     * and again inside saveFavoriteProjects.
     */
    public ArrayList<String> addFavoriteProject(Context context, String id) {
        ArrayList<String> ids = getFavoriteProjects(context);
        ids.add(id);
        ids = (ArrayList<String>) Logger.removeDuplicates(ids);
        setBookmarkedProjectChanged(context);
        return saveFavoriteProjects(context, ids);
    }
    public ArrayList<String> removeFavoriteProject(Context context, String id) {
        ArrayList<String> ids = getFavoriteProjects(context);
        ids.remove(id);
        setBookmarkedProjectChanged(context);
        return saveFavoriteProjects(context, ids);
    }

    public ArrayList<String> saveFavoriteProfessionals(Context context, ArrayList<String> ids) {
        setBookmarkedProfessionalChanged(context);
        boolean b = saveObjectSync(context, FAVORITE_PROFESSIONALS, ids);
        if (b) {
            return ids;
        }
        return new ArrayList<>();
    }

    /**
     * Same flow as addFavoriteArticle, using the professional list and its flag.
     */
    public ArrayList<String> addFavoriteProfessional(Context context, String id) {
        ArrayList<String> ids = getFavoriteProfessionals(context);
        ids.add(id);
        ids = (ArrayList<String>) Logger.removeDuplicates(ids);
        HomifyApp.pendingCount++;
        setBookmarkedProfessionalChanged(context);
        return saveFavoriteProfessionals(context, ids);
    }
    public ArrayList<String> removeFavoriteProfessional(Context context, String id) {
        ArrayList<String> ids = getFavoriteProfessionals(context);
        ids.remove(id);
        setBookmarkedProfessionalChanged(context);
        return saveFavoriteProfessionals(context, ids);
    }

    /**
     * Returns null when no user is stored or the context is null, which setBadgeCount relies on to
     * skip saving.
     */
    public UserAccount getUser(Context context) {
        return getObject(context,KEY_USER, UserAccount.class);
    }

    /**
     * Removes the JWT, the Facebook flag and the stored user, deletes the Firebase instance ID,
     * then cancels all of the app's notifications.
     */
    public void logout(Context context) {
        removePref(context, KEY_JWT);
        removePref(context, IS_FACEBOOK_LOGIN);
        removePref(context, KEY_USER);
        // Removes a key named like the preferences file itself, not the file.
        removePref(context, SIGN_PREFS);

        try {
            // An IOException here is logged, by message if it has one and as an exception
            // otherwise, and logout continues to the notification step.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            if(e.getMessage()!=null) {
                Logger.logMessage(e.getMessage());
            }
            else{
                Logger.logException(e);

            }
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Returns "" for both a null context and a missing token, so callers cannot tell the two
     * apart.
     */
    public String getJwt(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE)
                .getString(KEY_JWT, "");
    }

}
