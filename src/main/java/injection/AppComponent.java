/*
 * Builds the app's dependency graph for dagger.android. AppComponentBuilder takes an Application
 * and constructs an AppComponent, whose initialize fills one provider per activity or fragment
 * subcomponent builder and a set of component-level providers for context, SessionManager and
 * several view models. When the application is injected it receives a DispatchingAndroidInjector
 * over a class-keyed map of those builder providers. At injection time the dispatcher gets a fresh
 * builder for the instance's class, calls create with the instance and then inject, and the inner
 * subcomponent builds its view models anew from the outer providers. Many subcomponents set
 * nothing at all.
 */
package injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.online.homify.app.HomifyApp;
import com.online.homify.app.AppInjector;
import com.online.homify.views.activities.ArticleActivity;
import com.online.homify.views.activities.AttachmentsActivity;
import com.online.homify.views.activities.BookmarkActivity;
import com.online.homify.views.activities.ConversationsActivity;
import com.online.homify.views.activities.CountrySelectionActivity;
import com.online.homify.views.activities.DialingCodeActivity;
import com.online.homify.views.activities.DialingCodeActivityInjector;
import com.online.homify.views.activities.DistributedMessageActivity;
import com.online.homify.views.activities.DiyCategoriesFilterActivity;
import com.online.homify.views.activities.DiyChooseCategoryActivity;
import com.online.homify.views.activities.DiyCreateQuestionActivity;
import com.online.homify.views.activities.DiyProjectActivity;
import com.online.homify.views.activities.DiyQuestionActivity;
import com.online.homify.views.activities.EditProfileActivity;
import com.online.homify.views.activities.ErrorActivity;
import com.online.homify.views.activities.FCInquireDetailsActivity;
import com.online.homify.views.activities.FilterLocationActivity;
import com.online.homify.views.activities.FreeConsultationActivity;
import com.online.homify.views.activities.FullImageViewActivity;
import com.online.homify.views.activities.HomeActivity;
import com.online.homify.views.activities.IdeaBookGalleryActivity;
import com.online.homify.views.activities.IdeabookOverviewActivity;
import com.online.homify.views.activities.LocationActivity;
import com.online.homify.views.activities.MagazinesFilterActivity;
import com.online.homify.views.activities.MessagesActivity;
import com.online.homify.views.activities.MessagesActivityInjector;
import com.online.homify.views.activities.MyInquireRequestActivity;
import com.online.homify.views.activities.NotLoggedInActivity;
import com.online.homify.views.activities.NotificationsSettingsActivity;
import com.online.homify.views.activities.NotificationsSettingsActivityInjector;
import com.online.homify.views.activities.ProfessionalInfoActivity;
import com.online.homify.views.activities.ProfessionalsFilterActivity;
import com.online.homify.views.activities.ProjectInfoActivity;
import com.online.homify.views.activities.RoomGalleryActivity;
import com.online.homify.views.activities.RoomGalleryActivityInjector;
import com.online.homify.views.activities.RoomInfoActivity;
import com.online.homify.views.activities.RoomInfoActivityInjector;
import com.online.homify.views.activities.RoomsFilterActivity;
import com.online.homify.views.activities.SavedArticlesActivity;
import com.online.homify.views.activities.SavedDiyProjectActivity;
import com.online.homify.views.activities.SavedProfessionalActivity;
import com.online.homify.views.activities.SavedProjectActivity;
import com.online.homify.views.activities.SearchActivity;
import com.online.homify.views.activities.SelectInquireRequestActivity;
import com.online.homify.views.activities.SplashActivity;
import com.online.homify.views.activities.TutorialsActivity;
import com.online.homify.views.fragments.BookmarkedProfessionalsFragment;
import com.online.homify.views.fragments.SearchResultsFragment;
import com.online.homify.views.fragments.MagazinesFragment;
import com.online.homify.views.fragments.ProfessionalFilterFragment;
import com.online.homify.views.fragments.ProfessionalsFragment;
import com.online.homify.views.fragments.ProfessionalsResultsFragment;
import com.online.homify.views.fragments.SavedArticlesFragment;
import com.online.homify.views.fragments.SavedDiyProjectsFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.di2.InstanceProvider;
import app.di2.MapBuilder;
import app.di2.Preconditions;
import app.di2.ScopedProvider;

import app.ui.activities.GalleryActivityInjector;
import app.ui.activities.LocationActivityInjector;
import app.ui.activities.SearchActivityInjector;
import app.ui.activities.SplashActivityInjector;

import app.ui.fragments.PresenterBinder;
import app.ui.fragments.BookmarkedProjectsFragment;
import app.ui.fragments.ContactFormFragment;
import app.ui.fragments.ViewModelFieldSetter;
import app.ui.fragments.ConversationsFragment;
import app.ui.fragments.ConversationsFieldSetter;
import app.ui.fragments.EditMessageFragment;
import app.ui.fragments.FragmentFieldSetter;
import app.ui.fragments.EditProfileFragment;
import app.ui.fragments.EditProfileFragmentAccessors;
import app.ui.fragments.IdeabookListFragment;
import app.ui.fragments.IdeabookPhotosFragment2;
import app.ui.fragments.MessagesFragment;
import app.ui.fragments.ViewModelInjector;
import app.ui.fragments.ProfessionalProjectFragment;
import app.ui.fragments.ProfileDialogFragment;
import app.ui.fragments.ProfileDialogFieldSetter;
import app.ui.fragments.ProfileFragment;
import app.ui.fragments.ProfileFragmentBinder;
import app.ui.fragments.ProjectRoomsFragment;
import app.ui.fragments.ProjectRoomsFieldSetter;
import app.ui.fragments.RoomListFragment;
import app.ui.fragments.RoomsResultFragment;
import app.ui.fragments.SearchSuggestionsFragment;
import app.ui.fragments.ResultsBinder;
import app.ui.fragments.SignInFragment;
import app.ui.fragments.SignInFragmentAccessors;
import app.ui.fragments.SuggestionsListFragment;
import app.ui.fragments.SuggestionsFragmentInjector;

import app.di.AppModule;
import app.di.ArticleActivitySubcomponent;
import app.di.AttachmentsActivitySubcomponent;
import app.di.BookmarkActivitySubcomponent;
import app.di.BookmarkedProfessionalsFragmentSubcomponent;
import app.di.BookmarkedProjectsFragmentSubcomponent;
import app.di.ContactFormFragmentSubcomponent;
import app.di.ContentFragmentSubcomponent;
import app.di.ContextFactory;
import app.di.ConversationsActivitySubcomponent;
import app.di.ConversationsFragmentSubcomponent;
import app.di.CountrySelectionActivitySubcomponent;
import app.di.DialingCodeActivitySubcomponent;
import app.di.DistributedMessageActivitySubcomponent;
import app.di.DiyCategoriesFilterActivitySubcomponent;
import app.di.DiyChooseCategoryActivitySubcomponent;
import app.di.DiyCreateQuestionActivitySubcomponent;
import app.di.DiyProjectActivitySubcomponent;
import app.di.DiyQuestionActivitySubcomponent;
import app.di.EditMessageFragmentSubcomponent;
import app.di.EditProfileActivitySubcomponent;
import app.di.EditProfileFragmentSubcomponent;
import app.di.ErrorActivitySubcomponent;
import app.di.FCInquireDetailsActivitySubcomponent;
import app.di.FilterLocationActivitySubcomponent;
import app.di.FreeConsultationActivitySubcomponent;
import app.di.FullImageViewActivitySubcomponent;
import app.di.GoogleSignInClientFactory;
import app.di.GoogleSignInModule;
import app.di.GoogleSignInOptionsFactory;
import app.di.HomeActivitySubcomponent;
import app.di.IdeaBookGalleryActivitySubcomponent;
import app.di.IdeabookListFragmentSubcomponent;
import app.di.IdeabookOverviewActivitySubcomponent;
import app.di.IdeabookPhotosFragment2Subcomponent;
import app.di.LocationActivitySubcomponent;
import app.di.MagazinesFilterActivitySubcomponent;
import app.di.MagazinesFragmentSubcomponent;
import app.di.MessagesActivitySubcomponent;
import app.di.MessagesFragmentSubcomponent;
import app.di.MyInquireRequestActivitySubcomponent;
import app.di.NotLoggedInActivitySubcomponent;
import app.di.NotificationsSettingsActivitySubcomponent;
import app.di.ProfessionalFilterFragmentSubcomponent;
import app.di.ProfessionalInfoActivitySubcomponent;
import app.di.ProfessionalProjectFragmentSubcomponent;
import app.di.ProfessionalsFilterActivitySubcomponent;
import app.di.ProfessionalsFragmentSubcomponent;
import app.di.ProfessionalsResultsFragmentSubcomponent;
import app.di.ProfileDialogFragmentSubcomponent;
import app.di.ProfileFragmentSubcomponent;
import app.di.ProjectInfoActivitySubcomponent;
import app.di.ProjectRoomsFragmentSubcomponent;
import app.di.RoomGalleryActivitySubcomponent;
import app.di.RoomInfoActivitySubcomponent;
import app.di.RoomListFragmentSubcomponent;
import app.di.RoomsFilterActivitySubcomponent;
import app.di.RoomsResultFragmentSubcomponent;
import app.di.SavedArticlesActivitySubcomponent;
import app.di.SavedArticlesFragmentSubcomponent;
import app.di.SavedDiyProjectActivitySubcomponent;
import app.di.SavedDiyProjectsFragmentSubcomponent;
import app.di.SavedProfessionalActivitySubcomponent;
import app.di.SavedProjectActivitySubcomponent;
import app.di.SearchActivitySubcomponent;
import app.di.SearchSuggestionsFragmentSubcomponent;
import app.di.SelectInquireRequestActivitySubcomponent;
import app.di.SignInFragmentSubcomponent;
import app.di.SplashActivitySubcomponent;
import app.di.SuggestionsListFragmentSubcomponent;
import app.di.TutorialsActivitySubcomponent;

import app.di.modules.ErrorHandlerFactory;
import app.di.modules.FragmentModule;
import app.di.modules.SplashActivityModule;
import app.di.modules.SplashDeepLinkHandlerFactory;

import app.error.AppShortcuts;
import app.error.ErrorHandler;
import app.viewmodel.ContextHolderFactory;
import app.util.DeepLinkHandler;

import app.viewmodel.AlbumViewModel;
import app.viewmodel.AlbumViewModelProvider;
import app.viewmodel.AlbumContextInjector;
import app.viewmodel.FollowViewModel;
import app.viewmodel.FollowViewModelProvider;
import app.viewmodel.FollowContextInjector;
import app.viewmodel.IdeabookViewModel;
import app.viewmodel.IdeabookViewModelProvider;
import app.viewmodel.IdeabookContextInjector;
import app.viewmodel.ItemListViewModel;
import app.viewmodel.ItemListViewModelProvider;
import app.viewmodel.LoginViewModel;
import app.viewmodel.LoginViewModelFactory;
import app.viewmodel.LoginViewModelInjector;
import app.viewmodel.PhotoViewModel;
import app.viewmodel.PhotoViewModelProvider;
import app.viewmodel.PhotoContextInjector;
import app.viewmodel.ProfessionalsViewModel;
import app.viewmodel.ProfessionalsViewModelProvider;
import app.viewmodel.ProfessionalsContextInjector;
import app.viewmodel.ResourceProvider;
import app.viewmodel.DefaultStateFactory;
import app.viewmodel.DefaultStateInjector;
import app.viewmodel.SearchViewModel;
import app.viewmodel.ServiceListViewModel;
import app.viewmodel.ServiceListViewModelProvider;
import app.viewmodel.SessionManager;
import app.viewmodel.SessionManagerProvider;
import app.viewmodel.SuggestionsViewModel;
import app.viewmodel.SuggestionsViewModelProvider;
import app.viewmodel.SubmitViewModel;
import app.viewmodel.SubmitViewModelProvider;
import app.viewmodel.SubmitContextInjector;
import app.viewmodel.TranslationViewModel;
import app.viewmodel.TranslationViewModelProvider;
import app.viewmodel.UserProfileViewModel;
import app.viewmodel.UserProfileViewModelProvider;
import app.viewmodel.UserProfileContextInjector;
import app.viewmodel.UserSettingsViewModel;
import app.viewmodel.UserSettingsViewModelProvider;
import app.util.SharedPreferenceHelper;

import app.viewmodel2.BaseProfileViewModel;
import app.viewmodel2.ConversationsViewModel;
import app.viewmodel2.Navigator;
import app.viewmodel2.TextLimitViewModel;
import app.viewmodel2.MyProfileViewModel;
import app.viewmodel2.FilterOptionsViewModel;
import app.viewmodel2.ProjectsViewModel;
import app.viewmodel2.ListingViewModel;
import app.viewmodel2.AppStateViewModel;
import app.viewmodel2.ZoneViewModelFactory;
import app.viewmodel2.ZoneViewModelInjector;
import app.viewmodel2.BannerViewModel;
import app.viewmodel2.ProfileSettingsViewModel;
import app.viewmodel2.SearchViewModel3;
import app.viewmodel2.ItemDetailViewModel;
import app.viewmodel2.ProjectViewModel;
import app.viewmodel2.SignInViewModel;
import app.viewmodel2.SplashViewModel;
import app.viewmodel2.SelectedItemsViewModel;

/**
 * Every subcomponent and builder except AppComponentBuilder is a non-static inner class, so each
 * reads this component's provider fields directly at inject time and belongs to exactly one
 * AppComponent. Instances come only from builder(), because the constructor is private. No field
 * of AppComponent is assigned anywhere but the constructor and initialize, so one component holds
 * one fixed graph for its whole life.
 */
public final class AppComponent implements ApplicationComponent {

  /**
   * Read by googleSignInOptions and googleSignInClient on every call; nothing built from it is
   * cached. Each build() creates a new GoogleSignInModule, so two components never share one.
   */
  private final GoogleSignInModule googleSignInModule;

  /**
   * The same Application passed to the builder. MessagesFragmentSubcomponentImpl reads it directly
   * when creating AppStateViewModel.
   */
  private final Application application;

  /**
   * There is one such field per subcomponent. initialize sets each to an anonymous Provider whose
   * get returns a new Builder, and activityInjectorMap files each under its activity or fragment
   * class. The fields are not final because initialize, not a field initializer, assigns them, but
   * the constructor calls initialize once and nothing assigns them afterwards.
   */
  private Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  /**
   * Of the 41 activity builder providers, nine lead to a subcomponent whose inject sets something:
   * Splash, Messages, RoomGallery, DialingCode, Location, RoomInfo, Search, NotificationsSettings
   * and IdeaBookGallery. The rest, this Home one included, return the activity unchanged.
   */
  private Provider<HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

  private Provider<MessagesActivitySubcomponent.Builder> messagesActivitySubcomponentBuilderProvider;

  private Provider<RoomGalleryActivitySubcomponent.Builder> roomGalleryActivitySubcomponentBuilderProvider;

  private Provider<DialingCodeActivitySubcomponent.Builder> dialingCodeActivitySubcomponentBuilderProvider;

  private Provider<LocationActivitySubcomponent.Builder> locationActivitySubcomponentBuilderProvider;

  private Provider<NotLoggedInActivitySubcomponent.Builder> notLoggedInActivitySubcomponentBuilderProvider;

  private Provider<TutorialsActivitySubcomponent.Builder> tutorialsActivitySubcomponentBuilderProvider;

  private Provider<ConversationsActivitySubcomponent.Builder> conversationsActivitySubcomponentBuilderProvider;

  private Provider<RoomInfoActivitySubcomponent.Builder> roomInfoActivitySubcomponentBuilderProvider;

  private Provider<DistributedMessageActivitySubcomponent.Builder> distributedMessageActivitySubcomponentBuilderProvider;

  private Provider<SearchActivitySubcomponent.Builder> searchActivitySubcomponentBuilderProvider;

  private Provider<ProfessionalInfoActivitySubcomponent.Builder> professionalInfoActivitySubcomponentBuilderProvider;

  private Provider<ProjectInfoActivitySubcomponent.Builder> projectInfoActivitySubcomponentBuilderProvider;

  private Provider<ArticleActivitySubcomponent.Builder> articleActivitySubcomponentBuilderProvider;

  private Provider<CountrySelectionActivitySubcomponent.Builder> countrySelectionActivitySubcomponentBuilderProvider;

  private Provider<NotificationsSettingsActivitySubcomponent.Builder> notificationsSettingsActivitySubcomponentBuilderProvider;

  private Provider<EditProfileActivitySubcomponent.Builder> editProfileActivitySubcomponentBuilderProvider;

  private Provider<AttachmentsActivitySubcomponent.Builder> attachmentsActivitySubcomponentBuilderProvider;

  private Provider<IdeabookOverviewActivitySubcomponent.Builder> ideabookOverviewActivitySubcomponentBuilderProvider;

  private Provider<IdeaBookGalleryActivitySubcomponent.Builder> ideaBookGalleryActivitySubcomponentBuilderProvider;

  private Provider<FilterLocationActivitySubcomponent.Builder> filterLocationActivitySubcomponentBuilderProvider;

  private Provider<SavedArticlesActivitySubcomponent.Builder> savedArticlesActivitySubcomponentBuilderProvider;

  private Provider<SavedProfessionalActivitySubcomponent.Builder> savedProfessionalActivitySubcomponentBuilderProvider;

  private Provider<SavedDiyProjectActivitySubcomponent.Builder> savedDiyProjectActivitySubcomponentBuilderProvider;

  private Provider<SavedProjectActivitySubcomponent.Builder> savedProjectActivitySubcomponentBuilderProvider;

  private Provider<ErrorActivitySubcomponent.Builder> errorActivitySubcomponentBuilderProvider;

  private Provider<RoomsFilterActivitySubcomponent.Builder> roomsFilterActivitySubcomponentBuilderProvider;

  private Provider<ProfessionalsFilterActivitySubcomponent.Builder> professionalsFilterActivitySubcomponentBuilderProvider;

  private Provider<MagazinesFilterActivitySubcomponent.Builder> magazinesFilterActivitySubcomponentBuilderProvider;

  private Provider<DiyCategoriesFilterActivitySubcomponent.Builder> diyCategoriesFilterActivitySubcomponentBuilderProvider;

  private Provider<FreeConsultationActivitySubcomponent.Builder> freeConsultationActivitySubcomponentBuilderProvider;

  private Provider<MyInquireRequestActivitySubcomponent.Builder> myInquireRequestActivitySubcomponentBuilderProvider;

  private Provider<FCInquireDetailsActivitySubcomponent.Builder> fCInquireDetailsActivitySubcomponentBuilderProvider;

  private Provider<SelectInquireRequestActivitySubcomponent.Builder> selectInquireRequestActivitySubcomponentBuilderProvider;

  private Provider<BookmarkActivitySubcomponent.Builder> bookmarkActivitySubcomponentBuilderProvider;

  private Provider<DiyProjectActivitySubcomponent.Builder> diyProjectActivitySubcomponentBuilderProvider;

  private Provider<DiyQuestionActivitySubcomponent.Builder> diyQuestionActivitySubcomponentBuilderProvider;

  private Provider<FullImageViewActivitySubcomponent.Builder> fullImageViewActivitySubcomponentBuilderProvider;

  private Provider<DiyCreateQuestionActivitySubcomponent.Builder> diyCreateQuestionActivitySubcomponentBuilderProvider;

  private Provider<DiyChooseCategoryActivitySubcomponent.Builder> diyChooseCategoryActivitySubcomponentBuilderProvider;

  /**
   * The 25 fragment builder providers start here and run through
   * savedDiyProjectsFragmentSubcomponentBuilderProvider. Together with the 41 activity ones they
   * give the 66 entries activityInjectorMap sizes for. Thirteen of the fragment subcomponents set
   * fields; the other twelve have an empty inject.
   */
  private Provider<RoomListFragmentSubcomponent.Builder> roomListFragmentSubcomponentBuilderProvider;

  private Provider<RoomsResultFragmentSubcomponent.Builder> roomsResultFragmentSubcomponentBuilderProvider;

  private Provider<ProjectRoomsFragmentSubcomponent.Builder> projectRoomsFragmentSubcomponentBuilderProvider;

  private Provider<ContactFormFragmentSubcomponent.Builder> contactFormFragmentSubcomponentBuilderProvider;

  private Provider<SignInFragmentSubcomponent.Builder> signInFragmentSubcomponentBuilderProvider;

  private Provider<MessagesFragmentSubcomponent.Builder> messagesFragmentSubcomponentBuilderProvider;

  private Provider<SuggestionsListFragmentSubcomponent.Builder> suggestionsListFragmentSubcomponentBuilderProvider;

  private Provider<ProfessionalsFragmentSubcomponent.Builder> professionalsFragmentSubcomponentBuilderProvider;

  private Provider<ProfessionalsResultsFragmentSubcomponent.Builder> professionalsResultsFragmentSubcomponentBuilderProvider;

  private Provider<MagazinesFragmentSubcomponent.Builder> magazinesFragmentSubcomponentBuilderProvider;

  private Provider<SavedArticlesFragmentSubcomponent.Builder> savedArticlesFragmentSubcomponentBuilderProvider;

  private Provider<ProfessionalFilterFragmentSubcomponent.Builder> professionalFilterFragmentSubcomponentBuilderProvider;

  private Provider<IdeabookListFragmentSubcomponent.Builder> ideabookListFragmentSubcomponentBuilderProvider;

  private Provider<EditMessageFragmentSubcomponent.Builder> editMessageFragmentSubcomponentBuilderProvider;

  /**
   * Its builder's create takes a SearchResultsFragment, and activityInjectorMap files it under
   * SearchResultsFragment.class, not under a class named for it. Renaming either side means
   * updating that map entry by hand.
   */
  private Provider<ContentFragmentSubcomponent.Builder> contentFragmentSubcomponentBuilderProvider;

  private Provider<ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentBuilderProvider;

  private Provider<ProfileDialogFragmentSubcomponent.Builder> profileDialogFragmentSubcomponentBuilderProvider;

  private Provider<ConversationsFragmentSubcomponent.Builder> conversationsFragmentSubcomponentBuilderProvider;

  private Provider<ProfessionalProjectFragmentSubcomponent.Builder> professionalProjectFragmentSubcomponentBuilderProvider;

  private Provider<EditProfileFragmentSubcomponent.Builder> editProfileFragmentSubcomponentBuilderProvider;

  private Provider<IdeabookPhotosFragment2Subcomponent.Builder> ideabookPhotosFragment2SubcomponentBuilderProvider;

  private Provider<SearchSuggestionsFragmentSubcomponent.Builder> searchSuggestionsFragmentSubcomponentBuilderProvider;

  private Provider<BookmarkedProfessionalsFragmentSubcomponent.Builder> bookmarkedProfessionalsFragmentSubcomponentBuilderProvider;

  private Provider<BookmarkedProjectsFragmentSubcomponent.Builder> bookmarkedProjectsFragmentSubcomponentBuilderProvider;

  private Provider<SavedDiyProjectsFragmentSubcomponent.Builder> savedDiyProjectsFragmentSubcomponentBuilderProvider;

  /**
   * Wraps the Application handed to initialize through InstanceProvider. Its only reader is
   * ContextFactory, when contextProvider is built, so it must be assigned before that.
   */
  private  Provider<Application> applicationProvider;

  /**
   * Built from AppModule and applicationProvider, and the source of the Context passed to many
   * view model injectors, to AppShortcuts and to both Google sign-in factories. Every other
   * ScopedProvider in initialize takes it as input, so it must be created right after
   * applicationProvider.
   */
  private  Provider<Context> contextProvider;

  /**
   * Holds the SessionManager that LoginViewModel, UserProfileViewModel, FilterOptionsViewModel,
   * TextLimitViewModel, SelectedItemsViewModel, SignInViewModel, BannerViewModel, SplashViewModel
   * and SearchActivity receive. It is built from contextProvider alone.
   */
  private  Provider<SessionManager> appPreferencesProvider;

  /**
   * Holds a UserSettingsViewModel whose factory takes both contextProvider and
   * appPreferencesProvider, so both must be assigned first. ProfileSettingsViewModel,
   * SignInViewModel and SplashViewModel receive it.
   */
  private  Provider<UserSettingsViewModel> retrofitProvider;

  /**
   * Holds a SearchViewModel, which ListingViewModel receives.
   */
  private  Provider<SearchViewModel> apiServiceProvider;

  /**
   * Holds an ItemListViewModel, which ProjectViewModel receives.
   */
  private  Provider<ItemListViewModel> roomsServiceProvider;

  /**
   * Holds a ServiceListViewModel. MyProfileViewModel, BaseProfileViewModel and AppStateViewModel
   * receive it.
   */
  private  Provider<ServiceListViewModel> schedulersProvider;

  /**
   * Holds a TranslationViewModel, which AppStateViewModel receives.
   */
  private  Provider<TranslationViewModel> inquiryServiceProvider;

  /**
   * Holds a SuggestionsViewModel. Its only reader is the FilterOptionsViewModel that the
   * SearchSuggestionsFragment subcomponent builds.
   */
  private  Provider<SuggestionsViewModel> locationServiceProvider;

  /**
   * Builds a new dispatcher from the shared class map on every call. The second map is empty, so
   * lookup only goes by class. An activity whose class has no entry cannot be injected through it.
   * Fragments reach it too: their activities host no injector, so AndroidSupportInjection falls
   * back to the app's.
   */
  private DispatchingAndroidInjector<Activity> dispatchingActivityInjector() {
    // Because activityInjectorMap is rebuilt on each call, the map object is new each time, but
    // every value is one of this component's builder-provider fields. So any dispatcher made here
    // hands out subcomponents bound to this same graph.
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Unscoped: each call builds new options through googleSignInOptions and then a client from
   * them, reading contextProvider once for each. Every LoginViewModel in this file is set up
   * through a call to this method, so each gets a client of its own rather than a shared one.
   */
  private GoogleSignInClient googleSignInClient() {
    return GoogleSignInClientFactory.provideGoogleSignInClient(googleSignInModule, contextProvider.get(), googleSignInOptions());
  }

  /**
   * Only googleSignInClient calls this. It passes the stored module and the component's Context to
   * the options factory each time.
   */
  private GoogleSignInOptions googleSignInOptions() {
    return GoogleSignInOptionsFactory.provideGoogleSignInOptions(googleSignInModule, contextProvider.get());
  }

  // Activities and fragments share one injector map.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    // The expected size of 66 equals the puts below: 41 activity classes, then 25 fragment
    // classes. The raw (Provider) casts are needed because Java generics are invariant, so a
    // Provider of a specific Builder type is not a Provider<AndroidInjector.Factory<?>>. The
    // dispatcher then calls each builder's create as the factory method, so every value put here
    // must be a builder with that shape.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(66)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilderProvider)
        .put(MessagesActivity.class, (Provider) messagesActivitySubcomponentBuilderProvider)
        .put(RoomGalleryActivity.class, (Provider) roomGalleryActivitySubcomponentBuilderProvider)
        .put(DialingCodeActivity.class, (Provider) dialingCodeActivitySubcomponentBuilderProvider)
        .put(LocationActivity.class, (Provider) locationActivitySubcomponentBuilderProvider)
        .put(NotLoggedInActivity.class, (Provider) notLoggedInActivitySubcomponentBuilderProvider)
        .put(TutorialsActivity.class, (Provider) tutorialsActivitySubcomponentBuilderProvider)
        .put(ConversationsActivity.class,
            (Provider) conversationsActivitySubcomponentBuilderProvider)
        .put(RoomInfoActivity.class, (Provider) roomInfoActivitySubcomponentBuilderProvider)
        .put(DistributedMessageActivity.class,
            (Provider) distributedMessageActivitySubcomponentBuilderProvider)
        .put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider)
        .put(ProfessionalInfoActivity.class,
            (Provider) professionalInfoActivitySubcomponentBuilderProvider)
        .put(ProjectInfoActivity.class, (Provider) projectInfoActivitySubcomponentBuilderProvider)
        .put(ArticleActivity.class, (Provider) articleActivitySubcomponentBuilderProvider)
        .put(CountrySelectionActivity.class,
            (Provider) countrySelectionActivitySubcomponentBuilderProvider)
        .put(NotificationsSettingsActivity.class,
            (Provider) notificationsSettingsActivitySubcomponentBuilderProvider)
        .put(EditProfileActivity.class, (Provider) editProfileActivitySubcomponentBuilderProvider)
        .put(AttachmentsActivity.class, (Provider) attachmentsActivitySubcomponentBuilderProvider)
        .put(IdeabookOverviewActivity.class,
            (Provider) ideabookOverviewActivitySubcomponentBuilderProvider)
        .put(IdeaBookGalleryActivity.class,
            (Provider) ideaBookGalleryActivitySubcomponentBuilderProvider)
        .put(FilterLocationActivity.class,
            (Provider) filterLocationActivitySubcomponentBuilderProvider)
        .put(SavedArticlesActivity.class,
            (Provider) savedArticlesActivitySubcomponentBuilderProvider)
        .put(SavedProfessionalActivity.class,
            (Provider) savedProfessionalActivitySubcomponentBuilderProvider)
        .put(SavedDiyProjectActivity.class,
            (Provider) savedDiyProjectActivitySubcomponentBuilderProvider)
        .put(SavedProjectActivity.class, (Provider) savedProjectActivitySubcomponentBuilderProvider)
        .put(ErrorActivity.class, (Provider) errorActivitySubcomponentBuilderProvider)
        .put(RoomsFilterActivity.class, (Provider) roomsFilterActivitySubcomponentBuilderProvider)
        .put(ProfessionalsFilterActivity.class,
            (Provider) professionalsFilterActivitySubcomponentBuilderProvider)
        .put(MagazinesFilterActivity.class,
            (Provider) magazinesFilterActivitySubcomponentBuilderProvider)
        .put(DiyCategoriesFilterActivity.class,
            (Provider) diyCategoriesFilterActivitySubcomponentBuilderProvider)
        .put(FreeConsultationActivity.class,
            (Provider) freeConsultationActivitySubcomponentBuilderProvider)
        .put(MyInquireRequestActivity.class,
            (Provider) myInquireRequestActivitySubcomponentBuilderProvider)
        .put(FCInquireDetailsActivity.class,
            (Provider) fCInquireDetailsActivitySubcomponentBuilderProvider)
        .put(SelectInquireRequestActivity.class,
            (Provider) selectInquireRequestActivitySubcomponentBuilderProvider)
        .put(BookmarkActivity.class, (Provider) bookmarkActivitySubcomponentBuilderProvider)
        .put(DiyProjectActivity.class, (Provider) diyProjectActivitySubcomponentBuilderProvider)
        .put(DiyQuestionActivity.class, (Provider) diyQuestionActivitySubcomponentBuilderProvider)
        .put(FullImageViewActivity.class,
            (Provider) fullImageViewActivitySubcomponentBuilderProvider)
        .put(DiyCreateQuestionActivity.class,
            (Provider) diyCreateQuestionActivitySubcomponentBuilderProvider)
        .put(DiyChooseCategoryActivity.class,
            (Provider) diyChooseCategoryActivitySubcomponentBuilderProvider)
        .put(RoomListFragment.class, (Provider) roomListFragmentSubcomponentBuilderProvider)
        .put(RoomsResultFragment.class, (Provider) roomsResultFragmentSubcomponentBuilderProvider)
        .put(ProjectRoomsFragment.class, (Provider) projectRoomsFragmentSubcomponentBuilderProvider)
        .put(ContactFormFragment.class, (Provider) contactFormFragmentSubcomponentBuilderProvider)
        .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
        .put(MessagesFragment.class, (Provider) messagesFragmentSubcomponentBuilderProvider)
        .put(SuggestionsListFragment.class,
            (Provider) suggestionsListFragmentSubcomponentBuilderProvider)
        .put(ProfessionalsFragment.class,
            (Provider) professionalsFragmentSubcomponentBuilderProvider)
        .put(ProfessionalsResultsFragment.class,
            (Provider) professionalsResultsFragmentSubcomponentBuilderProvider)
        .put(MagazinesFragment.class, (Provider) magazinesFragmentSubcomponentBuilderProvider)
        .put(SavedArticlesFragment.class,
            (Provider) savedArticlesFragmentSubcomponentBuilderProvider)
        .put(ProfessionalFilterFragment.class,
            (Provider) professionalFilterFragmentSubcomponentBuilderProvider)
        .put(IdeabookListFragment.class, (Provider) ideabookListFragmentSubcomponentBuilderProvider)
        .put(EditMessageFragment.class, (Provider) editMessageFragmentSubcomponentBuilderProvider)
        .put(SearchResultsFragment.class, (Provider) contentFragmentSubcomponentBuilderProvider)
        .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentBuilderProvider)
        .put(ProfileDialogFragment.class,
            (Provider) profileDialogFragmentSubcomponentBuilderProvider)
        .put(ConversationsFragment.class,
            (Provider) conversationsFragmentSubcomponentBuilderProvider)
        .put(ProfessionalProjectFragment.class,
            (Provider) professionalProjectFragmentSubcomponentBuilderProvider)
        .put(EditProfileFragment.class, (Provider) editProfileFragmentSubcomponentBuilderProvider)
        .put(IdeabookPhotosFragment2.class,
            (Provider) ideabookPhotosFragment2SubcomponentBuilderProvider)
        .put(SearchSuggestionsFragment.class,
            (Provider) searchSuggestionsFragmentSubcomponentBuilderProvider)
        .put(BookmarkedProfessionalsFragment.class,
            (Provider) bookmarkedProfessionalsFragmentSubcomponentBuilderProvider)
        .put(BookmarkedProjectsFragment.class,
            (Provider) bookmarkedProjectsFragmentSubcomponentBuilderProvider)
        .put(SavedDiyProjectsFragment.class,
            (Provider) savedDiyProjectsFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Fills every provider field once, and only the constructor calls it. The builder providers
   * capture nothing at creation, so their order among themselves and against the scoped ones is
   * free. The scoped providers at the end must follow their inputs, because each factory receives
   * provider fields already assigned above it.
   */
  private void initialize(final AppModule appModuleParam,
      final GoogleSignInModule googleSignInModuleParam, final Application applicationParam) {
    // Each anonymous Provider returns a new builder on every get. Two activities of the same class
    // therefore get separate builders and separate subcomponents, and no subcomponent state
    // carries from one screen instance to the next.
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<SplashActivitySubcomponent.Builder>() {
          @Override
          public SplashActivitySubcomponent.Builder get() {
            // SplashActivitySubcomponentBuilder is the only activity builder that adds a module:
            // its create makes a new SplashActivityModule for each activity.
            return new SplashActivitySubcomponentBuilder();
        }
      };
    this.homeActivitySubcomponentBuilderProvider =
        new Provider<HomeActivitySubcomponent.Builder>() {
          @Override
          public HomeActivitySubcomponent.Builder get() {
          return new HomeActivitySubcomponentBuilder();
        }
      };
    this.messagesActivitySubcomponentBuilderProvider =
        new Provider<MessagesActivitySubcomponent.Builder>() {
          @Override
          public MessagesActivitySubcomponent.Builder get() {
          return new MessagesActivitySubcomponentBuilder();
        }
      };
    this.roomGalleryActivitySubcomponentBuilderProvider =
        new Provider<RoomGalleryActivitySubcomponent.Builder>() {
          @Override
          public RoomGalleryActivitySubcomponent.Builder get() {
          return new RoomGalleryActivitySubcomponentBuilder();
        }
      };
    this.dialingCodeActivitySubcomponentBuilderProvider =
        new Provider<DialingCodeActivitySubcomponent.Builder>() {
          @Override
          public DialingCodeActivitySubcomponent.Builder get() {
          return new DialingCodeActivitySubcomponentBuilder();
        }
      };
    this.locationActivitySubcomponentBuilderProvider =
        new Provider<LocationActivitySubcomponent.Builder>() {
          @Override
          public LocationActivitySubcomponent.Builder get() {
          return new LocationActivitySubcomponentBuilder();
        }
      };
    this.notLoggedInActivitySubcomponentBuilderProvider =
        new Provider<NotLoggedInActivitySubcomponent.Builder>() {
          @Override
          public NotLoggedInActivitySubcomponent.Builder get() {
          return new NotLoggedInActivitySubcomponentBuilder();
        }
      };
    this.tutorialsActivitySubcomponentBuilderProvider =
        new Provider<TutorialsActivitySubcomponent.Builder>() {
          @Override
          public TutorialsActivitySubcomponent.Builder get() {
          return new TutorialsActivitySubcomponentBuilder();
        }
      };
    this.conversationsActivitySubcomponentBuilderProvider =
        new Provider<ConversationsActivitySubcomponent.Builder>() {
          @Override
          public ConversationsActivitySubcomponent.Builder get() {
          return new ConversationsActivitySubcomponentBuilder();
        }
      };
    this.roomInfoActivitySubcomponentBuilderProvider =
        new Provider<RoomInfoActivitySubcomponent.Builder>() {
          @Override
          public RoomInfoActivitySubcomponent.Builder get() {
          return new RoomInfoActivitySubcomponentBuilder();
        }
      };
    this.distributedMessageActivitySubcomponentBuilderProvider =
        new Provider<DistributedMessageActivitySubcomponent.Builder>() {
          @Override
          public DistributedMessageActivitySubcomponent.Builder get() {
          return new DistributedMessageActivitySubcomponentBuilder();
        }
      };
    this.searchActivitySubcomponentBuilderProvider =
        new Provider<SearchActivitySubcomponent.Builder>() {
          @Override
          public SearchActivitySubcomponent.Builder get() {
          return new SearchActivitySubcomponentBuilder();
        }
      };
    this.professionalInfoActivitySubcomponentBuilderProvider =
        new Provider<ProfessionalInfoActivitySubcomponent.Builder>() {
          @Override
          public ProfessionalInfoActivitySubcomponent.Builder get() {
          return new ProfessionalInfoActivitySubcomponentBuilder();
        }
      };
    this.projectInfoActivitySubcomponentBuilderProvider =
        new Provider<ProjectInfoActivitySubcomponent.Builder>() {
          @Override
          public ProjectInfoActivitySubcomponent.Builder get() {
          return new ProjectInfoActivitySubcomponentBuilder();
        }
      };
    this.articleActivitySubcomponentBuilderProvider =
        new Provider<ArticleActivitySubcomponent.Builder>() {
          @Override
          public ArticleActivitySubcomponent.Builder get() {
          return new ArticleActivitySubcomponentBuilder();
        }
      };
    this.countrySelectionActivitySubcomponentBuilderProvider =
        new Provider<CountrySelectionActivitySubcomponent.Builder>() {
          @Override
          public CountrySelectionActivitySubcomponent.Builder get() {
          return new CountrySelectionActivitySubcomponentBuilder();
        }
      };
    this.notificationsSettingsActivitySubcomponentBuilderProvider =
        new Provider<NotificationsSettingsActivitySubcomponent.Builder>() {
          @Override
          public NotificationsSettingsActivitySubcomponent.Builder get() {
          return new NotificationsSettingsActivitySubcomponentBuilder();
        }
      };
    this.editProfileActivitySubcomponentBuilderProvider =
        new Provider<EditProfileActivitySubcomponent.Builder>() {
          @Override
          public EditProfileActivitySubcomponent.Builder get() {
          return new EditProfileActivitySubcomponentBuilder();
        }
      };
    this.attachmentsActivitySubcomponentBuilderProvider =
        new Provider<AttachmentsActivitySubcomponent.Builder>() {
          @Override
          public AttachmentsActivitySubcomponent.Builder get() {
          return new AttachmentsActivitySubcomponentBuilder();
        }
      };
    this.ideabookOverviewActivitySubcomponentBuilderProvider =
        new Provider<IdeabookOverviewActivitySubcomponent.Builder>() {
          @Override
          public IdeabookOverviewActivitySubcomponent.Builder get() {
          return new IdeabookOverviewActivitySubcomponentBuilder();
        }
      };
    this.ideaBookGalleryActivitySubcomponentBuilderProvider =
        new Provider<IdeaBookGalleryActivitySubcomponent.Builder>() {
          @Override
          public IdeaBookGalleryActivitySubcomponent.Builder get() {
          return new IdeaBookGalleryActivitySubcomponentBuilder();
        }
      };
    this.filterLocationActivitySubcomponentBuilderProvider =
        new Provider<FilterLocationActivitySubcomponent.Builder>() {
          @Override
          public FilterLocationActivitySubcomponent.Builder get() {
          return new FilterLocationActivitySubcomponentBuilder();
        }
      };
    this.savedArticlesActivitySubcomponentBuilderProvider =
        new Provider<SavedArticlesActivitySubcomponent.Builder>() {
          @Override
          public SavedArticlesActivitySubcomponent.Builder get() {
          return new SavedArticlesActivitySubcomponentBuilder();
        }
      };
    this.savedProfessionalActivitySubcomponentBuilderProvider =
        new Provider<SavedProfessionalActivitySubcomponent.Builder>() {
          @Override
          public SavedProfessionalActivitySubcomponent.Builder get() {
          return new SavedProfessionalActivitySubcomponentBuilder();
        }
      };
    this.savedDiyProjectActivitySubcomponentBuilderProvider =
        new Provider<SavedDiyProjectActivitySubcomponent.Builder>() {
          @Override
          public SavedDiyProjectActivitySubcomponent.Builder get() {
          return new SavedDiyProjectActivitySubcomponentBuilder();
        }
      };
    this.savedProjectActivitySubcomponentBuilderProvider =
        new Provider<SavedProjectActivitySubcomponent.Builder>() {
          @Override
          public SavedProjectActivitySubcomponent.Builder get() {
          return new SavedProjectActivitySubcomponentBuilder();
        }
      };
    this.errorActivitySubcomponentBuilderProvider =
        new Provider<ErrorActivitySubcomponent.Builder>() {
          @Override
          public ErrorActivitySubcomponent.Builder get() {
          return new ErrorActivitySubcomponentBuilder();
        }
      };
    this.roomsFilterActivitySubcomponentBuilderProvider =
        new Provider<RoomsFilterActivitySubcomponent.Builder>() {
          @Override
          public RoomsFilterActivitySubcomponent.Builder get() {
          return new RoomsFilterActivitySubcomponentBuilder();
        }
      };
    this.professionalsFilterActivitySubcomponentBuilderProvider =
        new Provider<ProfessionalsFilterActivitySubcomponent.Builder>() {
          @Override
          public ProfessionalsFilterActivitySubcomponent.Builder get() {
          return new ProfessionalsFilterActivitySubcomponentBuilder();
        }
      };
    this.magazinesFilterActivitySubcomponentBuilderProvider =
        new Provider<MagazinesFilterActivitySubcomponent.Builder>() {
          @Override
          public MagazinesFilterActivitySubcomponent.Builder get() {
          return new MagazinesFilterActivitySubcomponentBuilder();
        }
      };
    this.diyCategoriesFilterActivitySubcomponentBuilderProvider =
        new Provider<DiyCategoriesFilterActivitySubcomponent.Builder>() {
          @Override
          public DiyCategoriesFilterActivitySubcomponent.Builder get() {
          return new DiyCategoriesFilterActivitySubcomponentBuilder();
        }
      };
    this.freeConsultationActivitySubcomponentBuilderProvider =
        new Provider<FreeConsultationActivitySubcomponent.Builder>() {
          @Override
          public FreeConsultationActivitySubcomponent.Builder get() {
          return new FreeConsultationActivitySubcomponentBuilder();
        }
      };
    this.myInquireRequestActivitySubcomponentBuilderProvider =
        new Provider<MyInquireRequestActivitySubcomponent.Builder>() {
          @Override
          public MyInquireRequestActivitySubcomponent.Builder get() {
          return new MyInquireRequestActivitySubcomponentBuilder();
        }
      };
    this.fCInquireDetailsActivitySubcomponentBuilderProvider =
        new Provider<FCInquireDetailsActivitySubcomponent.Builder>() {
          @Override
          public FCInquireDetailsActivitySubcomponent.Builder get() {
          return new FCInquireDetailsActivitySubcomponentBuilder();
        }
      };
    this.selectInquireRequestActivitySubcomponentBuilderProvider =
        new Provider<SelectInquireRequestActivitySubcomponent.Builder>() {
          @Override
          public SelectInquireRequestActivitySubcomponent.Builder get() {
          return new SelectInquireRequestActivitySubcomponentBuilder();
        }
      };
    this.bookmarkActivitySubcomponentBuilderProvider =
        new Provider<BookmarkActivitySubcomponent.Builder>() {
          @Override
          public BookmarkActivitySubcomponent.Builder get() {
          return new BookmarkActivitySubcomponentBuilder();
        }
      };
    this.diyProjectActivitySubcomponentBuilderProvider =
        new Provider<DiyProjectActivitySubcomponent.Builder>() {
          @Override
          public DiyProjectActivitySubcomponent.Builder get() {
          return new DiyProjectActivitySubcomponentBuilder();
        }
      };
    this.diyQuestionActivitySubcomponentBuilderProvider =
        new Provider<DiyQuestionActivitySubcomponent.Builder>() {
          @Override
          public DiyQuestionActivitySubcomponent.Builder get() {
          return new DiyQuestionActivitySubcomponentBuilder();
        }
      };
    this.fullImageViewActivitySubcomponentBuilderProvider =
        new Provider<FullImageViewActivitySubcomponent.Builder>() {
          @Override
          public FullImageViewActivitySubcomponent.Builder get() {
          return new FullImageViewActivitySubcomponentBuilder();
        }
      };
    this.diyCreateQuestionActivitySubcomponentBuilderProvider =
        new Provider<DiyCreateQuestionActivitySubcomponent.Builder>() {
          @Override
          public DiyCreateQuestionActivitySubcomponent.Builder get() {
          return new DiyCreateQuestionActivitySubcomponentBuilder();
        }
      };
    this.diyChooseCategoryActivitySubcomponentBuilderProvider =
        new Provider<DiyChooseCategoryActivitySubcomponent.Builder>() {
          @Override
          public DiyChooseCategoryActivitySubcomponent.Builder get() {
          return new DiyChooseCategoryActivitySubcomponentBuilder();
        }
      };
    // Fragment builder providers follow the same pattern. The RoomList, RoomsResult, ProjectRooms,
    // ContactForm, SignIn, Profile and ProfileDialog builders each also make a new FragmentModule
    // when they create, so those seven subcomponents can bind an ErrorHandler to their fragment.
    this.roomListFragmentSubcomponentBuilderProvider =
        new Provider<RoomListFragmentSubcomponent.Builder>() {
          @Override
          public RoomListFragmentSubcomponent.Builder get() {
          return new RoomListFragmentSubcomponentBuilder();
        }
      };
    this.roomsResultFragmentSubcomponentBuilderProvider =
        new Provider<RoomsResultFragmentSubcomponent.Builder>() {
          @Override
          public RoomsResultFragmentSubcomponent.Builder get() {
          return new RoomsResultFragmentSubcomponentBuilder();
        }
      };
    this.projectRoomsFragmentSubcomponentBuilderProvider =
        new Provider<ProjectRoomsFragmentSubcomponent.Builder>() {
          @Override
          public ProjectRoomsFragmentSubcomponent.Builder get() {
          return new ProjectRoomsFragmentSubcomponentBuilder();
        }
      };
    this.contactFormFragmentSubcomponentBuilderProvider =
        new Provider<ContactFormFragmentSubcomponent.Builder>() {
          @Override
          public ContactFormFragmentSubcomponent.Builder get() {
          return new ContactFormFragmentSubcomponentBuilder();
        }
      };
    this.signInFragmentSubcomponentBuilderProvider =
        new Provider<SignInFragmentSubcomponent.Builder>() {
      @Override
      public SignInFragmentSubcomponent.Builder get() {
        return new SignInFragmentSubcomponentBuilder();
      }
    };
    this.messagesFragmentSubcomponentBuilderProvider =
        new Provider<MessagesFragmentSubcomponent.Builder>() {
      @Override
      public MessagesFragmentSubcomponent.Builder get() {
        return new MessagesFragmentSubcomponentBuilder();
      }
    };
    this.suggestionsListFragmentSubcomponentBuilderProvider =
        new Provider<SuggestionsListFragmentSubcomponent.Builder>() {
      @Override
      public SuggestionsListFragmentSubcomponent.Builder get() {
        return new SuggestionsListFragmentSubcomponentBuilder();
      }
    };
    this.professionalsFragmentSubcomponentBuilderProvider =
        new Provider<ProfessionalsFragmentSubcomponent.Builder>() {
      @Override
      public ProfessionalsFragmentSubcomponent.Builder get() {
        return new ProfessionalsFragmentSubcomponentBuilder();
      }
    };
    this.professionalsResultsFragmentSubcomponentBuilderProvider =
        new Provider<ProfessionalsResultsFragmentSubcomponent.Builder>() {
      @Override
      public ProfessionalsResultsFragmentSubcomponent.Builder get() {
        return new ProfessionalsResultsFragmentSubcomponentBuilder();
      }
    };
    this.magazinesFragmentSubcomponentBuilderProvider =
        new Provider<MagazinesFragmentSubcomponent.Builder>() {
      @Override
      public MagazinesFragmentSubcomponent.Builder get() {
        return new MagazinesFragmentSubcomponentBuilder();
      }
    };
    this.savedArticlesFragmentSubcomponentBuilderProvider =
        new Provider<SavedArticlesFragmentSubcomponent.Builder>() {
      @Override
      public SavedArticlesFragmentSubcomponent.Builder get() {
        return new SavedArticlesFragmentSubcomponentBuilder();
      }
    };
    this.professionalFilterFragmentSubcomponentBuilderProvider =
        new Provider<ProfessionalFilterFragmentSubcomponent.Builder>() {
      @Override
      public ProfessionalFilterFragmentSubcomponent.Builder get() {
        return new ProfessionalFilterFragmentSubcomponentBuilder();
      }
    };
    this.ideabookListFragmentSubcomponentBuilderProvider =
        new Provider<IdeabookListFragmentSubcomponent.Builder>() {
      @Override
      public IdeabookListFragmentSubcomponent.Builder get() {
        return new IdeabookListFragmentSubcomponentBuilder();
      }
    };
    this.editMessageFragmentSubcomponentBuilderProvider =
        new Provider<EditMessageFragmentSubcomponent.Builder>() {
      @Override
      public EditMessageFragmentSubcomponent.Builder get() {
        return new EditMessageFragmentSubcomponentBuilder();
      }
    };
    this.contentFragmentSubcomponentBuilderProvider =
        new Provider<ContentFragmentSubcomponent.Builder>() {
      @Override
      public ContentFragmentSubcomponent.Builder get() {
        return new ContentFragmentSubcomponentBuilder();
      }
    };
    this.profileFragmentSubcomponentBuilderProvider =
        new Provider<ProfileFragmentSubcomponent.Builder>() {
      @Override
      public ProfileFragmentSubcomponent.Builder get() {
        return new ProfileFragmentSubcomponentBuilder();
      }
    };
    this.profileDialogFragmentSubcomponentBuilderProvider =
        new Provider<ProfileDialogFragmentSubcomponent.Builder>() {
      @Override
      public ProfileDialogFragmentSubcomponent.Builder get() {
        return new ProfileDialogFragmentSubcomponentBuilder();
      }
    };
    this.conversationsFragmentSubcomponentBuilderProvider =
        new Provider<ConversationsFragmentSubcomponent.Builder>() {
      @Override
      public ConversationsFragmentSubcomponent.Builder get() {
        return new ConversationsFragmentSubcomponentBuilder();
      }
    };
    this.professionalProjectFragmentSubcomponentBuilderProvider =
        new Provider<ProfessionalProjectFragmentSubcomponent.Builder>() {
      @Override
      public ProfessionalProjectFragmentSubcomponent.Builder get() {
        return new ProfessionalProjectFragmentSubcomponentBuilder();
      }
    };
    this.editProfileFragmentSubcomponentBuilderProvider =
        new Provider<EditProfileFragmentSubcomponent.Builder>() {
      @Override
      public EditProfileFragmentSubcomponent.Builder get() {
        return new EditProfileFragmentSubcomponentBuilder();
      }
    };
    this.ideabookPhotosFragment2SubcomponentBuilderProvider =
        new Provider<IdeabookPhotosFragment2Subcomponent.Builder>() {
      @Override
      public IdeabookPhotosFragment2Subcomponent.Builder get() {
        return new IdeabookPhotosFragment2SubcomponentBuilder();
      }
    };
    this.searchSuggestionsFragmentSubcomponentBuilderProvider =
        new Provider<SearchSuggestionsFragmentSubcomponent.Builder>() {
      @Override
      public SearchSuggestionsFragmentSubcomponent.Builder get() {
        return new SearchSuggestionsFragmentSubcomponentBuilder();
      }
    };
    this.bookmarkedProfessionalsFragmentSubcomponentBuilderProvider =
        new Provider<BookmarkedProfessionalsFragmentSubcomponent.Builder>() {
      @Override
      public BookmarkedProfessionalsFragmentSubcomponent.Builder get() {
        return new BookmarkedProfessionalsFragmentSubcomponentBuilder();
      }
    };
    this.bookmarkedProjectsFragmentSubcomponentBuilderProvider =
        new Provider<BookmarkedProjectsFragmentSubcomponent.Builder>() {
      @Override
      public BookmarkedProjectsFragmentSubcomponent.Builder get() {
        return new BookmarkedProjectsFragmentSubcomponentBuilder();
      }
    };
    this.savedDiyProjectsFragmentSubcomponentBuilderProvider =
        new Provider<SavedDiyProjectsFragmentSubcomponent.Builder>() {
      @Override
      public SavedDiyProjectsFragmentSubcomponent.Builder get() {
        return new SavedDiyProjectsFragmentSubcomponentBuilder();
      }
    };
    // This must come first, because ContextFactory on the next statement receives this provider.
    this.applicationProvider = InstanceProvider.of(applicationParam);
    // Every ScopedProvider below takes this one, directly or through appPreferencesProvider, so
    // moving it lower would hand them an unassigned field.
    this.contextProvider = ScopedProvider.of(ContextFactory.create(appModuleParam, this.applicationProvider));
    this.appPreferencesProvider = ScopedProvider.of(SessionManagerProvider.create(this.contextProvider));
    // Its factory takes both contextProvider and appPreferencesProvider, so this statement must
    // stay below the SessionManager provider.
    this.retrofitProvider = ScopedProvider.of(UserSettingsViewModelProvider.create(this.contextProvider, appPreferencesProvider));
    // The SearchViewModel held in apiServiceProvider comes from ContextHolderFactory. Its only
    // reader in this file is the ListingViewModel built for LocationActivity.
    this.apiServiceProvider =
            ScopedProvider.of(ContextHolderFactory.create(this.contextProvider));
    this.roomsServiceProvider =
            ScopedProvider.of(ItemListViewModelProvider.create(this.contextProvider));
    this.schedulersProvider =
            ScopedProvider.of(ServiceListViewModelProvider.create(this.contextProvider));
    this.inquiryServiceProvider =
            ScopedProvider.of(TranslationViewModelProvider.create(this.contextProvider));
    // This and the four providers just above it take only contextProvider. The five could be
    // reordered among themselves, but none may move above contextProvider.
    this.locationServiceProvider =
            ScopedProvider.of(SuggestionsViewModelProvider.create(this.contextProvider));
  }

  /**
   * Builds a new dispatcher for each call and gives it to the application through AppInjector.
   * Injecting the application twice would hand it a second dispatcher backed by the same provider
   * fields, not a new graph.
   */
  private HomifyApp injectApplication(HomifyApp instance) {
    AppInjector.injectActivityInjector(instance, dispatchingActivityInjector());
    return instance;
  }

  /**
   * Only AppComponentBuilder.build calls this. Both final fields are set before initialize runs,
   * and no subcomponent can exist before the constructor returns, because builders are reachable
   * only through the dispatcher that injectApplication later hands out.
   */
  private AppComponent(AppModule appModuleParam, GoogleSignInModule googleSignInModuleParam,
      Application applicationParam) {
    this.googleSignInModule = googleSignInModuleParam;
    this.application = applicationParam;
    initialize(appModuleParam, googleSignInModuleParam, applicationParam);
  }

  /**
   * Usage order is application(...) and then build(). The returned builder starts with no
   * Application, and build runs Preconditions.checkSet on that before it creates anything.
   */
  public static ApplicationComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Delegates to injectApplication. The only effect on the application instance is setting its
   * activity injector through AppInjector.
   */
  @Override
  public void inject(HomifyApp app) {
    injectApplication(app);
  }

  /**
   * Collects the one outside input the component takes. AppModule and GoogleSignInModule are
   * always created inside build, so callers cannot supply their own modules.
   */
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    /**
     * Null until application(...) is called.
     */
    private Application application;

    @Override
    public ApplicationComponent build() {
      // Checked before any module or component is constructed.
      Preconditions.checkSet(application, Application.class);
      // Each call returns a separate component with its own modules and providers. Calling build
      // twice on one builder gives two independent graphs over the same Application.
      return new AppComponent(new AppModule(), new GoogleSignInModule(), application);
    }

    @Override
    public AppComponentBuilder application(Application application) {
      // The argument is passed through Preconditions.requireNonNullValue and its result is stored.
      // Returning this lets the calls chain, and a second call replaces the stored Application.
      this.application = Preconditions.requireNonNullValue(application);
      return this;
    }
  }

  /**
   * The constructor keeps no reference and inject does nothing. The map entry exists only so that
   * the dispatcher finds a factory for this fragment class.
   */
  private final class SavedDiyProjectsFragmentSubcomponentImpl implements SavedDiyProjectsFragmentSubcomponent {
    private SavedDiyProjectsFragmentSubcomponentImpl(SavedDiyProjectsFragment fragment) {}

    @Override
    public void inject(SavedDiyProjectsFragment fragment) {
      // Do nothing
    }
  }

  /**
   * Every fragment builder without a module uses this shape: check the argument with
   * Preconditions.requireNonNullValue, then construct a new subcomponent. The same fragment
   * reaches both create and, through the dispatcher, inject.
   */
  private final class SavedDiyProjectsFragmentSubcomponentBuilder implements SavedDiyProjectsFragmentSubcomponent.Builder {
    @Override
    public SavedDiyProjectsFragmentSubcomponent create(SavedDiyProjectsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new SavedDiyProjectsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Another empty fragment subcomponent: the constructor drops the fragment and inject sets
   * nothing.
   */
  private final class BookmarkedProjectsFragmentSubcomponentImpl implements BookmarkedProjectsFragmentSubcomponent {
    private BookmarkedProjectsFragmentSubcomponentImpl(BookmarkedProjectsFragment fragment) {}

    @Override
    public void inject(BookmarkedProjectsFragment fragment) {
      // Do nothing
    }
  }

  private final class BookmarkedProjectsFragmentSubcomponentBuilder implements BookmarkedProjectsFragmentSubcomponent.Builder {
    @Override
    public BookmarkedProjectsFragmentSubcomponent create(BookmarkedProjectsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new BookmarkedProjectsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty like the bookmarked-projects one. Anything this fragment needs must be fetched by the
   * fragment itself, since nothing is set here.
   */
  private final class BookmarkedProfessionalsFragmentSubcomponentImpl implements BookmarkedProfessionalsFragmentSubcomponent {
    private BookmarkedProfessionalsFragmentSubcomponentImpl(BookmarkedProfessionalsFragment fragment) {}

    @Override
    public void inject(BookmarkedProfessionalsFragment fragment) {
      // Do nothing
    }
  }

  private final class BookmarkedProfessionalsFragmentSubcomponentBuilder implements BookmarkedProfessionalsFragmentSubcomponent.Builder {
    @Override
    public BookmarkedProfessionalsFragmentSubcomponent create(BookmarkedProfessionalsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new BookmarkedProfessionalsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * SearchSuggestionsFragment receives one object, a FilterOptionsViewModel, through
   * ResultsBinder.setResults. It is rebuilt on every inject from the component's
   * SuggestionsViewModel and SessionManager providers.
   */
  private final class SearchSuggestionsFragmentSubcomponentImpl implements SearchSuggestionsFragmentSubcomponent {
    /**
     * A new FilterOptionsViewModel per call. Its two inputs are the only state it shares with
     * other screens through this code.
     */
    private FilterOptionsViewModel filterOptionsViewModel() {
      return new FilterOptionsViewModel(locationServiceProvider.get(),
          appPreferencesProvider.get());
    }

    private SearchSuggestionsFragment injectFragment(SearchSuggestionsFragment instance) {
      ResultsBinder.setResults(instance, filterOptionsViewModel());
      return instance;
    }

    /**
     * The fragment is not stored. Everything is built inside inject, so creating the subcomponent
     * costs nothing.
     */
    private SearchSuggestionsFragmentSubcomponentImpl(SearchSuggestionsFragment fragment) {}

    @Override
    public void inject(SearchSuggestionsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * No FragmentModule: this fragment receives no ErrorHandler.
   */
  private final class SearchSuggestionsFragmentSubcomponentBuilder implements SearchSuggestionsFragmentSubcomponent.Builder {
    @Override
    public SearchSuggestionsFragmentSubcomponent create(SearchSuggestionsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new SearchSuggestionsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty fragment subcomponent, reached under IdeabookPhotosFragment2.class in the shared map.
   */
  private final class IdeabookPhotosFragment2SubcomponentImpl implements IdeabookPhotosFragment2Subcomponent {
    private IdeabookPhotosFragment2SubcomponentImpl(IdeabookPhotosFragment2 fragment) {}

    @Override
    public void inject(IdeabookPhotosFragment2 fragment) {
      // Do nothing
    }
  }

  private final class IdeabookPhotosFragment2SubcomponentBuilder implements IdeabookPhotosFragment2Subcomponent.Builder {
    @Override
    public IdeabookPhotosFragment2Subcomponent create(IdeabookPhotosFragment2 fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new IdeabookPhotosFragment2SubcomponentImpl(fragment);
    }
  }

  /**
   * Each inject call builds a new MyProfileViewModel. It gets its own UserProfileViewModel and
   * LoginViewModel, the SharedPreferenceHelper, and the shared ServiceListViewModel.
   */
  private final class EditProfileFragmentSubcomponentImpl implements EditProfileFragmentSubcomponent {
    /**
     * Argument order must match the MyProfileViewModel constructor: user profile, context,
     * preferences helper, login, service list.
     */
    private MyProfileViewModel viewModel() {
      // Java evaluates arguments left to right. The UserProfileViewModel is built and given its
      // context and session first, then the Context is read, then
      // SharedPreferenceHelper.getInstance, then a LoginViewModel with its new Google client, and
      // last the ServiceListViewModel.
      return new MyProfileViewModel(userProfileViewModel(), contextProvider.get(),
          SharedPreferenceHelper.getInstance(), loginViewModel(), schedulersProvider.get());
    }

    /**
     * Sets the Context and then the SessionManager on a freshly made instance before it is passed
     * on. The ContactForm and DialingCode subcomponents repeat this two-step setup, so a change to
     * how UserProfileViewModel is prepared belongs in all three.
     */
    private UserProfileViewModel injectUserProfile(UserProfileViewModel instance) {
      UserProfileContextInjector.injectContext(instance, contextProvider.get());
      UserProfileContextInjector.injectSession(instance, appPreferencesProvider.get());
      return instance;
    }

    private EditProfileFragment injectFragment(EditProfileFragment instance) {
      // viewModel() runs inside this call, so each inject hands EditProfileFragmentAccessors a
      // newly built MyProfileViewModel together with its new UserProfileViewModel and
      // LoginViewModel.
      EditProfileFragmentAccessors.setViewModel(instance, viewModel());
      return instance;
    }

    /**
     * The order is SessionManager, Context, then a GoogleSignInClient made on the spot. This exact
     * body recurs in the ProfileDialog, Profile, SignIn and ContactForm subcomponents, so a change
     * to LoginViewModel setup must be made in all five places.
     */
    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    /**
     * The fragment argument is not kept; injectFragment works only on the instance passed to
     * inject.
     */
    private EditProfileFragmentSubcomponentImpl(EditProfileFragment fragment) {}

    private UserProfileViewModel userProfileViewModel() {
      return injectUserProfile(UserProfileViewModelProvider.newInstance());
    }

    /**
     * LoginViewModelFactory.newInstance supplies the object and injectLoginViewModel completes it.
     * Each inject calls this once, through viewModel().
     */
    private LoginViewModel loginViewModel() {
      return injectLoginViewModel(LoginViewModelFactory.newInstance());
    }

    @Override
    public void inject(EditProfileFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * No FragmentModule is created here, so EditProfileFragment gets no ErrorHandler.
   * ContactFormFragment, whose view model is built from the same parts, does get one.
   */
  private final class EditProfileFragmentSubcomponentBuilder implements EditProfileFragmentSubcomponent.Builder {
    @Override
    public EditProfileFragmentSubcomponent create(EditProfileFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new EditProfileFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty fragment subcomponent. The constructor ignores the fragment and inject sets nothing.
   */
  private final class ProfessionalProjectFragmentSubcomponentImpl implements ProfessionalProjectFragmentSubcomponent {
    private ProfessionalProjectFragmentSubcomponentImpl(ProfessionalProjectFragment fragment) {}

    @Override
    public void inject(ProfessionalProjectFragment fragment) {
      // Do nothing
    }
  }

  private final class ProfessionalProjectFragmentSubcomponentBuilder implements ProfessionalProjectFragmentSubcomponent.Builder {
    @Override
    public ProfessionalProjectFragmentSubcomponent create(ProfessionalProjectFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ProfessionalProjectFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The fragment receives a ConversationsViewModel wrapping a new AlbumViewModel whose context is
   * set before wrapping. The MessagesActivity subcomponent builds the same pair, but the two never
   * share an instance.
   */
  private final class ConversationsFragmentSubcomponentImpl implements ConversationsFragmentSubcomponent {
    private ConversationsFragment injectFragment(ConversationsFragment instance) {
      ConversationsFieldSetter.setViewModel(instance, viewModel());
      return instance;
    }

    /**
     * The only setup an AlbumViewModel gets here is its Context. The MessagesFragment and
     * MessagesActivity subcomponents set it up the same way.
     */
    private AlbumViewModel injectAlbum(AlbumViewModel instance) {
      AlbumContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private ConversationsFragmentSubcomponentImpl(ConversationsFragment fragment) {}

    /**
     * The ConversationsViewModel depends on nothing from the outer component except, indirectly,
     * the Context given to its AlbumViewModel.
     */
    private ConversationsViewModel viewModel() {
      return new ConversationsViewModel(albumViewModel());
    }

    private AlbumViewModel albumViewModel() {
      return injectAlbum(AlbumViewModelProvider.newInstance());
    }

    @Override
    public void inject(ConversationsFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class ConversationsFragmentSubcomponentBuilder implements ConversationsFragmentSubcomponent.Builder {
    @Override
    public ConversationsFragmentSubcomponent create(ConversationsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ConversationsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Keeps the fragment and the FragmentModule from its builder, so that errorHandler can bind an
   * ErrorHandler to this dialog. The view model is a ProfileSettingsViewModel over the component's
   * UserSettingsViewModel and a new LoginViewModel.
   */
  private final class ProfileDialogFragmentSubcomponentImpl implements ProfileDialogFragmentSubcomponent {
    /**
     * The instance given to create. dagger.android passes the same object to inject, so the
     * ErrorHandler and the fields end up on one fragment.
     */
    private final ProfileDialogFragment profileDialogFragment;

    private final FragmentModule module;

    private ErrorHandler errorHandler() {
      // Returns a new ErrorHandler on each call, bound to the stored fragment rather than the
      // inject argument. injectFields calls it once per inject.
      return ErrorHandlerFactory.provideErrorHandler(module, profileDialogFragment);
    }

    private ProfileSettingsViewModel viewModel() {
      // The UserSettingsViewModel comes first, then the LoginViewModel. ProfileFragment's
      // subcomponent builds the same pair in the same order.
      return new ProfileSettingsViewModel(retrofitProvider.get(), loginViewModel());
    }

    private ProfileDialogFragment injectFields(ProfileDialogFragment instance) {
      // The view model is built and set before the error handler, so the LoginViewModel and its
      // Google client already exist when ErrorHandlerFactory runs.
      ProfileDialogFieldSetter.setProfilePresenter(instance, viewModel());
      ProfileDialogFieldSetter.setErrorHandler(instance, errorHandler());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    /**
     * Both are stored so that errorHandler can reach them after construction; nothing else here
     * reads them.
     */
    private ProfileDialogFragmentSubcomponentImpl(
        FragmentModule moduleParam, ProfileDialogFragment fragment) {
      this.profileDialogFragment = fragment;
      this.module = moduleParam;
    }

    private LoginViewModel loginViewModel() {
      return injectLoginViewModel(LoginViewModelFactory.newInstance());
    }

    @Override
    public void inject(ProfileDialogFragment instance) {
      injectFields(instance);
    }
  }

  /**
   * Creates a new FragmentModule for every subcomponent, so modules are never shared
   * between fragments.
   */
  private final class ProfileDialogFragmentSubcomponentBuilder implements ProfileDialogFragmentSubcomponent.Builder {
    @Override
    public ProfileDialogFragmentSubcomponent create(ProfileDialogFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ProfileDialogFragmentSubcomponentImpl(new FragmentModule(), fragment);
    }
  }

  /**
   * Same wiring as the dialog subcomponent: a ProfileSettingsViewModel and an ErrorHandler bound
   * to the fragment from create, both set through ProfileFragmentBinder.
   */
  private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
    private final ProfileFragment fragment;

    private final FragmentModule module;

    private ProfileSettingsViewModel viewModel() {
      // Built from the UserSettingsViewModel and a new, fully set up LoginViewModel on each
      // inject.
      return new ProfileSettingsViewModel(retrofitProvider.get(), loginViewModel());
    }

    private ProfileFragment injectFields(ProfileFragment instance) {
      ProfileFragmentBinder.setViewModel(instance, viewModel());
      // ProfileFragmentBinder.setPresenter receives the ErrorHandler here. The view model goes in
      // through setViewModel, just before it.
      ProfileFragmentBinder.setPresenter(instance, errorHandler());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    private ProfileFragmentSubcomponentImpl(FragmentModule moduleParam, ProfileFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    /**
     * Binds the handler to the fragment stored by the constructor, not to the inject argument.
     */
    private ErrorHandler errorHandler() {
      return ErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private LoginViewModel loginViewModel() {
      return injectLoginViewModel(LoginViewModelFactory.newInstance());
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectFields(instance);
    }
  }

  /**
   * Creates a new FragmentModule for every subcomponent.
   */
  private final class ProfileFragmentSubcomponentBuilder implements ProfileFragmentSubcomponent.Builder {
    @Override
    public ProfileFragmentSubcomponent create(ProfileFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ProfileFragmentSubcomponentImpl(new FragmentModule(), fragment);
    }
  }

  /**
   * Serves SearchResultsFragment, whose map key points at this subcomponent's builder. Its inject
   * sets nothing.
   */
  private final class ContentFragmentSubcomponentImpl implements ContentFragmentSubcomponent {
    private ContentFragmentSubcomponentImpl(SearchResultsFragment fragment) {}

    @Override
    public void inject(SearchResultsFragment fragment) {
      // Do nothing
    }
  }

  /**
   * Creates a subcomponent for SearchResultsFragment, despite the Content name on the type.
   */
  private final class ContentFragmentSubcomponentBuilder implements ContentFragmentSubcomponent.Builder {
    @Override
    public ContentFragmentSubcomponent create(SearchResultsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ContentFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Gives the fragment an TextLimitViewModel that needs only the shared SessionManager.
   */
  private final class EditMessageFragmentSubcomponentImpl implements EditMessageFragmentSubcomponent {
    /**
     * A new TextLimitViewModel per inject. Only the SessionManager inside it is shared with other
     * screens.
     */
    private TextLimitViewModel viewModel() {
      return new TextLimitViewModel(appPreferencesProvider.get());
    }

    private EditMessageFragment injectFragment(EditMessageFragment instance) {
      // FragmentFieldSetter.setMember receives the TextLimitViewModel, the only thing this
      // subcomponent sets.
      FragmentFieldSetter.setMember(instance, viewModel());
      return instance;
    }

    private EditMessageFragmentSubcomponentImpl(EditMessageFragment fragment) {}

    @Override
    public void inject(EditMessageFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class EditMessageFragmentSubcomponentBuilder implements EditMessageFragmentSubcomponent.Builder {
    @Override
    public EditMessageFragmentSubcomponent create(EditMessageFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new EditMessageFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty fragment subcomponent.
   */
  private final class IdeabookListFragmentSubcomponentImpl implements IdeabookListFragmentSubcomponent {
    private IdeabookListFragmentSubcomponentImpl(IdeabookListFragment fragment) {}

    @Override
    public void inject(IdeabookListFragment fragment) {
      // Do nothing
    }
  }

  private final class IdeabookListFragmentSubcomponentBuilder implements IdeabookListFragmentSubcomponent.Builder {
    @Override
    public IdeabookListFragmentSubcomponent create(IdeabookListFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new IdeabookListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty fragment subcomponent. ProfessionalFilterFragment gets nothing injected here.
   */
  private final class ProfessionalFilterFragmentSubcomponentImpl implements ProfessionalFilterFragmentSubcomponent {
    private ProfessionalFilterFragmentSubcomponentImpl(ProfessionalFilterFragment fragment) {}

    @Override
    public void inject(ProfessionalFilterFragment fragment) {
      // Do nothing
    }
  }

  private final class ProfessionalFilterFragmentSubcomponentBuilder implements ProfessionalFilterFragmentSubcomponent.Builder {
    @Override
    public ProfessionalFilterFragmentSubcomponent create(ProfessionalFilterFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ProfessionalFilterFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty. SavedArticlesActivity's subcomponent is empty too, so neither the activity nor this
   * fragment receives anything.
   */
  private final class SavedArticlesFragmentSubcomponentImpl implements SavedArticlesFragmentSubcomponent {
    private SavedArticlesFragmentSubcomponentImpl(SavedArticlesFragment fragment) {}

    @Override
    public void inject(SavedArticlesFragment fragment) {
      // Do nothing
    }
  }

  private final class SavedArticlesFragmentSubcomponentBuilder implements SavedArticlesFragmentSubcomponent.Builder {
    @Override
    public SavedArticlesFragmentSubcomponent create(SavedArticlesFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new SavedArticlesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty fragment subcomponent.
   */
  private final class MagazinesFragmentSubcomponentImpl implements MagazinesFragmentSubcomponent {
    private MagazinesFragmentSubcomponentImpl(MagazinesFragment fragment) {}

    @Override
    public void inject(MagazinesFragment fragment) {
      // Do nothing
    }
  }

  private final class MagazinesFragmentSubcomponentBuilder implements MagazinesFragmentSubcomponent.Builder {
    @Override
    public MagazinesFragmentSubcomponent create(MagazinesFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new MagazinesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty fragment subcomponent.
   */
  private final class ProfessionalsResultsFragmentSubcomponentImpl implements ProfessionalsResultsFragmentSubcomponent {
    private ProfessionalsResultsFragmentSubcomponentImpl(ProfessionalsResultsFragment fragment) {}

    @Override
    public void inject(ProfessionalsResultsFragment fragment) {
      // Do nothing
    }
  }

  private final class ProfessionalsResultsFragmentSubcomponentBuilder implements ProfessionalsResultsFragmentSubcomponent.Builder {
    @Override
    public ProfessionalsResultsFragmentSubcomponent create(ProfessionalsResultsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ProfessionalsResultsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Empty fragment subcomponent, the last of the twelve that set nothing.
   */
  private final class ProfessionalsFragmentSubcomponentImpl implements ProfessionalsFragmentSubcomponent {
    private ProfessionalsFragmentSubcomponentImpl(ProfessionalsFragment fragment) {}

    @Override
    public void inject(ProfessionalsFragment fragment) {
      // Do nothing
    }
  }

  private final class ProfessionalsFragmentSubcomponentBuilder implements ProfessionalsFragmentSubcomponent.Builder {
    @Override
    public ProfessionalsFragmentSubcomponent create(ProfessionalsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ProfessionalsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Gives the fragment a SelectedItemsViewModel. It takes the shared SessionManager and a
   * SubmitViewModel made for this call.
   */
  private final class SuggestionsListFragmentSubcomponentImpl implements SuggestionsListFragmentSubcomponent {
    private SelectedItemsViewModel viewModel() {
      // Java evaluates arguments left to right, so the SessionManager is read before tipsViewModel
      // builds and sets up the SubmitViewModel.
      return new SelectedItemsViewModel(appPreferencesProvider.get(), tipsViewModel());
    }

    /**
     * SubmitViewModel is built without arguments, so its context must be set here.
     */
    private SubmitViewModel injectTips(SubmitViewModel instance) {
      SubmitContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private SuggestionsListFragment injectFragment(SuggestionsListFragment instance) {
      // SuggestionsFragmentInjector.injectPresenter receives the SelectedItemsViewModel, so each
      // inject gives the fragment a new one.
      SuggestionsFragmentInjector.injectPresenter(instance, viewModel());
      return instance;
    }

    private SuggestionsListFragmentSubcomponentImpl(SuggestionsListFragment fragment) {}

    /**
     * SubmitViewModelProvider.newInstance supplies the object and injectTips adds the Context
     * before SelectedItemsViewModel receives it.
     */
    private SubmitViewModel tipsViewModel() {
      return injectTips(SubmitViewModelProvider.newInstance());
    }

    @Override
    public void inject(SuggestionsListFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class SuggestionsListFragmentSubcomponentBuilder implements SuggestionsListFragmentSubcomponent.Builder {
    @Override
    public SuggestionsListFragmentSubcomponent create(SuggestionsListFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new SuggestionsListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The AppStateViewModel is built from the Application field, the shared TranslationViewModel and
   * ServiceListViewModel, and a new AlbumViewModel. Its context is then set afterwards.
   */
  private final class MessagesFragmentSubcomponentImpl implements MessagesFragmentSubcomponent {
    private AppStateViewModel viewModel() {
      // Arguments are evaluated left to right: the outer Application field, the
      // TranslationViewModel, a new AlbumViewModel whose context is already set, then the
      // ServiceListViewModel. The Application comes from the field, not from applicationProvider.
      return injectViewModel(ZoneViewModelFactory.create(application,
          inquiryServiceProvider.get(), albumViewModel(), schedulersProvider.get()));
    }

    private AlbumViewModel injectAlbum(AlbumViewModel instance) {
      AlbumContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private AppStateViewModel injectViewModel(AppStateViewModel instance) {
      // The Context arrives only after ZoneViewModelFactory.create returns. Anything the
      // AppStateViewModel needs during construction must therefore come from its four arguments.
      ZoneViewModelInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private MessagesFragmentSubcomponentImpl(MessagesFragment fragment) {}

    /**
     * The AlbumViewModel has its Context set before it is passed to the factory, unlike the
     * AppStateViewModel built around it.
     */
    private AlbumViewModel albumViewModel() {
      return injectAlbum(AlbumViewModelProvider.newInstance());
    }

    private MessagesFragment injectFragment(MessagesFragment instance) {
      ViewModelInjector.injectViewModel(instance, viewModel());
      return instance;
    }

    @Override
    public void inject(MessagesFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class MessagesFragmentSubcomponentBuilder implements MessagesFragmentSubcomponent.Builder {
    @Override
    public MessagesFragmentSubcomponent create(MessagesFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new MessagesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Gives SignInFragment a SignInViewModel over five inputs, plus an ErrorHandler bound to the
   * fragment. Three of the five, the IdeabookViewModel, LoginViewModel and FollowViewModel, are
   * new per inject; the SessionManager and UserSettingsViewModel come from outer providers.
   */
  private final class SignInFragmentSubcomponentImpl implements SignInFragmentSubcomponent {
    private final SignInFragment fragment;

    private final FragmentModule module;

    private SignInViewModel signInPresenter() {
      // Evaluation order: a new IdeabookViewModel, a new LoginViewModel with its Google client,
      // the SessionManager, the UserSettingsViewModel, and last a new FollowViewModel. The
      // constructor receives them in that order.
      return new SignInViewModel(ideabookViewModel(), loginViewModel(), appPreferencesProvider.get(),
          retrofitProvider.get(), followViewModel());
    }

    /**
     * An IdeabookViewModel gets only its Context. IdeaBookGalleryActivity's subcomponent prepares
     * one the same way.
     */
    private IdeabookViewModel injectIdeabook(IdeabookViewModel instance) {
      IdeabookContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private FollowViewModel injectFollow(FollowViewModel instance) {
      FollowContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private SignInFragment injectFields(SignInFragment instance) {
      // The view model is set first, then the error handler, the same order as the two profile
      // subcomponents.
      SignInFragmentAccessors.setViewModel(instance, signInPresenter());
      SignInFragmentAccessors.setErrorHandler(instance, errorHandler());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    private SignInFragmentSubcomponentImpl(FragmentModule moduleParam, SignInFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private IdeabookViewModel ideabookViewModel() {
      return injectIdeabook(IdeabookViewModelProvider.newInstance());
    }

    private ErrorHandler errorHandler() {
      // A new ErrorHandler per call, bound to the fragment stored at create.
      return ErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    /**
     * A FollowViewModel gets only its Context. The NotificationsSettings subcomponent builds one
     * the same way.
     */
    private FollowViewModel followViewModel() {
      return injectFollow(FollowViewModelProvider.newInstance());
    }

    private LoginViewModel loginViewModel() {
      return injectLoginViewModel(LoginViewModelFactory.newInstance());
    }

    @Override
    public void inject(SignInFragment instance) {
      injectFields(instance);
    }
  }

  /**
   * Creates a new FragmentModule for every subcomponent.
   */
  private final class SignInFragmentSubcomponentBuilder implements SignInFragmentSubcomponent.Builder {
    @Override
    public SignInFragmentSubcomponent create(SignInFragment signInFragment) {
      Preconditions.requireNonNullValue(signInFragment);
      return new SignInFragmentSubcomponentImpl(new FragmentModule(), signInFragment);
    }
  }

  /**
   * BaseProfileViewModel gets the same pieces as MyProfileViewModel, in a different order. The
   * fragment also gets an error handler bound to itself.
   */
  private final class ContactFormFragmentSubcomponentImpl implements ContactFormFragmentSubcomponent {
    /**
     * Held, with the module, only so that errorHandler can bind to this fragment.
     */
    private final ContactFormFragment fragment;

    private final FragmentModule module;

    /**
     * Argument order must match the BaseProfileViewModel constructor: user profile, preferences
     * helper, login, context, service list.
     */
    private BaseProfileViewModel viewModel() {
      // Left-to-right evaluation builds the UserProfileViewModel, then reads
      // SharedPreferenceHelper, then builds the LoginViewModel, then reads the Context and the
      // ServiceListViewModel. The Context sits fourth here but second in MyProfileViewModel.
      return new BaseProfileViewModel(userProfileViewModel(), SharedPreferenceHelper.getInstance(),
          loginViewModel(), contextProvider.get(), schedulersProvider.get());
    }

    private ContactFormFragment injectFields(ContactFormFragment instance) {
      // ViewModelFieldSetter.setRepository receives the BaseProfileViewModel and setCallback
      // receives the ErrorHandler, in that order.
      ViewModelFieldSetter.setRepository(instance, viewModel());
      ViewModelFieldSetter.setCallback(instance, errorHandler());
      return instance;
    }

    private UserProfileViewModel injectUserProfile(UserProfileViewModel instance) {
      UserProfileContextInjector.injectContext(instance, contextProvider.get());
      UserProfileContextInjector.injectSession(instance, appPreferencesProvider.get());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    private ContactFormFragmentSubcomponentImpl(FragmentModule moduleParam,
        ContactFormFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private UserProfileViewModel userProfileViewModel() {
      return injectUserProfile(UserProfileViewModelProvider.newInstance());
    }

    private ErrorHandler errorHandler() {
      // A new ErrorHandler per call, bound to the fragment from create rather than to the inject
      // argument.
      return ErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private LoginViewModel loginViewModel() {
      return injectLoginViewModel(LoginViewModelFactory.newInstance());
    }

    @Override
    public void inject(ContactFormFragment instance) {
      injectFields(instance);
    }
  }

  /**
   * Like the other error-handling fragments, this builder makes a new FragmentModule for each
   * create.
   */
  private final class ContactFormFragmentSubcomponentBuilder implements ContactFormFragmentSubcomponent.Builder {
    @Override
    public ContactFormFragmentSubcomponent create(ContactFormFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ContactFormFragmentSubcomponentImpl(new FragmentModule(), fragment);
    }
  }

  /**
   * Sets an ErrorHandler through PresenterBinder and a SearchViewModel3 wrapping a new
   * PhotoViewModel. Unlike the profile subcomponents, the error handler is set before the view
   * model.
   */
  private final class ProjectRoomsFragmentSubcomponentImpl implements ProjectRoomsFragmentSubcomponent {
    private final ProjectRoomsFragment fragment;

    private final FragmentModule module;

    private ErrorHandler errorHandler() {
      return ErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private PhotoViewModel injectPhoto(PhotoViewModel instance) {
      PhotoContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private ProjectRoomsFragment injectFields(ProjectRoomsFragment instance) {
      // PresenterBinder.setPresenter is shared with the RoomsResult and RoomList subcomponents,
      // which set only this ErrorHandler.
      PresenterBinder.setPresenter(instance, errorHandler());
      ProjectRoomsFieldSetter.setViewModel(instance, galleryViewModel());
      return instance;
    }

    private ProjectRoomsFragmentSubcomponentImpl(FragmentModule moduleParam,
        ProjectRoomsFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private SearchViewModel3 galleryViewModel() {
      // SearchViewModel3 takes only the PhotoViewModel, whose context injectPhoto has set before
      // it is wrapped.
      return new SearchViewModel3(photoViewModel());
    }

    /**
     * RoomGalleryActivity's subcomponent prepares its PhotoViewModel the same way, with the
     * Context as its only setup.
     */
    private PhotoViewModel photoViewModel() {
      return injectPhoto(PhotoViewModelProvider.newInstance());
    }

    @Override
    public void inject(ProjectRoomsFragment instance) {
      injectFields(instance);
    }
  }

  private final class ProjectRoomsFragmentSubcomponentBuilder implements ProjectRoomsFragmentSubcomponent.Builder {
    @Override
    public ProjectRoomsFragmentSubcomponent create(ProjectRoomsFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new ProjectRoomsFragmentSubcomponentImpl(new FragmentModule(), fragment);
    }
  }

  /**
   * Only an ErrorHandler is injected. The fragment and module are held solely so that errorHandler
   * can use them.
   */
  private final class RoomsResultFragmentSubcomponentImpl implements RoomsResultFragmentSubcomponent {
    private final RoomsResultFragment fragment;

    private final FragmentModule module;

    private RoomsResultFragmentSubcomponentImpl(FragmentModule moduleParam,
        RoomsResultFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private ErrorHandler errorHandler() {
      return ErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private RoomsResultFragment injectFields(RoomsResultFragment instance) {
      // The ErrorHandler is the only member this subcomponent sets.
      PresenterBinder.setPresenter(instance, errorHandler());
      return instance;
    }

    @Override
    public void inject(RoomsResultFragment instance) {
      injectFields(instance);
    }
  }

  private final class RoomsResultFragmentSubcomponentBuilder implements RoomsResultFragmentSubcomponent.Builder {
    @Override
    public RoomsResultFragmentSubcomponent create(RoomsResultFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new RoomsResultFragmentSubcomponentImpl(new FragmentModule(), fragment);
    }
  }

  /**
   * The same shape as the RoomsResult subcomponent: PresenterBinder receives a new ErrorHandler
   * bound to this fragment.
   */
  private final class RoomListFragmentSubcomponentImpl implements RoomListFragmentSubcomponent {
    private final RoomListFragment fragment;

    private final FragmentModule module;

    private RoomListFragmentSubcomponentImpl(FragmentModule moduleParam,
        RoomListFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private ErrorHandler errorHandler() {
      return ErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private RoomListFragment injectFields(RoomListFragment instance) {
      // One ErrorHandler per inject. Nothing from the outer component's providers is read here.
      PresenterBinder.setPresenter(instance, errorHandler());
      return instance;
    }

    @Override
    public void inject(RoomListFragment instance) {
      injectFields(instance);
    }
  }

  /**
   * Makes a new FragmentModule per create, the last of the seven fragment builders that do so.
   */
  private final class RoomListFragmentSubcomponentBuilder implements RoomListFragmentSubcomponent.Builder {
    @Override
    public RoomListFragmentSubcomponent create(RoomListFragment fragment) {
      Preconditions.requireNonNullValue(fragment);
      return new RoomListFragmentSubcomponentImpl(new FragmentModule(), fragment);
    }
  }

  /**
   * Activity subcomponents all follow this shape; most set nothing. The activities are not
   * injector hosts themselves, so a fragment they host is dispatched by the app's injector, whose
   * class map holds the fragment subcomponents too.
   */
  private final class DiyChooseCategoryActivitySubcomponentImpl implements DiyChooseCategoryActivitySubcomponent {
    /**
     * Returns the instance with nothing set. A new injected member for this activity would need a
     * setter call added here.
     */
    private DiyChooseCategoryActivity injectActivity(DiyChooseCategoryActivity instance) {
      return instance;
    }

    private DiyChooseCategoryActivitySubcomponentImpl(DiyChooseCategoryActivity activity) {}

    @Override
    public void inject(DiyChooseCategoryActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Activity builders without a module all follow this shape: check the activity with
   * Preconditions.requireNonNullValue, then construct a new subcomponent.
   */
  private final class DiyChooseCategoryActivitySubcomponentBuilder implements DiyChooseCategoryActivitySubcomponent.Builder {
    @Override
    public DiyChooseCategoryActivitySubcomponent create(DiyChooseCategoryActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new DiyChooseCategoryActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent, reached under DiyCreateQuestionActivity.class.
   */
  private final class DiyCreateQuestionActivitySubcomponentImpl implements DiyCreateQuestionActivitySubcomponent {
    private DiyCreateQuestionActivity injectActivity(DiyCreateQuestionActivity instance) {
      return instance;
    }

    private DiyCreateQuestionActivitySubcomponentImpl(DiyCreateQuestionActivity activity) {}

    @Override
    public void inject(DiyCreateQuestionActivity activity) {
      injectActivity(activity);
    }
  }

  private final class DiyCreateQuestionActivitySubcomponentBuilder implements DiyCreateQuestionActivitySubcomponent.Builder {
    @Override
    public DiyCreateQuestionActivitySubcomponent create(DiyCreateQuestionActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new DiyCreateQuestionActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent. FullImageViewActivity receives nothing here.
   */
  private final class FullImageViewActivitySubcomponentImpl implements FullImageViewActivitySubcomponent {
    private FullImageViewActivity injectActivity(FullImageViewActivity instance) {
      return instance;
    }

    private FullImageViewActivitySubcomponentImpl(FullImageViewActivity activity) {}

    @Override
    public void inject(FullImageViewActivity activity) {
      injectActivity(activity);
    }
  }

  private final class FullImageViewActivitySubcomponentBuilder implements FullImageViewActivitySubcomponent.Builder {
    @Override
    public FullImageViewActivitySubcomponent create(FullImageViewActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new FullImageViewActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class DiyQuestionActivitySubcomponentImpl implements DiyQuestionActivitySubcomponent {
    private DiyQuestionActivity injectActivity(DiyQuestionActivity instance) {
      return instance;
    }

    private DiyQuestionActivitySubcomponentImpl(DiyQuestionActivity activity) {}

    @Override
    public void inject(DiyQuestionActivity activity) {
      injectActivity(activity);
    }
  }

  private final class DiyQuestionActivitySubcomponentBuilder implements DiyQuestionActivitySubcomponent.Builder {
    @Override
    public DiyQuestionActivitySubcomponent create(DiyQuestionActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new DiyQuestionActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class DiyProjectActivitySubcomponentImpl implements DiyProjectActivitySubcomponent {
    private DiyProjectActivity injectActivity(DiyProjectActivity instance) {
      return instance;
    }

    private DiyProjectActivitySubcomponentImpl(DiyProjectActivity activity) {}

    @Override
    public void inject(DiyProjectActivity activity) {
      injectActivity(activity);
    }
  }

  private final class DiyProjectActivitySubcomponentBuilder implements DiyProjectActivitySubcomponent.Builder {
    @Override
    public DiyProjectActivitySubcomponent create(DiyProjectActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new DiyProjectActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty. BookmarkActivity's bookmarked fragments have their own map entries and subcomponents,
   * which are empty too.
   */
  private final class BookmarkActivitySubcomponentImpl implements BookmarkActivitySubcomponent {
    private BookmarkActivity injectActivity(BookmarkActivity instance) {
      return instance;
    }

    private BookmarkActivitySubcomponentImpl(BookmarkActivity activity) {}

    @Override
    public void inject(BookmarkActivity activity) {
      injectActivity(activity);
    }
  }

  private final class BookmarkActivitySubcomponentBuilder implements BookmarkActivitySubcomponent.Builder {
    @Override
    public BookmarkActivitySubcomponent create(BookmarkActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new BookmarkActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class SelectInquireRequestActivitySubcomponentImpl implements SelectInquireRequestActivitySubcomponent {
    private SelectInquireRequestActivity injectActivity(SelectInquireRequestActivity instance) {
      return instance;
    }

    private SelectInquireRequestActivitySubcomponentImpl(SelectInquireRequestActivity activity) {}

    @Override
    public void inject(SelectInquireRequestActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SelectInquireRequestActivitySubcomponentBuilder implements SelectInquireRequestActivitySubcomponent.Builder {
    @Override
    public SelectInquireRequestActivitySubcomponent create(SelectInquireRequestActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new SelectInquireRequestActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent, filed under FCInquireDetailsActivity.class.
   */
  private final class FCInquireDetailsActivitySubcomponentImpl implements FCInquireDetailsActivitySubcomponent {
    private FCInquireDetailsActivity injectActivity(FCInquireDetailsActivity instance) {
      return instance;
    }

    private FCInquireDetailsActivitySubcomponentImpl(FCInquireDetailsActivity activity) {}

    @Override
    public void inject(FCInquireDetailsActivity activity) {
      injectActivity(activity);
    }
  }

  private final class FCInquireDetailsActivitySubcomponentBuilder implements FCInquireDetailsActivitySubcomponent.Builder {
    @Override
    public FCInquireDetailsActivitySubcomponent create(FCInquireDetailsActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new FCInquireDetailsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class MyInquireRequestActivitySubcomponentImpl implements MyInquireRequestActivitySubcomponent {
    private MyInquireRequestActivity injectActivity(MyInquireRequestActivity instance) {
      return instance;
    }

    private MyInquireRequestActivitySubcomponentImpl(MyInquireRequestActivity activity) {}

    @Override
    public void inject(MyInquireRequestActivity activity) {
      injectActivity(activity);
    }
  }

  private final class MyInquireRequestActivitySubcomponentBuilder implements MyInquireRequestActivitySubcomponent.Builder {
    @Override
    public MyInquireRequestActivitySubcomponent create(MyInquireRequestActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new MyInquireRequestActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class FreeConsultationActivitySubcomponentImpl implements FreeConsultationActivitySubcomponent {
    private FreeConsultationActivity injectActivity(FreeConsultationActivity instance) {
      return instance;
    }

    private FreeConsultationActivitySubcomponentImpl(FreeConsultationActivity activity) {}

    @Override
    public void inject(FreeConsultationActivity activity) {
      injectActivity(activity);
    }
  }

  private final class FreeConsultationActivitySubcomponentBuilder implements FreeConsultationActivitySubcomponent.Builder {
    @Override
    public FreeConsultationActivitySubcomponent create(FreeConsultationActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new FreeConsultationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class DiyCategoriesFilterActivitySubcomponentImpl implements DiyCategoriesFilterActivitySubcomponent {
    private DiyCategoriesFilterActivity injectActivity(DiyCategoriesFilterActivity instance) {
      return instance;
    }

    private DiyCategoriesFilterActivitySubcomponentImpl(DiyCategoriesFilterActivity activity) {}

    @Override
    public void inject(DiyCategoriesFilterActivity activity) {
      injectActivity(activity);
    }
  }

  private final class DiyCategoriesFilterActivitySubcomponentBuilder implements DiyCategoriesFilterActivitySubcomponent.Builder {
    @Override
    public DiyCategoriesFilterActivitySubcomponent create(DiyCategoriesFilterActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new DiyCategoriesFilterActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class MagazinesFilterActivitySubcomponentImpl implements MagazinesFilterActivitySubcomponent {
    private MagazinesFilterActivity injectActivity(MagazinesFilterActivity instance) {
      return instance;
    }

    private MagazinesFilterActivitySubcomponentImpl(MagazinesFilterActivity activity) {}

    @Override
    public void inject(MagazinesFilterActivity activity) {
      injectActivity(activity);
    }
  }

  private final class MagazinesFilterActivitySubcomponentBuilder implements MagazinesFilterActivitySubcomponent.Builder {
    @Override
    public MagazinesFilterActivitySubcomponent create(MagazinesFilterActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new MagazinesFilterActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty. ProfessionalFilterFragment's subcomponent is also empty.
   */
  private final class ProfessionalsFilterActivitySubcomponentImpl implements ProfessionalsFilterActivitySubcomponent {
    private ProfessionalsFilterActivity injectActivity(ProfessionalsFilterActivity instance) {
      return instance;
    }

    private ProfessionalsFilterActivitySubcomponentImpl(ProfessionalsFilterActivity activity) {}

    @Override
    public void inject(ProfessionalsFilterActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ProfessionalsFilterActivitySubcomponentBuilder implements ProfessionalsFilterActivitySubcomponent.Builder {
    @Override
    public ProfessionalsFilterActivitySubcomponent create(ProfessionalsFilterActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new ProfessionalsFilterActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class RoomsFilterActivitySubcomponentImpl implements RoomsFilterActivitySubcomponent {
    private RoomsFilterActivity injectActivity(RoomsFilterActivity instance) {
      return instance;
    }

    private RoomsFilterActivitySubcomponentImpl(RoomsFilterActivity activity) {}

    @Override
    public void inject(RoomsFilterActivity activity) {
      injectActivity(activity);
    }
  }

  private final class RoomsFilterActivitySubcomponentBuilder implements RoomsFilterActivitySubcomponent.Builder {
    @Override
    public RoomsFilterActivitySubcomponent create(RoomsFilterActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new RoomsFilterActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty. ErrorActivity takes nothing from this graph, not even the Context.
   */
  private final class ErrorActivitySubcomponentImpl implements ErrorActivitySubcomponent {
    private ErrorActivity injectActivity(ErrorActivity instance) {
      return instance;
    }

    private ErrorActivitySubcomponentImpl(ErrorActivity activity) {}

    @Override
    public void inject(ErrorActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ErrorActivitySubcomponentBuilder implements ErrorActivitySubcomponent.Builder {
    @Override
    public ErrorActivitySubcomponent create(ErrorActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new ErrorActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class SavedProjectActivitySubcomponentImpl implements SavedProjectActivitySubcomponent {
    private SavedProjectActivity injectActivity(SavedProjectActivity instance) {
      return instance;
    }

    private SavedProjectActivitySubcomponentImpl(SavedProjectActivity activity) {}

    @Override
    public void inject(SavedProjectActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SavedProjectActivitySubcomponentBuilder implements SavedProjectActivitySubcomponent.Builder {
    @Override
    public SavedProjectActivitySubcomponent create(SavedProjectActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new SavedProjectActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty. Its fragment counterpart, SavedDiyProjectsFragment, is also empty.
   */
  private final class SavedDiyProjectActivitySubcomponentImpl implements SavedDiyProjectActivitySubcomponent {
    private SavedDiyProjectActivity injectActivity(SavedDiyProjectActivity instance) {
      return instance;
    }

    private SavedDiyProjectActivitySubcomponentImpl(SavedDiyProjectActivity activity) {}

    @Override
    public void inject(SavedDiyProjectActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SavedDiyProjectActivitySubcomponentBuilder implements SavedDiyProjectActivitySubcomponent.Builder {
    @Override
    public SavedDiyProjectActivitySubcomponent create(SavedDiyProjectActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new SavedDiyProjectActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class SavedProfessionalActivitySubcomponentImpl implements SavedProfessionalActivitySubcomponent {
    private SavedProfessionalActivity injectActivity(SavedProfessionalActivity instance) {
      return instance;
    }

    private SavedProfessionalActivitySubcomponentImpl(SavedProfessionalActivity activity) {}

    @Override
    public void inject(SavedProfessionalActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SavedProfessionalActivitySubcomponentBuilder implements SavedProfessionalActivitySubcomponent.Builder {
    @Override
    public SavedProfessionalActivitySubcomponent create(SavedProfessionalActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new SavedProfessionalActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class SavedArticlesActivitySubcomponentImpl implements SavedArticlesActivitySubcomponent {
    private SavedArticlesActivity injectActivity(SavedArticlesActivity instance) {
      return instance;
    }

    private SavedArticlesActivitySubcomponentImpl(SavedArticlesActivity activity) {}

    @Override
    public void inject(SavedArticlesActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SavedArticlesActivitySubcomponentBuilder implements SavedArticlesActivitySubcomponent.Builder {
    @Override
    public SavedArticlesActivitySubcomponent create(SavedArticlesActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new SavedArticlesActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty, unlike LocationActivity's subcomponent, which sets a ListingViewModel.
   */
  private final class FilterLocationActivitySubcomponentImpl implements FilterLocationActivitySubcomponent {
    private FilterLocationActivity injectActivity(FilterLocationActivity instance) {
      return instance;
    }

    private FilterLocationActivitySubcomponentImpl(FilterLocationActivity activity) {}

    @Override
    public void inject(FilterLocationActivity activity) {
      injectActivity(activity);
    }
  }

  private final class FilterLocationActivitySubcomponentBuilder implements FilterLocationActivitySubcomponent.Builder {
    @Override
    public FilterLocationActivitySubcomponent create(FilterLocationActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new FilterLocationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * This activity gets an ProjectsViewModel wrapping a new IdeabookViewModel.
   */
  private final class IdeaBookGalleryActivitySubcomponentImpl implements IdeaBookGalleryActivitySubcomponent {
    private IdeaBookGalleryActivity injectActivity(IdeaBookGalleryActivity instance) {
      // Goes through GalleryActivityInjector rather than an injector named for this class.
      GalleryActivityInjector.injectViewModel(instance, photoPresenter());
      return instance;
    }

    /**
     * Sets only the Context, as the SignIn subcomponent does for its IdeabookViewModel.
     */
    private IdeabookViewModel injectIdeabook(IdeabookViewModel instance) {
      IdeabookContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private IdeaBookGalleryActivitySubcomponentImpl(IdeaBookGalleryActivity activity) {}

    private ProjectsViewModel photoPresenter() {
      // A new ProjectsViewModel per inject, wrapping a new IdeabookViewModel. Nothing from the
      // outer providers is used except the Context.
      return new ProjectsViewModel(ideabookViewModel());
    }

    private IdeabookViewModel ideabookViewModel() {
      return injectIdeabook(IdeabookViewModelProvider.newInstance());
    }

    @Override
    public void inject(IdeaBookGalleryActivity activity) {
      injectActivity(activity);
    }
  }

  private final class IdeaBookGalleryActivitySubcomponentBuilder implements IdeaBookGalleryActivitySubcomponent.Builder {
    @Override
    public IdeaBookGalleryActivitySubcomponent create(IdeaBookGalleryActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new IdeaBookGalleryActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class IdeabookOverviewActivitySubcomponentImpl implements IdeabookOverviewActivitySubcomponent {
    private IdeabookOverviewActivity injectActivity(IdeabookOverviewActivity instance) {
      return instance;
    }

    private IdeabookOverviewActivitySubcomponentImpl(IdeabookOverviewActivity activity) {}

    @Override
    public void inject(IdeabookOverviewActivity activity) {
      injectActivity(activity);
    }
  }

  private final class IdeabookOverviewActivitySubcomponentBuilder implements IdeabookOverviewActivitySubcomponent.Builder {
    @Override
    public IdeabookOverviewActivitySubcomponent create(IdeabookOverviewActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new IdeabookOverviewActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class AttachmentsActivitySubcomponentImpl implements AttachmentsActivitySubcomponent {
    private AttachmentsActivity injectActivity(AttachmentsActivity instance) {
      return instance;
    }

    private AttachmentsActivitySubcomponentImpl(AttachmentsActivity activity) {}

    @Override
    public void inject(AttachmentsActivity activity) {
      injectActivity(activity);
    }
  }

  private final class AttachmentsActivitySubcomponentBuilder implements AttachmentsActivitySubcomponent.Builder {
    @Override
    public AttachmentsActivitySubcomponent create(AttachmentsActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new AttachmentsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty. EditProfileFragment, by contrast, gets a MyProfileViewModel from its own subcomponent.
   */
  private final class EditProfileActivitySubcomponentImpl implements EditProfileActivitySubcomponent {
    private EditProfileActivity injectActivity(EditProfileActivity instance) {
      return instance;
    }

    private EditProfileActivitySubcomponentImpl(EditProfileActivity activity) {}

    @Override
    public void inject(EditProfileActivity activity) {
      injectActivity(activity);
    }
  }

  private final class EditProfileActivitySubcomponentBuilder implements EditProfileActivitySubcomponent.Builder {
    @Override
    public EditProfileActivitySubcomponent create(EditProfileActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new EditProfileActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a BannerViewModel built from a new FollowViewModel and the shared
   * SessionManager.
   */
  private final class NotificationsSettingsActivitySubcomponentImpl implements NotificationsSettingsActivitySubcomponent {
    private BannerViewModel notificationsSettingsPresenter() {
      // The FollowViewModel is built and given its Context first, then the SessionManager is read.
      // BannerViewModel receives them in that order.
      return new BannerViewModel(settingsViewModel(), appPreferencesProvider.get());
    }

    private FollowViewModel injectFollow(FollowViewModel instance) {
      FollowContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private NotificationsSettingsActivity injectActivity(NotificationsSettingsActivity instance) {
      // NotificationsSettingsActivityInjector.inject receives the new BannerViewModel, the only
      // thing set on this activity.
      NotificationsSettingsActivityInjector.inject(instance, notificationsSettingsPresenter());
      return instance;
    }

    private NotificationsSettingsActivitySubcomponentImpl(NotificationsSettingsActivity activity) {}

    /**
     * Despite its name, this returns a FollowViewModel, which is the type
     * BannerViewModel takes first.
     */
    private FollowViewModel settingsViewModel() {
      return injectFollow(FollowViewModelProvider.newInstance());
    }

    @Override
    public void inject(NotificationsSettingsActivity activity) {
      injectActivity(activity);
    }
  }

  private final class NotificationsSettingsActivitySubcomponentBuilder implements NotificationsSettingsActivitySubcomponent.Builder {
    @Override
    public NotificationsSettingsActivitySubcomponent create(NotificationsSettingsActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new NotificationsSettingsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class CountrySelectionActivitySubcomponentImpl implements CountrySelectionActivitySubcomponent {
    private CountrySelectionActivity injectActivity(CountrySelectionActivity instance) {
      return instance;
    }

    private CountrySelectionActivitySubcomponentImpl(CountrySelectionActivity activity) {}

    @Override
    public void inject(CountrySelectionActivity activity) {
      injectActivity(activity);
    }
  }

  private final class CountrySelectionActivitySubcomponentBuilder implements CountrySelectionActivitySubcomponent.Builder {
    @Override
    public CountrySelectionActivitySubcomponent create(CountrySelectionActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new CountrySelectionActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class ArticleActivitySubcomponentImpl implements ArticleActivitySubcomponent {
    private ArticleActivity injectActivity(ArticleActivity instance) {
      return instance;
    }

    private ArticleActivitySubcomponentImpl(ArticleActivity activity) {}

    @Override
    public void inject(ArticleActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ArticleActivitySubcomponentBuilder implements ArticleActivitySubcomponent.Builder {
    @Override
    public ArticleActivitySubcomponent create(ArticleActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new ArticleActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class ProjectInfoActivitySubcomponentImpl implements ProjectInfoActivitySubcomponent {
    private ProjectInfoActivity injectActivity(ProjectInfoActivity instance) {
      return instance;
    }

    private ProjectInfoActivitySubcomponentImpl(ProjectInfoActivity activity) {}

    @Override
    public void inject(ProjectInfoActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ProjectInfoActivitySubcomponentBuilder implements ProjectInfoActivitySubcomponent.Builder {
    @Override
    public ProjectInfoActivitySubcomponent create(ProjectInfoActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new ProjectInfoActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class ProfessionalInfoActivitySubcomponentImpl implements ProfessionalInfoActivitySubcomponent {
    private ProfessionalInfoActivity injectActivity(ProfessionalInfoActivity instance) {
      return instance;
    }

    private ProfessionalInfoActivitySubcomponentImpl(ProfessionalInfoActivity activity) {}

    @Override
    public void inject(ProfessionalInfoActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ProfessionalInfoActivitySubcomponentBuilder implements ProfessionalInfoActivitySubcomponent.Builder {
    @Override
    public ProfessionalInfoActivitySubcomponent create(ProfessionalInfoActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new ProfessionalInfoActivitySubcomponentImpl(activity);
    }
  }

  private final class SearchActivitySubcomponentImpl implements SearchActivitySubcomponent {
    private SearchActivity injectActivity(SearchActivity instance) {
      // The SessionManager is the only thing set on SearchActivity; no view model is built here.
      SearchActivityInjector.injectSessionManager(instance, appPreferencesProvider.get());
      return instance;
    }

    private SearchActivitySubcomponentImpl(SearchActivity activity) {}

    @Override
    public void inject(SearchActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SearchActivitySubcomponentBuilder implements SearchActivitySubcomponent.Builder {
    @Override
    public SearchActivitySubcomponent create(SearchActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new SearchActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class DistributedMessageActivitySubcomponentImpl implements DistributedMessageActivitySubcomponent {
    private DistributedMessageActivity injectActivity(DistributedMessageActivity instance) {
      return instance;
    }

    private DistributedMessageActivitySubcomponentImpl(DistributedMessageActivity activity) {}

    @Override
    public void inject(DistributedMessageActivity activity) {
      injectActivity(activity);
    }
  }

  private final class DistributedMessageActivitySubcomponentBuilder implements DistributedMessageActivitySubcomponent.Builder {
    @Override
    public DistributedMessageActivitySubcomponent create(DistributedMessageActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new DistributedMessageActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a ProjectViewModel built from the shared ItemListViewModel and a new ResourceProvider.
   */
  private final class RoomInfoActivitySubcomponentImpl implements RoomInfoActivitySubcomponent {
    private ProjectViewModel viewModel() {
      // The ItemListViewModel comes first, then the ResourceProvider. This is the only reader of
      // roomsServiceProvider in the component.
      return new ProjectViewModel(roomsServiceProvider.get(), roomViewModel());
    }

    /**
     * DefaultStateInjector sets the Context on the ResourceProvider before ProjectViewModel
     * receives it.
     */
    private ResourceProvider injectRoom(ResourceProvider instance) {
      DefaultStateInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private RoomInfoActivity injectActivity(RoomInfoActivity instance) {
      RoomInfoActivityInjector.inject(instance, viewModel());
      return instance;
    }

    private RoomInfoActivitySubcomponentImpl(RoomInfoActivity activity) {}

    private ResourceProvider roomViewModel() {
      // DefaultStateFactory.newInstance supplies the ResourceProvider, which injectRoom then
      // completes.
      return injectRoom(DefaultStateFactory.newInstance());
    }

    @Override
    public void inject(RoomInfoActivity activity) {
      injectActivity(activity);
    }
  }

  private final class RoomInfoActivitySubcomponentBuilder implements RoomInfoActivitySubcomponent.Builder {
    @Override
    public RoomInfoActivitySubcomponent create(RoomInfoActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new RoomInfoActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty. ConversationsFragment and MessagesActivity are the ones that receive a
   * ConversationsViewModel.
   */
  private final class ConversationsActivitySubcomponentImpl implements ConversationsActivitySubcomponent {
    private ConversationsActivity injectActivity(ConversationsActivity instance) {
      return instance;
    }

    private ConversationsActivitySubcomponentImpl(ConversationsActivity activity) {}

    @Override
    public void inject(ConversationsActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ConversationsActivitySubcomponentBuilder implements ConversationsActivitySubcomponent.Builder {
    @Override
    public ConversationsActivitySubcomponent create(ConversationsActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new ConversationsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class TutorialsActivitySubcomponentImpl implements TutorialsActivitySubcomponent {
    private TutorialsActivity injectActivity(TutorialsActivity instance) {
      return instance;
    }

    private TutorialsActivitySubcomponentImpl(TutorialsActivity activity) {}

    @Override
    public void inject(TutorialsActivity activity) {
      injectActivity(activity);
    }
  }

  private final class TutorialsActivitySubcomponentBuilder implements TutorialsActivitySubcomponent.Builder {
    @Override
    public TutorialsActivitySubcomponent create(TutorialsActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new TutorialsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent.
   */
  private final class NotLoggedInActivitySubcomponentImpl implements NotLoggedInActivitySubcomponent {
    private NotLoggedInActivity injectActivity(NotLoggedInActivity instance) {
      return instance;
    }

    private NotLoggedInActivitySubcomponentImpl(NotLoggedInActivity activity) {}

    @Override
    public void inject(NotLoggedInActivity activity) {
      injectActivity(activity);
    }
  }

  private final class NotLoggedInActivitySubcomponentBuilder implements NotLoggedInActivitySubcomponent.Builder {
    @Override
    public NotLoggedInActivitySubcomponent create(NotLoggedInActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new NotLoggedInActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a ListingViewModel built from the shared SearchViewModel held in apiServiceProvider.
   */
  private final class LocationActivitySubcomponentImpl implements LocationActivitySubcomponent {
    private LocationActivity injectActivity(LocationActivity instance) {
      // LocationActivityInjector receives a new ListingViewModel on each inject. Only the
      // SearchViewModel inside it is shared.
      LocationActivityInjector.injectViewModel(instance, locationViewModel());
      return instance;
    }

    private LocationActivitySubcomponentImpl(LocationActivity activity) {}

    private ListingViewModel locationViewModel() {
      return new ListingViewModel(apiServiceProvider.get());
    }

    @Override
    public void inject(LocationActivity activity) {
      injectActivity(activity);
    }
  }

  private final class LocationActivitySubcomponentBuilder implements LocationActivitySubcomponent.Builder {
    @Override
    public LocationActivitySubcomponent create(LocationActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new LocationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a Navigator wrapping a UserProfileViewModel whose context and session manager
   * are set here.
   */
  private final class DialingCodeActivitySubcomponentImpl implements DialingCodeActivitySubcomponent {
    /**
     * The same two-step setup as in the EditProfile and ContactForm fragment subcomponents:
     * Context first, then SessionManager.
     */
    private UserProfileViewModel injectUserProfile(UserProfileViewModel instance) {
      UserProfileContextInjector.injectContext(instance, contextProvider.get());
      UserProfileContextInjector.injectSession(instance, appPreferencesProvider.get());
      return instance;
    }

    private DialingCodeActivity injectActivity(DialingCodeActivity instance) {
      // DialingCodeActivityInjector.inject receives the Navigator built for this call.
      DialingCodeActivityInjector.inject(instance, dialingCodePresenter());
      return instance;
    }

    private DialingCodeActivitySubcomponentImpl(DialingCodeActivity activity) {}

    private UserProfileViewModel userProfileViewModel() {
      return injectUserProfile(UserProfileViewModelProvider.newInstance());
    }

    private Navigator dialingCodePresenter() {
      // Navigator takes only the UserProfileViewModel. No LoginViewModel or Google client is built
      // for this activity.
      return new Navigator(userProfileViewModel());
    }

    @Override
    public void inject(DialingCodeActivity activity) {
      injectActivity(activity);
    }
  }

  private final class DialingCodeActivitySubcomponentBuilder implements DialingCodeActivitySubcomponent.Builder {
    @Override
    public DialingCodeActivitySubcomponent create(DialingCodeActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new DialingCodeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a ItemDetailViewModel from a new ProfessionalsViewModel and a new PhotoViewModel, each
   * with context set before use.
   */
  private final class RoomGalleryActivitySubcomponentImpl implements RoomGalleryActivitySubcomponent {
    private RoomGalleryActivity injectActivity(RoomGalleryActivity instance) {
      // RoomGalleryActivityInjector.inject receives the ItemDetailViewModel, and both of its
      // inputs are new per inject.
      RoomGalleryActivityInjector.inject(instance, galleryViewModel());
      return instance;
    }

    /**
     * Sets only the Context, the same setup as the ProjectRooms fragment subcomponent uses.
     */
    private PhotoViewModel injectPhoto(PhotoViewModel instance) {
      PhotoContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private ProfessionalsViewModel injectProfessionals(ProfessionalsViewModel instance) {
      ProfessionalsContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private RoomGalleryActivitySubcomponentImpl(RoomGalleryActivity activity) {}

    private PhotoViewModel photoViewModel() {
      return injectPhoto(PhotoViewModelProvider.newInstance());
    }

    /**
     * Argument order must match the ItemDetailViewModel constructor: professionals first, then
     * photo.
     */
    private ItemDetailViewModel galleryViewModel() {
      // Java evaluates the arguments left to right, so the ProfessionalsViewModel is built and
      // given its context before the PhotoViewModel.
      return new ItemDetailViewModel(professionalsViewModel(), photoViewModel());
    }

    /**
     * ProfessionalsViewModelProvider.newInstance supplies the object and injectProfessionals adds
     * the Context. No other subcomponent builds a ProfessionalsViewModel.
     */
    private ProfessionalsViewModel professionalsViewModel() {
      return injectProfessionals(ProfessionalsViewModelProvider.newInstance());
    }

    @Override
    public void inject(RoomGalleryActivity activity) {
      injectActivity(activity);
    }
  }

  private final class RoomGalleryActivitySubcomponentBuilder implements RoomGalleryActivitySubcomponent.Builder {
    @Override
    public RoomGalleryActivitySubcomponent create(RoomGalleryActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new RoomGalleryActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The same pair as the ConversationsFragment subcomponent: a ConversationsViewModel over a new
   * AlbumViewModel with its context set, handed over through MessagesActivityInjector.
   */
  private final class MessagesActivitySubcomponentImpl implements MessagesActivitySubcomponent {
    private AlbumViewModel injectAlbum(AlbumViewModel instance) {
      AlbumContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private MessagesActivity injectActivity(MessagesActivity instance) {
      MessagesActivityInjector.inject(instance, conversationsViewModel());
      return instance;
    }

    private MessagesActivitySubcomponentImpl(MessagesActivity activity) {}

    private ConversationsViewModel conversationsViewModel() {
      return new ConversationsViewModel(albumViewModel());
    }

    private AlbumViewModel albumViewModel() {
      return injectAlbum(AlbumViewModelProvider.newInstance());
    }

    @Override
    public void inject(MessagesActivity activity) {
      injectActivity(activity);
    }
  }

  private final class MessagesActivitySubcomponentBuilder implements MessagesActivitySubcomponent.Builder {
    @Override
    public MessagesActivitySubcomponent create(MessagesActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new MessagesActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Empty activity subcomponent. HomeActivity receives nothing from this graph.
   */
  private final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
    private HomeActivity injectActivity(HomeActivity instance) {
      return instance;
    }

    private HomeActivitySubcomponentImpl(HomeActivity activity) {}

    @Override
    public void inject(HomeActivity activity) {
      injectActivity(activity);
    }
  }

  private final class HomeActivitySubcomponentBuilder implements HomeActivitySubcomponent.Builder {
    @Override
    public HomeActivitySubcomponent create(HomeActivity activity) {
      Preconditions.requireNonNullValue(activity);
      return new HomeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The only activity subcomponent with providers of its own: the activity wrapped by
   * InstanceProvider, and a DeepLinkHandler from SplashDeepLinkHandlerFactory wrapped by
   * ScopedProvider. The constructor builds both through this class's initialize.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    /**
     * Set in initialize from the activity given to create. Its only reader is the deep-link
     * handler factory.
     */
    private Provider<SplashActivity> activityProvider;

    /**
     * Built per subcomponent, so each SplashActivity gets a handler tied to its own activity and
     * module. The outer component does not hold it.
     */
    private Provider<DeepLinkHandler> deepLinkHandlerProvider;

    /**
     * Combines the shared UserSettingsViewModel, a new AppShortcuts and the shared
     * SessionManager.
     */
    private SplashViewModel viewModel() {
      return new SplashViewModel(retrofitProvider.get(), appErrorHandler(), appPreferencesProvider.get());
    }

    /**
     * activityProvider must be assigned before the handler factory is built, because the factory
     * receives it.
     */
    private void initialize(
        final SplashActivityModule modulePar, final SplashActivity activity) {
      this.activityProvider = InstanceProvider.of(activity);
      this.deepLinkHandlerProvider =
          ScopedProvider.of(SplashDeepLinkHandlerFactory.create(modulePar, activityProvider));
    }

    private SplashActivity injectActivity(SplashActivity instance) {
      // The view model is set before the deep-link handler. deepLinkHandlerProvider.get is first
      // called here, at inject time, not during initialize.
      SplashActivityInjector.injectViewModel(instance, viewModel());
      SplashActivityInjector.injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
      return instance;
    }

    private SplashActivitySubcomponentImpl(
        SplashActivityModule moduleParam, SplashActivity activity) {
      initialize(moduleParam, activity);
    }

    private AppShortcuts appErrorHandler() {
      // Named appErrorHandler, but it returns a new AppShortcuts built from the component's
      // Context on each call.
      return new AppShortcuts(contextProvider.get());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SplashActivitySubcomponentBuilder implements SplashActivitySubcomponent.Builder {
    @Override
    public SplashActivitySubcomponent create(SplashActivity activity) {
      Preconditions.requireNonNullValue(activity);
      // Each create makes a new SplashActivityModule, so no two splash activities share a module
      // or a deep-link handler.
      return new SplashActivitySubcomponentImpl(new SplashActivityModule(), activity);
    }
  }
}
