/*
 * Application class that starts the app's services in onCreate and keeps process-wide state in
 * static fields that screens read and write directly. onCreate sets the static instance first, so
 * appContext() and the static helpers that read preferences through it work. It then wires
 * logging, networking, leak detection, analytics, Cloudinary signing and Dagger injection. Most
 * list caches are created lazily by their getters and dropped by resetSession, and a locale-change
 * receiver exits the process. Activity start and stop callbacks count visible activities and start
 * location updates when the app returns to the foreground, but not after a configuration change.
 */
package com.online.homify.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;

import app.analytics.AnalyticsFacade;
import app.base.BaseActivity;
import app.network.AccountApi;
import app.network.HomifyApi;
import app.network.RetrofitClient;
import app.util.CrashReportingTree;
import app.util.HelperFunctions;
import app.util.SharedPreferenceHelper;
import app.viewmodel.SessionManager;

import com.cloudinary.android.MediaManager;
import com.cloudinary.android.signed.Signature;
import com.cloudinary.android.signed.SignatureProvider;
import com.online.homify.model.Article;
import com.online.homify.model.CloudinaryUploadParams;
import com.online.homify.model.Category;
import com.online.homify.model.Conversation;
import com.online.homify.model.Country;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.Project;
import com.online.homify.model.Room;
import com.online.homify.model.SubCategory;
import com.online.homify.model.UploadedFile;
import com.online.homify.model.User;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import injection.AppComponent;
import injection.ApplicationComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Response;

import startup.Initializer;
import extras.ExtraInitializer;
import leakdetection.LeakDetector;
import leakconfig.LeakConfig;
import androidx.multidex.MultiDexApplication;
import logging.AppLogger;

public class HomifyApp extends MultiDexApplication
    implements HasAndroidInjector, Application.ActivityLifecycleCallbacks {

  public static int pendingCount;

  public static boolean busy;

  public static int selectedPosition = -1;

  /**
   * When set, getLatitude and getLongitude return its coordinates instead of the stored ones.
   */
  public static Location lastLocation;

  /**
   * Holds "<millis>-<random UUID>" once refreshPageSeed has run; empty until then.
   */
  public static String pageSeed = "";

  /**
   * True while a conversation is open on screen; new-message notifications are then not shown.
   */
  public static boolean isChatOpen;
  protected int screenWidth;
  protected int screenHeight;
  /**
   * Assigned at the start of onCreate; appContext() dereferences it, so static helpers that use it
   * fail before then.
   */
  @SuppressWarnings("WeakerAccess") protected static HomifyApp instance;
  protected int pixelDensity;

  /** Whether this launch's one-time home-screen work (the app-open count) has been done. */
  private boolean initialized;

  @SuppressWarnings("WeakerAccess")
  DispatchingAndroidInjector<Activity> activityInjector;

  private static ApplicationComponent appComponent;

  /**
   * These static caches live for the whole process and are shared by every screen; lazy getters
   * create the lists on demand and resetSession drops them.
   */
  private static List<MessageRequest> referenceList;

  private static List<Room> recentInquiries;

  private static List<Room> favorites;

  private static List<Category> categoryGroupsCache;

  private static Room selectedInquiry;

  private static User categoryGroups;

  private static Project preferences;

  private static Article currentAccount;

  private static List<Room> history;

  private static List<IdeaBook> items;

  private static List<IdeaBook> secondaryItems;

  private static List<Conversation> categories;

  private static Conversation currentConversation;

  private static List<UploadedFile> attachments;

  private static List<Room> inquiries;

  private static String locale;

  // number of started activities
  private int resumedCount = 0;

  /**
   * Whether the most recently stopped activity stopped for a configuration change;
   * onActivityStarted reads it to skip restarting location updates when a recreated activity
   * starts.
   */
  private boolean changingConfig = false;

  /**
   * Lazily creates the list, so this getter and the others written the same way never return null.
   */
  public static List<MessageRequest> getReferenceList() {
    if (referenceList == null) referenceList = new ArrayList<>();
    return referenceList;
  }

  public static List<Room> getRecentInquiries() {
    if (recentInquiries == null) recentInquiries = new ArrayList<>();
    return recentInquiries;
  }

  public static List<Room> getFavorites() {
    if (favorites == null) favorites = new ArrayList<>();
    return favorites;
  }

  /**
   * On a system locale change it logs the session's country, clears the stored room filters and
   * the category groups, then ends the process with System.exit(0), so every static cache starts
   * empty on the next launch.
   */
  private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String country = SessionManager.getInstance().getLocale().getCountry();
      AppLogger.tag("HomifyApp").info("LOCALE CHANGED to " + country);
      SharedPreferenceHelper.getInstance().clearRoomFilterList(context);
      HomifyApp.clearCategoryGroups();
      System.exit(0);
    }
  };

  /**
   * Registers Cloudinary with a signature provider that, when asked for a signature, fetches
   * upload params from the backend with the user's JWT and signs them. The "myType" option picks
   * the endpoint: freeConsultation uses the inquiry signature with inquiryId, and diyComment,
   * diyAnswer and diyQuestion use the DIY service with diyProjectId or diyQuestionId. Any other
   * value uses the account signature.
   */
  private void initMediaManager() {
    Map config = new HashMap();
    config.put("cloud_name", "YOUR_CLOUD_NAME");

    MediaManager.init(this, new SignatureProvider() {
      @Override public Signature provideSignature(Map options) {
        RetrofitClient retrofit = RetrofitClient.INSTANCE;
        AccountApi accountApi = retrofit.createService(AccountApi.class);

        Response<CloudinaryUploadParams> response;
        // Each branch uses execute(), so the call blocks the calling thread.
        try {

          if (options.get("myType") != null && options.get("myType").equals("freeConsultation")) {
            String inquiryId = (String) options.get("inquiryId");
            response = accountApi.getCloudinarySignatureForInquiry(SharedPreferenceHelper.getInstance().getJwt(HomifyApp.this), inquiryId).execute();
          } else if (options.get("myType") != null && options.get("myType").equals("diyComment")) {

            HomifyApi homifyApi = retrofit.createDiyService(HomifyApi.class);
            String diyProjectId = (String) options.get("diyProjectId");
            response = homifyApi.getCloudinaryCommentSignature(SharedPreferenceHelper.getInstance().getJwt(HomifyApp.this), diyProjectId).execute();

          } else if (options.get("myType") != null && options.get("myType").equals("diyAnswer")) {

            HomifyApi homifyApi = retrofit.createDiyService(HomifyApi.class);
            String diyQuestionId = (String) options.get("diyQuestionId");
            response = homifyApi.getCloudinaryAnswerSignature(SharedPreferenceHelper.getInstance().getJwt(HomifyApp.this), diyQuestionId).execute();

          } else if (options.get("myType") != null && options.get("myType").equals("diyQuestion")) {

            HomifyApi homifyApi = retrofit.createDiyService(HomifyApi.class);
            String diyQuestionId = (String) options.get("diyQuestionId");
            response = homifyApi.getCloudinaryQuestionSignature(SharedPreferenceHelper.getInstance().getJwt(HomifyApp.this), diyQuestionId).execute();

          } else {
            response = accountApi.getCloudinarySignature(SharedPreferenceHelper.getInstance().getJwt(HomifyApp.this)).execute();

          }
          // Copies the server's params into the caller's options map before signing. A null body
          // throws NullPointerException and, like an IOException, makes the provider return null.
          options.putAll(response.body().toMap());
          return response.body().createSignature();
        } catch (IOException e) {
          AppLogger.tag("HomifyApp").warn(e);
          return null;
        } catch (NullPointerException e) {
          Throwable throwable = new Throwable("context is null (probably)", e);
          AppLogger.tag("HomifyApp").error(throwable);
          return null;
        }
      }

      @Override public String getName() {
        return "initCloudinary";
      }
    }, config);
  }

  /**
   * Each call replaces the seed; getFreshPageSeed calls it for page 0.
   */
  public static void refreshPageSeed() {
    String timeStamp = System.currentTimeMillis() + "-";
    pageSeed = timeStamp + UUID.randomUUID().toString();
  }

  /**
   * Looks only in items, not secondaryItems. It replaces the first entry with the same id and
   * returns its index, or returns -1 when none matches or items is null.
   */
  @SuppressWarnings("WeakerAccess")
  public static int replaceItem(IdeaBook value) {
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i).hasSameId(value)) {
          items.set(i, value);
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * The items parameter here shadows the static field; the target list is cleared, then filled
   * with the given entries in order.
   */
  public static void replaceList(int listId, List<IdeaBook> items) {
    getItemsByType(listId).clear();
    getItemsByType(listId).addAll(items);
  }

  /**
   * Replaces in place when an entry with the same id exists, else appends. listId 31 is not 33, so
   * getItemsByType sends it to items. Returns the index either way.
   */
  @SuppressWarnings("UnusedReturnValue")
  public static int addOrReplaceItem(IdeaBook value) {
    int idx = replaceItem(value);
    if (idx < 0) {
      return addItem(31, value);
    }
    return idx;
  }

  /**
   * Returns the new entry's index: appending to a two-entry list returns 2.
   */
  public static int addItem(int listId, IdeaBook value) {
    getItemsByType(listId).add(value);
    return getItemsByType(listId).size() - 1;
  }

  public static void addItems(int listId, List<IdeaBook> list) {
    for (IdeaBook value : list) {
      addItem(listId, value);
    }
  }

  /**
   * Switches the session locale and drops the cached user data. Most fields are set to null so
   * their getters rebuild them, categories is cleared in place so existing references see an empty
   * list, and selectedPosition returns to -1. currentConversation, lastLocation, locale and
   * pageSeed keep their values.
   */
  public static void resetSession(String locale) {
    SessionManager.getInstance().updateLocale(appContext(), HelperFunctions.toLocale(locale));

    if (recentInquiries != null) recentInquiries = null;
    if (items != null) items = null;
    if (secondaryItems != null) secondaryItems = null;
    if (favorites != null) favorites = null;
    if (categoryGroupsCache != null) categoryGroupsCache = null;
    if (history != null) history = null;
    if (selectedInquiry != null) selectedInquiry = null;
    if (currentAccount != null) currentAccount = null;
    if (categoryGroups != null) categoryGroups = null;
    if (preferences != null) preferences = null;
    if (categories != null) categories.clear();
    if (referenceList != null) referenceList = null;
    if (attachments != null) attachments = null;
    if (inquiries != null) inquiries = null;
    selectedPosition = -1;
    SharedPreferenceHelper.getInstance().clearRoomFilterList(appContext());
  }

  /**
   * Empties both lists in place rather than dropping them, so callers holding them see the change.
   */
  @SuppressWarnings("WeakerAccess")
  public static void clearItemLists() {
    if (items != null) items.clear();
    if (secondaryItems != null) secondaryItems.clear();
  }

  public static void clearInquiries() {
    if (inquiries != null) {
      inquiries.clear();
    }
  }

  /**
   * No-op when items is null; otherwise idx must be a valid position in items, and findPhoto's
   * result is used directly.
   */
  @SuppressWarnings("WeakerAccess") public static void updateItemText(int idx, int photoIdx,
      String text) {
    if (items != null) {
      items.get(idx).findPhoto(photoIdx).setDescription(text);
    }
  }

  public static List<UploadedFile> getAttachments() {
    if (attachments == null) attachments = new ArrayList<>();
    return attachments;
  }

  /**
   * Returns the first group whose key equals key, or null for a null or empty key or when nothing
   * matches.
   */
  private static Category findGroupByName(List<Category> categories, String key) {
    if (null == key || key.isEmpty()) return null;
    for (Category group : categories) {
      if (group.getKey().contentEquals(key)) {
        return group;
      }
    }

    return null;
  }

  /**
   * Maps a sub-category id to its name inside the group with the given key. With a group keyed
   * "style" holding id "5" named "Modern", ("style", "5") returns "Modern". Returns "" for a null
   * value, an empty key or no match.
   */
  public static String getOptionValue(List<Category> categories, String key, String value) {
    if (null == value || key.isEmpty()) return "";

    Category group = findGroupByName(categories, key);
    if (null != group) {
      for (SubCategory option : group.getSubCategories()) {
        if (option.getId().contentEquals(value)) {
          return option.getName();
        }
      }
    }

    return "";
  }

  /**
   * Searches only items; returns null when the list is absent or nothing matches.
   */
  public static IdeaBook findItemById(int id) {
    if (items != null) {
      for (IdeaBook item : items) {
        if (item.getIdeaBookId().equals(id)) return item;
      }
    }
    return null;
  }

  @SuppressWarnings("WeakerAccess") public static int indexOfItemById(int id) {
    // Returns -1 when no item matches, so it cannot be mistaken for a match at the first position.
    for (IdeaBook item : getItems()) {
      if (item.getIdeaBookId().equals(id)) return getItems().indexOf(item);
    }
    return -1;
  }

  public static List<IdeaBook> getItems() {
    if (items == null) items = new ArrayList<>();
    return items;
  }

  /**
   * Only listId 33 selects secondaryItems; every other id, such as 31, selects items. Both lists
   * are created on first use.
   */
  public static List<IdeaBook> getItemsByType(int listId) {
    if (listId == 33) {
      if (secondaryItems == null) secondaryItems = new ArrayList<>();
      return secondaryItems;
    } else {
      if (items == null) items = new ArrayList<>();
      return items;
    }
  }

  /**
   * Prefers the language of the stored country and falls back to the session language when none is
   * stored.
   */
  @SuppressWarnings("WeakerAccess") public static String getCountryCode() {
    Country country = SharedPreferenceHelper.getInstance().getCountryLanguage(appContext());
    if (null == country)
      return SessionManager.getInstance().getLanguage();
    else
      return country.getLanguage();
  }

  /**
   * Returns last known latitude
   */
  public static Double getLatitude() {
    // Preferences are read on every call, but the stored value is returned only when no live
    // location has been set.
    Double latitude = SharedPreferenceHelper.getInstance().getLatitude(appContext());
    if (lastLocation == null) {
      return latitude;
    } else {
      return lastLocation.getLatitude();
    }
  }

  /**
   * Returns last known longitude
   */
  public static Double getLongitude() {
    Double longitude = SharedPreferenceHelper.getInstance().getLongitude(appContext());
    if (null == lastLocation) {
      return longitude;
    } else {
      return lastLocation.getLongitude();
    }
  }

  public static List<Conversation> getCategories() {
    if (categories == null) {
      categories = new ArrayList<>();
    }
    return categories;
  }

  /**
   * Scans every conversation, so the last one whose id equals categoryKey wins. Returns that
   * conversation's first message's notification id, or 0 when nothing matches. categories must
   * already exist, and a matching conversation needs at least one message.
   */
  public static int findCategoryId(String categoryKey) {
    int id = 0;
    for (int i = 0; i < categories.size(); i++) {
      if (categoryKey.equals(categories.get(i).getId())) {
        id = categories.get(i).getMessages().get(0).getNotificationId();
      }
    }

    return id;
  }

  public static String getPageSeed() {
    AppLogger.debug("getPageSeed " + " " + pageSeed);
    return pageSeed;
  }

  /**
   * Page 0 starts a new seed and later pages reuse it, so all pages of one listing share a seed.
   */
  public static String getFreshPageSeed(int page) {
    if (page == 0) {
      refreshPageSeed();
    }
    AppLogger.debug("getPageSeed " + pageSeed);
    return pageSeed;
  }

  /**
   * Returns the name of the first sub-category, in any cached group, whose id equals id. Returns
   * "" when id or the cache is null or nothing matches; groups with null sub-category lists are
   * skipped.
   */
  public static String findOptionValue(String id) {
    if (id != null && categoryGroupsCache != null) {
      for (int i = 0; i < categoryGroupsCache.size(); i++) {
        if (categoryGroupsCache.get(i).getSubCategories() != null) {
          for (int j = 0; j < categoryGroupsCache.get(i).getSubCategories().size(); j++) {
            if (id.equals(categoryGroupsCache.get(i).getSubCategories().get(j).getId())) {
              return categoryGroupsCache.get(i).getSubCategories().get(j).getName();
            }
          }
        }
      }
    }
    return "";
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // unused
  }

  /**
   * Location updates start only when the visible count goes from 0 to 1 and the last stop was not
   * a configuration change. On rotation, the old activity's stop sets changingConfig and drops the
   * count to 0, so the recreated activity's start is skipped.
   */
  @Override public void onActivityStarted(Activity activity) {
    if (++resumedCount == 1) {
      if (!changingConfig) {
        if (activity instanceof BaseActivity) {
          ((BaseActivity) activity).startLocationUpdates();
        }
      }
    }
  }

  @Override public void onActivityResumed(Activity activity) {
    // unused
  }

  @Override public void onActivityPaused(Activity activity) {
    // unused
  }

  @Override public void onActivityStopped(Activity activity) {
    changingConfig = activity.isChangingConfigurations();
    --resumedCount;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // unused
  }

  @Override public void onActivityDestroyed(Activity activity) {
    // unused
  }

  /**
   * Order matters here. instance is set first so appContext() works for anything called after it,
   * RetrofitClient's OkHttpClient is handed to the leak detector, and appComponent.inject fills
   * activityInjector before any activity asks for it.
   */
  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    registerActivityLifecycleCallbacks(this);
    SessionManager.init(this, new SessionManager(this));

    AppLogger.plant(new CrashReportingTree());

    RetrofitClient retrofit = RetrofitClient.INSTANCE;
    retrofit.initChucker(this);

    LeakDetector.install(LeakConfig.create(this, retrofit.getOkHttpClient()));

    Initializer.init(this);
    ExtraInitializer.init(this);

    IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
    registerReceiver(localeReceiver, filter);

    AnalyticsFacade.INSTANCE.initialize(this);

    initMediaManager();
    // FullImageViewActivity's BigImageView loads through Glide
    com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.glide.GlideImageLoader.with(this));

    appComponent = AppComponent.builder().application(this).build();
    appComponent.inject(this);

    SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance();
    screenWidth = sharedPreferenceHelper.getRatingAppOpenCount(this);
    screenHeight = sharedPreferenceHelper.getRatingChattedCount(this);
    pixelDensity = sharedPreferenceHelper.getRatingSavedImagesToIdeabookCount(this);
  }

  @Override public void onTerminate() {
    super.onTerminate();
    unregisterReceiver(localeReceiver);
  }

  /**
   * Casts through a wildcard so the activity-only injector fits AndroidInjector<Object>; it is
   * null until injection has run.
   */
  @SuppressWarnings("unchecked")
  @Override public AndroidInjector<Object> androidInjector() {
    return (AndroidInjector<Object>) (AndroidInjector<?>) activityInjector;
  }

  /**
   * Returns null until setCategoryGroups runs, and again after clearCategoryGroups or
   * resetSession.
   */
  public static List<Category> getCategoryGroups() {
    return categoryGroupsCache;
  }

  public static List<Room> getInquiries() {
    if (inquiries == null) inquiries = new ArrayList<>();
    return inquiries;
  }

  public static User getUserProfile() {
    return categoryGroups;
  }

  public static Project getPreferences() {
    return preferences;
  }

  public static Room getSelectedInquiry() {
    return selectedInquiry;
  }

  public static String getLocale() {
    return locale;
  }

  public static List<Room> getHistory() {
    return history;
  }

  public static void setAttachments(List<UploadedFile> value) {
    attachments = value;
  }

  public static void setLastLocation(Location value) {
    lastLocation = value;
  }

  public static void setCategoryGroups(List<Category> value) {
    categoryGroupsCache = value;
  }

  public static void setReferenceList(List<MessageRequest> value) {
    referenceList = value;
  }

  public static void setRecentInquiries(List<Room> value) {
    recentInquiries = value;
  }

  public static void setFavorites(List<Room> value) {
    favorites = value;
  }

  public static void setCurrentAccount(Article value) {
    currentAccount = value;
  }

  public static void setUserProfile(User value) {
    categoryGroups = value;
  }

  public static void setPreferences(Project value) {
    preferences = value;
  }

  public static void setSelectedInquiry(Room value) {
    selectedInquiry = value;
  }

  public static void setLocale(String value) {
    locale = value;
  }

  public static void setHistory(List<Room> value) {
    history = value;
  }

  public boolean isInitialized() {
    return initialized;
  }

  public void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }

  public static void setCurrentConversation(Conversation value) {
    currentConversation = value;
  }

  public static void markIdle() {
    busy = false;
  }

  public static void markBusy() {
    busy = true;
  }

  public static void clearCategoryGroups() {
    categoryGroupsCache = null;
  }

  /**
   * Requires onCreate to have set instance; before that it throws NullPointerException.
   */
  public static Context appContext() {
    return instance.getApplicationContext();
  }

  public boolean isChangingConfig() {
    return changingConfig;
  }
}
