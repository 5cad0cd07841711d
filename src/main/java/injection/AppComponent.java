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
import com.online.homify.views.fragments.ContentFragment;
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

import app.ui.activities.GalleryActivityInjector;
import app.ui.activities.LocationActivityInjector;
import app.ui.activities.SearchActivityInjector;
import app.ui.activities.SplashActivityInjector;

import app.ui.fragments.BaseFragmentInjector;
import app.ui.fragments.BookmarkedProjectsFragment;
import app.ui.fragments.ContactFormFragment;
import app.ui.fragments.ContactFormFragmentInjector;
import app.ui.fragments.ConversationsFragment;
import app.ui.fragments.ConversationsFragmentInjector;
import app.ui.fragments.EditMessageFragment;
import app.ui.fragments.EditMessageFragmentInjector;
import app.ui.fragments.EditProfileFragment;
import app.ui.fragments.EditProfileFragmentInjector;
import app.ui.fragments.IdeabookListFragment;
import app.ui.fragments.IdeabookPhotosFragment2;
import app.ui.fragments.MessagesFragment;
import app.ui.fragments.MessagesFragmentInjector;
import app.ui.fragments.ProfessionalProjectFragment;
import app.ui.fragments.ProfileDialogFragment;
import app.ui.fragments.ProfileDialogFragmentInjector;
import app.ui.fragments.ProfileFragment;
import app.ui.fragments.ProfileFragmentInjector;
import app.ui.fragments.ProjectRoomsFragment;
import app.ui.fragments.ProjectRoomsFragmentInjector;
import app.ui.fragments.RoomListFragment;
import app.ui.fragments.RoomsResultFragment;
import app.ui.fragments.SearchSuggestionsFragment;
import app.ui.fragments.SearchSuggestionsFragmentInjector;
import app.ui.fragments.SignInFragment;
import app.ui.fragments.SignInFragmentInjector;
import app.ui.fragments.SuggestionsListFragment;
import app.ui.fragments.SuggestionsListFragmentInjector;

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

import app.di.modules.ContactFormErrorHandlerFactory;
import app.di.modules.ContactFormFragmentModule;
import app.di.modules.ProfileDialogErrorHandlerFactory;
import app.di.modules.ProfileDialogFragmentModule;
import app.di.modules.ProfileErrorHandlerFactory;
import app.di.modules.ProfileFragmentModule;
import app.di.modules.ProjectRoomsErrorHandlerFactory;
import app.di.modules.ProjectRoomsFragmentModule;
import app.di.modules.RoomListErrorHandlerFactory;
import app.di.modules.RoomListFragmentModule;
import app.di.modules.RoomsResultErrorHandlerFactory;
import app.di.modules.RoomsResultFragmentModule;
import app.di.modules.SignInErrorHandlerFactory;
import app.di.modules.SignInFragmentModule;
import app.di.modules.SplashActivityModule;
import app.di.modules.SplashDeepLinkHandlerFactory;

import app.error.AppErrorHandler;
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

import app.viewmodel2.ContactFormViewModel;
import app.viewmodel2.ConversationsViewModel;
import app.viewmodel2.DialingCodeViewModel;
import app.viewmodel2.EditMessageViewModel;
import app.viewmodel2.EditProfileViewModel;
import app.viewmodel2.FilterOptionsViewModel;
import app.viewmodel2.IdeabookPhotosViewModel;
import app.viewmodel2.LocationViewModel;
import app.viewmodel2.MessagesViewModel;
import app.viewmodel2.MessagesViewModelFactory;
import app.viewmodel2.MessagesViewModelInjector;
import app.viewmodel2.NotificationsSettingsViewModel;
import app.viewmodel2.ProfileSettingsViewModel;
import app.viewmodel2.ProjectRoomsViewModel;
import app.viewmodel2.RoomGalleryViewModel;
import app.viewmodel2.RoomInfoViewModel;
import app.viewmodel2.SignInViewModel;
import app.viewmodel2.SplashViewModel;
import app.viewmodel2.SuggestionsListViewModel;

/**
 * Root dependency graph for the app. It holds app-wide providers built once in initialize() and
 * hands out one small subcomponent per activity or fragment class. Each subcomponent builds fresh
 * view models on every inject call; only the providers created in initialize() are shared across
 * screens.
 */
public final class AppComponent implements ApplicationComponent {

  /**
   * Kept so googleSignInClient() and googleSignInOptions() can build a new client each time a
   * LoginViewModel is injected. It is assigned in the constructor before initialize() runs.
   */
  private final GoogleSignInModule googleSignInModule;

  /**
   * The same Application passed to the builder. MessagesFragmentSubcomponentImpl reads it directly
   * when creating MessagesViewModel.
   */
  private final Application application;

  /**
   * One builder provider per activity or fragment class. Each is assigned in initialize() and read
   * by activityInjectorMap(). A field left unassigned would put a null value in that map for its
   * class.
   */
  private oc.a_2<SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private oc.a_2<HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

  private oc.a_2<MessagesActivitySubcomponent.Builder> messagesActivitySubcomponentBuilderProvider;

  private oc.a_2<RoomGalleryActivitySubcomponent.Builder> roomGalleryActivitySubcomponentBuilderProvider;

  private oc.a_2<DialingCodeActivitySubcomponent.Builder> dialingCodeActivitySubcomponentBuilderProvider;

  private oc.a_2<LocationActivitySubcomponent.Builder> locationActivitySubcomponentBuilderProvider;

  private oc.a_2<NotLoggedInActivitySubcomponent.Builder> notLoggedInActivitySubcomponentBuilderProvider;

  private oc.a_2<TutorialsActivitySubcomponent.Builder> tutorialsActivitySubcomponentBuilderProvider;

  private oc.a_2<ConversationsActivitySubcomponent.Builder> conversationsActivitySubcomponentBuilderProvider;

  private oc.a_2<RoomInfoActivitySubcomponent.Builder> roomInfoActivitySubcomponentBuilderProvider;

  private oc.a_2<DistributedMessageActivitySubcomponent.Builder> distributedMessageActivitySubcomponentBuilderProvider;

  private oc.a_2<SearchActivitySubcomponent.Builder> searchActivitySubcomponentBuilderProvider;

  private oc.a_2<ProfessionalInfoActivitySubcomponent.Builder> professionalInfoActivitySubcomponentBuilderProvider;

  private oc.a_2<ProjectInfoActivitySubcomponent.Builder> projectInfoActivitySubcomponentBuilderProvider;

  private oc.a_2<ArticleActivitySubcomponent.Builder> articleActivitySubcomponentBuilderProvider;

  private oc.a_2<CountrySelectionActivitySubcomponent.Builder> countrySelectionActivitySubcomponentBuilderProvider;

  private oc.a_2<NotificationsSettingsActivitySubcomponent.Builder> notificationsSettingsActivitySubcomponentBuilderProvider;

  private oc.a_2<EditProfileActivitySubcomponent.Builder> editProfileActivitySubcomponentBuilderProvider;

  private oc.a_2<AttachmentsActivitySubcomponent.Builder> attachmentsActivitySubcomponentBuilderProvider;

  private oc.a_2<IdeabookOverviewActivitySubcomponent.Builder> ideabookOverviewActivitySubcomponentBuilderProvider;

  private oc.a_2<IdeaBookGalleryActivitySubcomponent.Builder> ideaBookGalleryActivitySubcomponentBuilderProvider;

  private oc.a_2<FilterLocationActivitySubcomponent.Builder> filterLocationActivitySubcomponentBuilderProvider;

  private oc.a_2<SavedArticlesActivitySubcomponent.Builder> savedArticlesActivitySubcomponentBuilderProvider;

  private oc.a_2<SavedProfessionalActivitySubcomponent.Builder> savedProfessionalActivitySubcomponentBuilderProvider;

  private oc.a_2<SavedDiyProjectActivitySubcomponent.Builder> savedDiyProjectActivitySubcomponentBuilderProvider;

  private oc.a_2<SavedProjectActivitySubcomponent.Builder> savedProjectActivitySubcomponentBuilderProvider;

  private oc.a_2<ErrorActivitySubcomponent.Builder> errorActivitySubcomponentBuilderProvider;

  private oc.a_2<RoomsFilterActivitySubcomponent.Builder> roomsFilterActivitySubcomponentBuilderProvider;

  private oc.a_2<ProfessionalsFilterActivitySubcomponent.Builder> professionalsFilterActivitySubcomponentBuilderProvider;

  private oc.a_2<MagazinesFilterActivitySubcomponent.Builder> magazinesFilterActivitySubcomponentBuilderProvider;

  private oc.a_2<DiyCategoriesFilterActivitySubcomponent.Builder> diyCategoriesFilterActivitySubcomponentBuilderProvider;

  private oc.a_2<FreeConsultationActivitySubcomponent.Builder> freeConsultationActivitySubcomponentBuilderProvider;

  private oc.a_2<MyInquireRequestActivitySubcomponent.Builder> myInquireRequestActivitySubcomponentBuilderProvider;

  private oc.a_2<FCInquireDetailsActivitySubcomponent.Builder> fCInquireDetailsActivitySubcomponentBuilderProvider;

  private oc.a_2<SelectInquireRequestActivitySubcomponent.Builder> selectInquireRequestActivitySubcomponentBuilderProvider;

  private oc.a_2<BookmarkActivitySubcomponent.Builder> bookmarkActivitySubcomponentBuilderProvider;

  private oc.a_2<DiyProjectActivitySubcomponent.Builder> diyProjectActivitySubcomponentBuilderProvider;

  private oc.a_2<DiyQuestionActivitySubcomponent.Builder> diyQuestionActivitySubcomponentBuilderProvider;

  private oc.a_2<FullImageViewActivitySubcomponent.Builder> fullImageViewActivitySubcomponentBuilderProvider;

  private oc.a_2<DiyCreateQuestionActivitySubcomponent.Builder> diyCreateQuestionActivitySubcomponentBuilderProvider;

  private oc.a_2<DiyChooseCategoryActivitySubcomponent.Builder> diyChooseCategoryActivitySubcomponentBuilderProvider;

  private oc.a_2<RoomListFragmentSubcomponent.Builder> roomListFragmentSubcomponentBuilderProvider;

  private oc.a_2<RoomsResultFragmentSubcomponent.Builder> roomsResultFragmentSubcomponentBuilderProvider;

  private oc.a_2<ProjectRoomsFragmentSubcomponent.Builder> projectRoomsFragmentSubcomponentBuilderProvider;

  private oc.a_2<ContactFormFragmentSubcomponent.Builder> contactFormFragmentSubcomponentBuilderProvider;

  private oc.a_2<SignInFragmentSubcomponent.Builder> signInFragmentSubcomponentBuilderProvider;

  private oc.a_2<MessagesFragmentSubcomponent.Builder> messagesFragmentSubcomponentBuilderProvider;

  private oc.a_2<SuggestionsListFragmentSubcomponent.Builder> suggestionsListFragmentSubcomponentBuilderProvider;

  private oc.a_2<ProfessionalsFragmentSubcomponent.Builder> professionalsFragmentSubcomponentBuilderProvider;

  private oc.a_2<ProfessionalsResultsFragmentSubcomponent.Builder> professionalsResultsFragmentSubcomponentBuilderProvider;

  private oc.a_2<MagazinesFragmentSubcomponent.Builder> magazinesFragmentSubcomponentBuilderProvider;

  private oc.a_2<SavedArticlesFragmentSubcomponent.Builder> savedArticlesFragmentSubcomponentBuilderProvider;

  private oc.a_2<ProfessionalFilterFragmentSubcomponent.Builder> professionalFilterFragmentSubcomponentBuilderProvider;

  private oc.a_2<IdeabookListFragmentSubcomponent.Builder> ideabookListFragmentSubcomponentBuilderProvider;

  private oc.a_2<EditMessageFragmentSubcomponent.Builder> editMessageFragmentSubcomponentBuilderProvider;

  private oc.a_2<ContentFragmentSubcomponent.Builder> contentFragmentSubcomponentBuilderProvider;

  private oc.a_2<ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentBuilderProvider;

  private oc.a_2<ProfileDialogFragmentSubcomponent.Builder> profileDialogFragmentSubcomponentBuilderProvider;

  private oc.a_2<ConversationsFragmentSubcomponent.Builder> conversationsFragmentSubcomponentBuilderProvider;

  private oc.a_2<ProfessionalProjectFragmentSubcomponent.Builder> professionalProjectFragmentSubcomponentBuilderProvider;

  private oc.a_2<EditProfileFragmentSubcomponent.Builder> editProfileFragmentSubcomponentBuilderProvider;

  private oc.a_2<IdeabookPhotosFragment2Subcomponent.Builder> ideabookPhotosFragment2SubcomponentBuilderProvider;

  private oc.a_2<SearchSuggestionsFragmentSubcomponent.Builder> searchSuggestionsFragmentSubcomponentBuilderProvider;

  private oc.a_2<BookmarkedProfessionalsFragmentSubcomponent.Builder> bookmarkedProfessionalsFragmentSubcomponentBuilderProvider;

  private oc.a_2<BookmarkedProjectsFragmentSubcomponent.Builder> bookmarkedProjectsFragmentSubcomponentBuilderProvider;

  private oc.a_2<SavedDiyProjectsFragmentSubcomponent.Builder> savedDiyProjectsFragmentSubcomponentBuilderProvider;

  /**
   * Wraps the Application given to initialize(). contextProvider is derived from it, so it must be
   * assigned first.
   */
  private  oc.a_2<Application> applicationProvider;

  /**
   * Supplies the Context that every view-model injector below receives. It is built from
   * appModuleParam and applicationProvider.
   */
  private  oc.a_2<Context> contextProvider;

  /**
   * Holds the SessionManager. Several other providers and most view models take it, so it is
   * created right after contextProvider.
   */
  private  oc.a_2<SessionManager> appPreferencesProvider;

  /**
   * Despite its name, this holds a UserSettingsViewModel. It is built from contextProvider and
   * appPreferencesProvider, so both must exist before it.
   */
  private  oc.a_2<UserSettingsViewModel> retrofitProvider;

  /**
   * Holds a SearchViewModel, which LocationViewModel receives.
   */
  private  oc.a_2<SearchViewModel> apiServiceProvider;

  /**
   * Holds an ItemListViewModel, which RoomInfoViewModel receives.
   */
  private  oc.a_2<ItemListViewModel> roomsServiceProvider;

  /**
   * Holds a ServiceListViewModel. EditProfileViewModel, ContactFormViewModel and MessagesViewModel
   * receive it.
   */
  private  oc.a_2<ServiceListViewModel> schedulersProvider;

  /**
   * Holds a TranslationViewModel, which MessagesViewModel receives.
   */
  private  oc.a_2<TranslationViewModel> inquiryServiceProvider;

  /**
   * Holds a SuggestionsViewModel, which FilterOptionsViewModel receives.
   */
  private  oc.a_2<SuggestionsViewModel> locationServiceProvider;

  /**
   * Builds a new dispatcher from the shared class map on every call. The second map is empty, so
   * lookup only goes by class. An activity whose class has no entry cannot be injected through it.
   */
  private DispatchingAndroidInjector<Activity> dispatchingActivityInjector() {
    return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Builds a new client on every call, with new options from googleSignInOptions(). Each
   * LoginViewModel gets its own client, and none is cached here.
   */
  private GoogleSignInClient googleSignInClient() {
    return GoogleSignInClientFactory.provideGoogleSignInClient(googleSignInModule, contextProvider.get(), googleSignInOptions());
  }

  /**
   * Recomputed on every call from the stored module and the current context. It is only used by
   * googleSignInClient().
   */
  private GoogleSignInOptions googleSignInOptions() {
    return GoogleSignInOptionsFactory.provideGoogleSignInOptions(googleSignInModule, contextProvider.get());
  }

  // Activities and fragments share one injector map.
  private Map<Class<?>, oc.a_2<AndroidInjector.Factory<?>>> activityInjectorMap() {
    return wb.e_2.<Class<?>, oc.a_2<AndroidInjector.Factory<?>>>b(66)
        .c(SplashActivity.class, (oc.a_2) splashActivitySubcomponentBuilderProvider)
        .c(HomeActivity.class, (oc.a_2) homeActivitySubcomponentBuilderProvider)
        .c(MessagesActivity.class, (oc.a_2) messagesActivitySubcomponentBuilderProvider)
        .c(RoomGalleryActivity.class, (oc.a_2) roomGalleryActivitySubcomponentBuilderProvider)
        .c(DialingCodeActivity.class, (oc.a_2) dialingCodeActivitySubcomponentBuilderProvider)
        .c(LocationActivity.class, (oc.a_2) locationActivitySubcomponentBuilderProvider)
        .c(NotLoggedInActivity.class, (oc.a_2) notLoggedInActivitySubcomponentBuilderProvider)
        .c(TutorialsActivity.class, (oc.a_2) tutorialsActivitySubcomponentBuilderProvider)
        .c(ConversationsActivity.class,
            (oc.a_2) conversationsActivitySubcomponentBuilderProvider)
        .c(RoomInfoActivity.class, (oc.a_2) roomInfoActivitySubcomponentBuilderProvider)
        .c(DistributedMessageActivity.class,
            (oc.a_2) distributedMessageActivitySubcomponentBuilderProvider)
        .c(SearchActivity.class, (oc.a_2) searchActivitySubcomponentBuilderProvider)
        .c(ProfessionalInfoActivity.class,
            (oc.a_2) professionalInfoActivitySubcomponentBuilderProvider)
        .c(ProjectInfoActivity.class, (oc.a_2) projectInfoActivitySubcomponentBuilderProvider)
        .c(ArticleActivity.class, (oc.a_2) articleActivitySubcomponentBuilderProvider)
        .c(CountrySelectionActivity.class,
            (oc.a_2) countrySelectionActivitySubcomponentBuilderProvider)
        .c(NotificationsSettingsActivity.class,
            (oc.a_2) notificationsSettingsActivitySubcomponentBuilderProvider)
        .c(EditProfileActivity.class, (oc.a_2) editProfileActivitySubcomponentBuilderProvider)
        .c(AttachmentsActivity.class, (oc.a_2) attachmentsActivitySubcomponentBuilderProvider)
        .c(IdeabookOverviewActivity.class,
            (oc.a_2) ideabookOverviewActivitySubcomponentBuilderProvider)
        .c(IdeaBookGalleryActivity.class,
            (oc.a_2) ideaBookGalleryActivitySubcomponentBuilderProvider)
        .c(FilterLocationActivity.class,
            (oc.a_2) filterLocationActivitySubcomponentBuilderProvider)
        .c(SavedArticlesActivity.class,
            (oc.a_2) savedArticlesActivitySubcomponentBuilderProvider)
        .c(SavedProfessionalActivity.class,
            (oc.a_2) savedProfessionalActivitySubcomponentBuilderProvider)
        .c(SavedDiyProjectActivity.class,
            (oc.a_2) savedDiyProjectActivitySubcomponentBuilderProvider)
        .c(SavedProjectActivity.class, (oc.a_2) savedProjectActivitySubcomponentBuilderProvider)
        .c(ErrorActivity.class, (oc.a_2) errorActivitySubcomponentBuilderProvider)
        .c(RoomsFilterActivity.class, (oc.a_2) roomsFilterActivitySubcomponentBuilderProvider)
        .c(ProfessionalsFilterActivity.class,
            (oc.a_2) professionalsFilterActivitySubcomponentBuilderProvider)
        .c(MagazinesFilterActivity.class,
            (oc.a_2) magazinesFilterActivitySubcomponentBuilderProvider)
        .c(DiyCategoriesFilterActivity.class,
            (oc.a_2) diyCategoriesFilterActivitySubcomponentBuilderProvider)
        .c(FreeConsultationActivity.class,
            (oc.a_2) freeConsultationActivitySubcomponentBuilderProvider)
        .c(MyInquireRequestActivity.class,
            (oc.a_2) myInquireRequestActivitySubcomponentBuilderProvider)
        .c(FCInquireDetailsActivity.class,
            (oc.a_2) fCInquireDetailsActivitySubcomponentBuilderProvider)
        .c(SelectInquireRequestActivity.class,
            (oc.a_2) selectInquireRequestActivitySubcomponentBuilderProvider)
        .c(BookmarkActivity.class, (oc.a_2) bookmarkActivitySubcomponentBuilderProvider)
        .c(DiyProjectActivity.class, (oc.a_2) diyProjectActivitySubcomponentBuilderProvider)
        .c(DiyQuestionActivity.class, (oc.a_2) diyQuestionActivitySubcomponentBuilderProvider)
        .c(FullImageViewActivity.class,
            (oc.a_2) fullImageViewActivitySubcomponentBuilderProvider)
        .c(DiyCreateQuestionActivity.class,
            (oc.a_2) diyCreateQuestionActivitySubcomponentBuilderProvider)
        .c(DiyChooseCategoryActivity.class,
            (oc.a_2) diyChooseCategoryActivitySubcomponentBuilderProvider)
        .c(RoomListFragment.class, (oc.a_2) roomListFragmentSubcomponentBuilderProvider)
        .c(RoomsResultFragment.class, (oc.a_2) roomsResultFragmentSubcomponentBuilderProvider)
        .c(ProjectRoomsFragment.class, (oc.a_2) projectRoomsFragmentSubcomponentBuilderProvider)
        .c(ContactFormFragment.class, (oc.a_2) contactFormFragmentSubcomponentBuilderProvider)
        .c(SignInFragment.class, (oc.a_2) signInFragmentSubcomponentBuilderProvider)
        .c(MessagesFragment.class, (oc.a_2) messagesFragmentSubcomponentBuilderProvider)
        .c(SuggestionsListFragment.class,
            (oc.a_2) suggestionsListFragmentSubcomponentBuilderProvider)
        .c(ProfessionalsFragment.class,
            (oc.a_2) professionalsFragmentSubcomponentBuilderProvider)
        .c(ProfessionalsResultsFragment.class,
            (oc.a_2) professionalsResultsFragmentSubcomponentBuilderProvider)
        .c(MagazinesFragment.class, (oc.a_2) magazinesFragmentSubcomponentBuilderProvider)
        .c(SavedArticlesFragment.class,
            (oc.a_2) savedArticlesFragmentSubcomponentBuilderProvider)
        .c(ProfessionalFilterFragment.class,
            (oc.a_2) professionalFilterFragmentSubcomponentBuilderProvider)
        .c(IdeabookListFragment.class, (oc.a_2) ideabookListFragmentSubcomponentBuilderProvider)
        .c(EditMessageFragment.class, (oc.a_2) editMessageFragmentSubcomponentBuilderProvider)
        .c(ContentFragment.class, (oc.a_2) contentFragmentSubcomponentBuilderProvider)
        .c(ProfileFragment.class, (oc.a_2) profileFragmentSubcomponentBuilderProvider)
        .c(ProfileDialogFragment.class,
            (oc.a_2) profileDialogFragmentSubcomponentBuilderProvider)
        .c(ConversationsFragment.class,
            (oc.a_2) conversationsFragmentSubcomponentBuilderProvider)
        .c(ProfessionalProjectFragment.class,
            (oc.a_2) professionalProjectFragmentSubcomponentBuilderProvider)
        .c(EditProfileFragment.class, (oc.a_2) editProfileFragmentSubcomponentBuilderProvider)
        .c(IdeabookPhotosFragment2.class,
            (oc.a_2) ideabookPhotosFragment2SubcomponentBuilderProvider)
        .c(SearchSuggestionsFragment.class,
            (oc.a_2) searchSuggestionsFragmentSubcomponentBuilderProvider)
        .c(BookmarkedProfessionalsFragment.class,
            (oc.a_2) bookmarkedProfessionalsFragmentSubcomponentBuilderProvider)
        .c(BookmarkedProjectsFragment.class,
            (oc.a_2) bookmarkedProjectsFragmentSubcomponentBuilderProvider)
        .c(SavedDiyProjectsFragment.class,
            (oc.a_2) savedDiyProjectsFragmentSubcomponentBuilderProvider)
        .a();
  }

  /**
   * Assigns every provider field. The builder providers come first; they only create builders on
   * demand and read no other field. The shared providers at the end are order-dependent:
   * application, then context, then session manager, then the rest, each built from fields already
   * assigned. Moving a line above one it reads would pass null into its factory.
   */
  private void initialize(final AppModule appModuleParam,
      final GoogleSignInModule googleSignInModuleParam, final Application applicationParam) {
    // Each anonymous provider returns a new builder on every get(), so no builder state is shared
    // between two injections of the same class.
    this.splashActivitySubcomponentBuilderProvider =
        new oc.a_2<SplashActivitySubcomponent.Builder>() {
          @Override
          public SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
        }
      };
    this.homeActivitySubcomponentBuilderProvider =
        new oc.a_2<HomeActivitySubcomponent.Builder>() {
          @Override
          public HomeActivitySubcomponent.Builder get() {
          return new HomeActivitySubcomponentBuilder();
        }
      };
    this.messagesActivitySubcomponentBuilderProvider =
        new oc.a_2<MessagesActivitySubcomponent.Builder>() {
          @Override
          public MessagesActivitySubcomponent.Builder get() {
          return new MessagesActivitySubcomponentBuilder();
        }
      };
    this.roomGalleryActivitySubcomponentBuilderProvider =
        new oc.a_2<RoomGalleryActivitySubcomponent.Builder>() {
          @Override
          public RoomGalleryActivitySubcomponent.Builder get() {
          return new RoomGalleryActivitySubcomponentBuilder();
        }
      };
    this.dialingCodeActivitySubcomponentBuilderProvider =
        new oc.a_2<DialingCodeActivitySubcomponent.Builder>() {
          @Override
          public DialingCodeActivitySubcomponent.Builder get() {
          return new DialingCodeActivitySubcomponentBuilder();
        }
      };
    this.locationActivitySubcomponentBuilderProvider =
        new oc.a_2<LocationActivitySubcomponent.Builder>() {
          @Override
          public LocationActivitySubcomponent.Builder get() {
          return new LocationActivitySubcomponentBuilder();
        }
      };
    this.notLoggedInActivitySubcomponentBuilderProvider =
        new oc.a_2<NotLoggedInActivitySubcomponent.Builder>() {
          @Override
          public NotLoggedInActivitySubcomponent.Builder get() {
          return new NotLoggedInActivitySubcomponentBuilder();
        }
      };
    this.tutorialsActivitySubcomponentBuilderProvider =
        new oc.a_2<TutorialsActivitySubcomponent.Builder>() {
          @Override
          public TutorialsActivitySubcomponent.Builder get() {
          return new TutorialsActivitySubcomponentBuilder();
        }
      };
    this.conversationsActivitySubcomponentBuilderProvider =
        new oc.a_2<ConversationsActivitySubcomponent.Builder>() {
          @Override
          public ConversationsActivitySubcomponent.Builder get() {
          return new ConversationsActivitySubcomponentBuilder();
        }
      };
    this.roomInfoActivitySubcomponentBuilderProvider =
        new oc.a_2<RoomInfoActivitySubcomponent.Builder>() {
          @Override
          public RoomInfoActivitySubcomponent.Builder get() {
          return new RoomInfoActivitySubcomponentBuilder();
        }
      };
    this.distributedMessageActivitySubcomponentBuilderProvider =
        new oc.a_2<DistributedMessageActivitySubcomponent.Builder>() {
          @Override
          public DistributedMessageActivitySubcomponent.Builder get() {
          return new DistributedMessageActivitySubcomponentBuilder();
        }
      };
    this.searchActivitySubcomponentBuilderProvider =
        new oc.a_2<SearchActivitySubcomponent.Builder>() {
          @Override
          public SearchActivitySubcomponent.Builder get() {
          return new SearchActivitySubcomponentBuilder();
        }
      };
    this.professionalInfoActivitySubcomponentBuilderProvider =
        new oc.a_2<ProfessionalInfoActivitySubcomponent.Builder>() {
          @Override
          public ProfessionalInfoActivitySubcomponent.Builder get() {
          return new ProfessionalInfoActivitySubcomponentBuilder();
        }
      };
    this.projectInfoActivitySubcomponentBuilderProvider =
        new oc.a_2<ProjectInfoActivitySubcomponent.Builder>() {
          @Override
          public ProjectInfoActivitySubcomponent.Builder get() {
          return new ProjectInfoActivitySubcomponentBuilder();
        }
      };
    this.articleActivitySubcomponentBuilderProvider =
        new oc.a_2<ArticleActivitySubcomponent.Builder>() {
          @Override
          public ArticleActivitySubcomponent.Builder get() {
          return new ArticleActivitySubcomponentBuilder();
        }
      };
    this.countrySelectionActivitySubcomponentBuilderProvider =
        new oc.a_2<CountrySelectionActivitySubcomponent.Builder>() {
          @Override
          public CountrySelectionActivitySubcomponent.Builder get() {
          return new CountrySelectionActivitySubcomponentBuilder();
        }
      };
    this.notificationsSettingsActivitySubcomponentBuilderProvider =
        new oc.a_2<NotificationsSettingsActivitySubcomponent.Builder>() {
          @Override
          public NotificationsSettingsActivitySubcomponent.Builder get() {
          return new NotificationsSettingsActivitySubcomponentBuilder();
        }
      };
    this.editProfileActivitySubcomponentBuilderProvider =
        new oc.a_2<EditProfileActivitySubcomponent.Builder>() {
          @Override
          public EditProfileActivitySubcomponent.Builder get() {
          return new EditProfileActivitySubcomponentBuilder();
        }
      };
    this.attachmentsActivitySubcomponentBuilderProvider =
        new oc.a_2<AttachmentsActivitySubcomponent.Builder>() {
          @Override
          public AttachmentsActivitySubcomponent.Builder get() {
          return new AttachmentsActivitySubcomponentBuilder();
        }
      };
    this.ideabookOverviewActivitySubcomponentBuilderProvider =
        new oc.a_2<IdeabookOverviewActivitySubcomponent.Builder>() {
          @Override
          public IdeabookOverviewActivitySubcomponent.Builder get() {
          return new IdeabookOverviewActivitySubcomponentBuilder();
        }
      };
    this.ideaBookGalleryActivitySubcomponentBuilderProvider =
        new oc.a_2<IdeaBookGalleryActivitySubcomponent.Builder>() {
          @Override
          public IdeaBookGalleryActivitySubcomponent.Builder get() {
          return new IdeaBookGalleryActivitySubcomponentBuilder();
        }
      };
    this.filterLocationActivitySubcomponentBuilderProvider =
        new oc.a_2<FilterLocationActivitySubcomponent.Builder>() {
          @Override
          public FilterLocationActivitySubcomponent.Builder get() {
          return new FilterLocationActivitySubcomponentBuilder();
        }
      };
    this.savedArticlesActivitySubcomponentBuilderProvider =
        new oc.a_2<SavedArticlesActivitySubcomponent.Builder>() {
          @Override
          public SavedArticlesActivitySubcomponent.Builder get() {
          return new SavedArticlesActivitySubcomponentBuilder();
        }
      };
    this.savedProfessionalActivitySubcomponentBuilderProvider =
        new oc.a_2<SavedProfessionalActivitySubcomponent.Builder>() {
          @Override
          public SavedProfessionalActivitySubcomponent.Builder get() {
          return new SavedProfessionalActivitySubcomponentBuilder();
        }
      };
    this.savedDiyProjectActivitySubcomponentBuilderProvider =
        new oc.a_2<SavedDiyProjectActivitySubcomponent.Builder>() {
          @Override
          public SavedDiyProjectActivitySubcomponent.Builder get() {
          return new SavedDiyProjectActivitySubcomponentBuilder();
        }
      };
    this.savedProjectActivitySubcomponentBuilderProvider =
        new oc.a_2<SavedProjectActivitySubcomponent.Builder>() {
          @Override
          public SavedProjectActivitySubcomponent.Builder get() {
          return new SavedProjectActivitySubcomponentBuilder();
        }
      };
    this.errorActivitySubcomponentBuilderProvider =
        new oc.a_2<ErrorActivitySubcomponent.Builder>() {
          @Override
          public ErrorActivitySubcomponent.Builder get() {
          return new ErrorActivitySubcomponentBuilder();
        }
      };
    this.roomsFilterActivitySubcomponentBuilderProvider =
        new oc.a_2<RoomsFilterActivitySubcomponent.Builder>() {
          @Override
          public RoomsFilterActivitySubcomponent.Builder get() {
          return new RoomsFilterActivitySubcomponentBuilder();
        }
      };
    this.professionalsFilterActivitySubcomponentBuilderProvider =
        new oc.a_2<ProfessionalsFilterActivitySubcomponent.Builder>() {
          @Override
          public ProfessionalsFilterActivitySubcomponent.Builder get() {
          return new ProfessionalsFilterActivitySubcomponentBuilder();
        }
      };
    this.magazinesFilterActivitySubcomponentBuilderProvider =
        new oc.a_2<MagazinesFilterActivitySubcomponent.Builder>() {
          @Override
          public MagazinesFilterActivitySubcomponent.Builder get() {
          return new MagazinesFilterActivitySubcomponentBuilder();
        }
      };
    this.diyCategoriesFilterActivitySubcomponentBuilderProvider =
        new oc.a_2<DiyCategoriesFilterActivitySubcomponent.Builder>() {
          @Override
          public DiyCategoriesFilterActivitySubcomponent.Builder get() {
          return new DiyCategoriesFilterActivitySubcomponentBuilder();
        }
      };
    this.freeConsultationActivitySubcomponentBuilderProvider =
        new oc.a_2<FreeConsultationActivitySubcomponent.Builder>() {
          @Override
          public FreeConsultationActivitySubcomponent.Builder get() {
          return new FreeConsultationActivitySubcomponentBuilder();
        }
      };
    this.myInquireRequestActivitySubcomponentBuilderProvider =
        new oc.a_2<MyInquireRequestActivitySubcomponent.Builder>() {
          @Override
          public MyInquireRequestActivitySubcomponent.Builder get() {
          return new MyInquireRequestActivitySubcomponentBuilder();
        }
      };
    this.fCInquireDetailsActivitySubcomponentBuilderProvider =
        new oc.a_2<FCInquireDetailsActivitySubcomponent.Builder>() {
          @Override
          public FCInquireDetailsActivitySubcomponent.Builder get() {
          return new FCInquireDetailsActivitySubcomponentBuilder();
        }
      };
    this.selectInquireRequestActivitySubcomponentBuilderProvider =
        new oc.a_2<SelectInquireRequestActivitySubcomponent.Builder>() {
          @Override
          public SelectInquireRequestActivitySubcomponent.Builder get() {
          return new SelectInquireRequestActivitySubcomponentBuilder();
        }
      };
    this.bookmarkActivitySubcomponentBuilderProvider =
        new oc.a_2<BookmarkActivitySubcomponent.Builder>() {
          @Override
          public BookmarkActivitySubcomponent.Builder get() {
          return new BookmarkActivitySubcomponentBuilder();
        }
      };
    this.diyProjectActivitySubcomponentBuilderProvider =
        new oc.a_2<DiyProjectActivitySubcomponent.Builder>() {
          @Override
          public DiyProjectActivitySubcomponent.Builder get() {
          return new DiyProjectActivitySubcomponentBuilder();
        }
      };
    this.diyQuestionActivitySubcomponentBuilderProvider =
        new oc.a_2<DiyQuestionActivitySubcomponent.Builder>() {
          @Override
          public DiyQuestionActivitySubcomponent.Builder get() {
          return new DiyQuestionActivitySubcomponentBuilder();
        }
      };
    this.fullImageViewActivitySubcomponentBuilderProvider =
        new oc.a_2<FullImageViewActivitySubcomponent.Builder>() {
          @Override
          public FullImageViewActivitySubcomponent.Builder get() {
          return new FullImageViewActivitySubcomponentBuilder();
        }
      };
    this.diyCreateQuestionActivitySubcomponentBuilderProvider =
        new oc.a_2<DiyCreateQuestionActivitySubcomponent.Builder>() {
          @Override
          public DiyCreateQuestionActivitySubcomponent.Builder get() {
          return new DiyCreateQuestionActivitySubcomponentBuilder();
        }
      };
    this.diyChooseCategoryActivitySubcomponentBuilderProvider =
        new oc.a_2<DiyChooseCategoryActivitySubcomponent.Builder>() {
          @Override
          public DiyChooseCategoryActivitySubcomponent.Builder get() {
          return new DiyChooseCategoryActivitySubcomponentBuilder();
        }
      };
    this.roomListFragmentSubcomponentBuilderProvider =
        new oc.a_2<RoomListFragmentSubcomponent.Builder>() {
          @Override
          public RoomListFragmentSubcomponent.Builder get() {
          return new RoomListFragmentSubcomponentBuilder();
        }
      };
    this.roomsResultFragmentSubcomponentBuilderProvider =
        new oc.a_2<RoomsResultFragmentSubcomponent.Builder>() {
          @Override
          public RoomsResultFragmentSubcomponent.Builder get() {
          return new RoomsResultFragmentSubcomponentBuilder();
        }
      };
    this.projectRoomsFragmentSubcomponentBuilderProvider =
        new oc.a_2<ProjectRoomsFragmentSubcomponent.Builder>() {
          @Override
          public ProjectRoomsFragmentSubcomponent.Builder get() {
          return new ProjectRoomsFragmentSubcomponentBuilder();
        }
      };
    this.contactFormFragmentSubcomponentBuilderProvider =
        new oc.a_2<ContactFormFragmentSubcomponent.Builder>() {
          @Override
          public ContactFormFragmentSubcomponent.Builder get() {
          return new ContactFormFragmentSubcomponentBuilder();
        }
      };
    this.signInFragmentSubcomponentBuilderProvider =
        new oc.a_2<SignInFragmentSubcomponent.Builder>() {
      @Override
      public SignInFragmentSubcomponent.Builder get() {
        return new SignInFragmentSubcomponentBuilder();
      }
    };
    this.messagesFragmentSubcomponentBuilderProvider =
        new oc.a_2<MessagesFragmentSubcomponent.Builder>() {
      @Override
      public MessagesFragmentSubcomponent.Builder get() {
        return new MessagesFragmentSubcomponentBuilder();
      }
    };
    this.suggestionsListFragmentSubcomponentBuilderProvider =
        new oc.a_2<SuggestionsListFragmentSubcomponent.Builder>() {
      @Override
      public SuggestionsListFragmentSubcomponent.Builder get() {
        return new SuggestionsListFragmentSubcomponentBuilder();
      }
    };
    this.professionalsFragmentSubcomponentBuilderProvider =
        new oc.a_2<ProfessionalsFragmentSubcomponent.Builder>() {
      @Override
      public ProfessionalsFragmentSubcomponent.Builder get() {
        return new ProfessionalsFragmentSubcomponentBuilder();
      }
    };
    this.professionalsResultsFragmentSubcomponentBuilderProvider =
        new oc.a_2<ProfessionalsResultsFragmentSubcomponent.Builder>() {
      @Override
      public ProfessionalsResultsFragmentSubcomponent.Builder get() {
        return new ProfessionalsResultsFragmentSubcomponentBuilder();
      }
    };
    this.magazinesFragmentSubcomponentBuilderProvider =
        new oc.a_2<MagazinesFragmentSubcomponent.Builder>() {
      @Override
      public MagazinesFragmentSubcomponent.Builder get() {
        return new MagazinesFragmentSubcomponentBuilder();
      }
    };
    this.savedArticlesFragmentSubcomponentBuilderProvider =
        new oc.a_2<SavedArticlesFragmentSubcomponent.Builder>() {
      @Override
      public SavedArticlesFragmentSubcomponent.Builder get() {
        return new SavedArticlesFragmentSubcomponentBuilder();
      }
    };
    this.professionalFilterFragmentSubcomponentBuilderProvider =
        new oc.a_2<ProfessionalFilterFragmentSubcomponent.Builder>() {
      @Override
      public ProfessionalFilterFragmentSubcomponent.Builder get() {
        return new ProfessionalFilterFragmentSubcomponentBuilder();
      }
    };
    this.ideabookListFragmentSubcomponentBuilderProvider =
        new oc.a_2<IdeabookListFragmentSubcomponent.Builder>() {
      @Override
      public IdeabookListFragmentSubcomponent.Builder get() {
        return new IdeabookListFragmentSubcomponentBuilder();
      }
    };
    this.editMessageFragmentSubcomponentBuilderProvider =
        new oc.a_2<EditMessageFragmentSubcomponent.Builder>() {
      @Override
      public EditMessageFragmentSubcomponent.Builder get() {
        return new EditMessageFragmentSubcomponentBuilder();
      }
    };
    this.contentFragmentSubcomponentBuilderProvider =
        new oc.a_2<ContentFragmentSubcomponent.Builder>() {
      @Override
      public ContentFragmentSubcomponent.Builder get() {
        return new ContentFragmentSubcomponentBuilder();
      }
    };
    this.profileFragmentSubcomponentBuilderProvider =
        new oc.a_2<ProfileFragmentSubcomponent.Builder>() {
      @Override
      public ProfileFragmentSubcomponent.Builder get() {
        return new ProfileFragmentSubcomponentBuilder();
      }
    };
    this.profileDialogFragmentSubcomponentBuilderProvider =
        new oc.a_2<ProfileDialogFragmentSubcomponent.Builder>() {
      @Override
      public ProfileDialogFragmentSubcomponent.Builder get() {
        return new ProfileDialogFragmentSubcomponentBuilder();
      }
    };
    this.conversationsFragmentSubcomponentBuilderProvider =
        new oc.a_2<ConversationsFragmentSubcomponent.Builder>() {
      @Override
      public ConversationsFragmentSubcomponent.Builder get() {
        return new ConversationsFragmentSubcomponentBuilder();
      }
    };
    this.professionalProjectFragmentSubcomponentBuilderProvider =
        new oc.a_2<ProfessionalProjectFragmentSubcomponent.Builder>() {
      @Override
      public ProfessionalProjectFragmentSubcomponent.Builder get() {
        return new ProfessionalProjectFragmentSubcomponentBuilder();
      }
    };
    this.editProfileFragmentSubcomponentBuilderProvider =
        new oc.a_2<EditProfileFragmentSubcomponent.Builder>() {
      @Override
      public EditProfileFragmentSubcomponent.Builder get() {
        return new EditProfileFragmentSubcomponentBuilder();
      }
    };
    this.ideabookPhotosFragment2SubcomponentBuilderProvider =
        new oc.a_2<IdeabookPhotosFragment2Subcomponent.Builder>() {
      @Override
      public IdeabookPhotosFragment2Subcomponent.Builder get() {
        return new IdeabookPhotosFragment2SubcomponentBuilder();
      }
    };
    this.searchSuggestionsFragmentSubcomponentBuilderProvider =
        new oc.a_2<SearchSuggestionsFragmentSubcomponent.Builder>() {
      @Override
      public SearchSuggestionsFragmentSubcomponent.Builder get() {
        return new SearchSuggestionsFragmentSubcomponentBuilder();
      }
    };
    this.bookmarkedProfessionalsFragmentSubcomponentBuilderProvider =
        new oc.a_2<BookmarkedProfessionalsFragmentSubcomponent.Builder>() {
      @Override
      public BookmarkedProfessionalsFragmentSubcomponent.Builder get() {
        return new BookmarkedProfessionalsFragmentSubcomponentBuilder();
      }
    };
    this.bookmarkedProjectsFragmentSubcomponentBuilderProvider =
        new oc.a_2<BookmarkedProjectsFragmentSubcomponent.Builder>() {
      @Override
      public BookmarkedProjectsFragmentSubcomponent.Builder get() {
        return new BookmarkedProjectsFragmentSubcomponentBuilder();
      }
    };
    this.savedDiyProjectsFragmentSubcomponentBuilderProvider =
        new oc.a_2<SavedDiyProjectsFragmentSubcomponent.Builder>() {
      @Override
      public SavedDiyProjectsFragmentSubcomponent.Builder get() {
        return new SavedDiyProjectsFragmentSubcomponentBuilder();
      }
    };
    // Must run first among the shared providers. The context factory below reads this field.
    this.applicationProvider = wb.d_2.a(applicationParam);
    // Needs applicationProvider assigned above. Every view-model injector in this file reads this
    // context.
    this.contextProvider = wb.b_2.a(ContextFactory.create(appModuleParam, this.applicationProvider));
    // Built from the context. It must come before retrofitProvider, which takes it as a second
    // argument.
    this.appPreferencesProvider = wb.b_2.a(SessionManagerProvider.create(this.contextProvider));
    // The only shared provider that depends on two others, contextProvider and
    // appPreferencesProvider.
    this.retrofitProvider = wb.b_2.a(UserSettingsViewModelProvider.create(this.contextProvider, appPreferencesProvider));
    // The remaining four depend only on contextProvider, so their order among themselves does not
    // matter.
    this.apiServiceProvider =
            wb.b_2.a(ContextHolderFactory.create(this.contextProvider));
    this.roomsServiceProvider =
            wb.b_2.a(ItemListViewModelProvider.create(this.contextProvider));
    this.schedulersProvider =
            wb.b_2.a(ServiceListViewModelProvider.create(this.contextProvider));
    this.inquiryServiceProvider =
            wb.b_2.a(TranslationViewModelProvider.create(this.contextProvider));
    this.locationServiceProvider =
            wb.b_2.a(SuggestionsViewModelProvider.create(this.contextProvider));
  }

  /**
   * Gives the app the activity dispatcher built from the shared class map. A new dispatcher is
   * made for each call.
   */
  private HomifyApp injectApplication(HomifyApp instance) {
    AppInjector.injectActivityInjector(instance, dispatchingActivityInjector());
    return instance;
  }

  /**
   * Fields are set before initialize(). It does not read them, but googleSignInClient() relies on
   * googleSignInModule afterwards.
   */
  private AppComponent(AppModule appModuleParam, GoogleSignInModule googleSignInModuleParam,
      Application applicationParam) {
    this.googleSignInModule = googleSignInModuleParam;
    this.application = applicationParam;
    initialize(appModuleParam, googleSignInModuleParam, applicationParam);
  }

  /**
   * Entry point for the app. Callers must pass an Application through application(...) before
   * build().
   */
  public static ApplicationComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Injects only the activity dispatcher into the app. Nothing else from the graph is set on it
   * here.
   */
  @Override
  public void inject(HomifyApp app) {
    injectApplication(app);
  }

  /**
   * Collects the Application before the graph is built. AppModule and GoogleSignInModule are
   * always created fresh in build() and cannot be supplied by callers.
   */
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public ApplicationComponent build() {
      // Checks that application(...) was called before the graph is created with it.
      wb.f_2.a(application, Application.class);
      // Each build() call yields an independent graph with its own shared providers.
      return new AppComponent(new AppModule(), new GoogleSignInModule(), application);
    }

    @Override
    public AppComponentBuilder application(Application application) {
      // The value passed is run through the same check used on every fragment and activity in the
      // builders below before it is stored.
      this.application = wb.f_2.b(application);
      return this;
    }
  }

  /**
   * Present so the dispatcher finds a factory for this fragment class. Dagger's dispatcher throws
   * when a class has none. Injection itself sets nothing.
   */
  private final class SavedDiyProjectsFragmentSubcomponentImpl implements SavedDiyProjectsFragmentSubcomponent {
    private SavedDiyProjectsFragmentSubcomponentImpl(SavedDiyProjectsFragment fragment) {}

    @Override
    public void inject(SavedDiyProjectsFragment fragment) {
      // Do nothing
    }
  }

  /**
   * Checks the fragment and returns a subcomponent. The fragment is not kept.
   */
  private final class SavedDiyProjectsFragmentSubcomponentBuilder implements SavedDiyProjectsFragmentSubcomponent.Builder {
    @Override
    public SavedDiyProjectsFragmentSubcomponent create(SavedDiyProjectsFragment fragment) {
      wb.f_2.b(fragment);
      return new SavedDiyProjectsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() leaves the fragment untouched.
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
      wb.f_2.b(fragment);
      return new BookmarkedProjectsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() leaves the fragment untouched.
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
      wb.f_2.b(fragment);
      return new BookmarkedProfessionalsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Gives the fragment a new FilterOptionsViewModel on each inject call. The view model is built
   * from the shared SuggestionsViewModel and SessionManager.
   */
  private final class SearchSuggestionsFragmentSubcomponentImpl implements SearchSuggestionsFragmentSubcomponent {
    /**
     * The arguments come from two shared providers, so every instance created here sees the same
     * SuggestionsViewModel and SessionManager.
     */
    private FilterOptionsViewModel filterOptionsViewModel() {
      return new FilterOptionsViewModel(locationServiceProvider.get(),
          appPreferencesProvider.get());
    }

    private SearchSuggestionsFragment injectFragment(SearchSuggestionsFragment instance) {
      SearchSuggestionsFragmentInjector.injectViewModel(instance, filterOptionsViewModel());
      return instance;
    }

    private SearchSuggestionsFragmentSubcomponentImpl(SearchSuggestionsFragment fragment) {}

    @Override
    public void inject(SearchSuggestionsFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class SearchSuggestionsFragmentSubcomponentBuilder implements SearchSuggestionsFragmentSubcomponent.Builder {
    @Override
    public SearchSuggestionsFragmentSubcomponent create(SearchSuggestionsFragment fragment) {
      wb.f_2.b(fragment);
      return new SearchSuggestionsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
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
      wb.f_2.b(fragment);
      return new IdeabookPhotosFragment2SubcomponentImpl(fragment);
    }
  }

  /**
   * Each inject call builds a new EditProfileViewModel. It gets its own UserProfileViewModel and
   * LoginViewModel, the SharedPreferenceHelper, and the shared ServiceListViewModel.
   */
  private final class EditProfileFragmentSubcomponentImpl implements EditProfileFragmentSubcomponent {
    /**
     * Argument order must match the EditProfileViewModel constructor: user profile, context,
     * preferences helper, login, service list.
     */
    private EditProfileViewModel viewModel() {
      return new EditProfileViewModel(userProfileViewModel(), contextProvider.get(),
          SharedPreferenceHelper.getInstance(), loginViewModel(), schedulersProvider.get());
    }

    /**
     * The view model is created without arguments, so context and session manager must be set here
     * before it is handed on.
     */
    private UserProfileViewModel injectUserProfile(UserProfileViewModel instance) {
      UserProfileContextInjector.injectContext(instance, contextProvider.get());
      UserProfileContextInjector.injectSession(instance, appPreferencesProvider.get());
      return instance;
    }

    private EditProfileFragment injectFragment(EditProfileFragment instance) {
      EditProfileFragmentInjector.injectViewModel(instance, viewModel());
      return instance;
    }

    /**
     * A LoginViewModel from this method has its own GoogleSignInClient, built on this call from
     * googleSignInClient().
     */
    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    private EditProfileFragmentSubcomponentImpl(EditProfileFragment fragment) {}

    private UserProfileViewModel userProfileViewModel() {
      return injectUserProfile(UserProfileViewModelProvider.newInstance());
    }

    private LoginViewModel loginViewModel() {
      return injectLoginViewModel(LoginViewModelFactory.newInstance());
    }

    @Override
    public void inject(EditProfileFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class EditProfileFragmentSubcomponentBuilder implements EditProfileFragmentSubcomponent.Builder {
    @Override
    public EditProfileFragmentSubcomponent create(EditProfileFragment fragment) {
      wb.f_2.b(fragment);
      return new EditProfileFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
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
      wb.f_2.b(fragment);
      return new ProfessionalProjectFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Gives the fragment a ConversationsViewModel backed by a new AlbumViewModel on each inject
   * call.
   */
  private final class ConversationsFragmentSubcomponentImpl implements ConversationsFragmentSubcomponent {
    private ConversationsFragment injectFragment(ConversationsFragment instance) {
      ConversationsFragmentInjector.injectViewModel(instance, viewModel());
      return instance;
    }

    /**
     * AlbumViewModel is built without arguments, so its context is only set here.
     */
    private AlbumViewModel injectAlbum(AlbumViewModel instance) {
      AlbumContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private ConversationsFragmentSubcomponentImpl(ConversationsFragment fragment) {}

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
      wb.f_2.b(fragment);
      return new ConversationsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Keeps the fragment and a new module so errorHandler() can build a handler tied to this
   * fragment instance.
   */
  private final class ProfileDialogFragmentSubcomponentImpl implements ProfileDialogFragmentSubcomponent {
    private final ProfileDialogFragment profileDialogFragment;

    private final ProfileDialogFragmentModule module;

    /**
     * A new handler is built on each call from the stored module and fragment.
     */
    private ErrorHandler errorHandler() {
      return ProfileDialogErrorHandlerFactory.provideErrorHandler(module, profileDialogFragment);
    }

    /**
     * Takes the shared UserSettingsViewModel and a LoginViewModel created for this call.
     */
    private ProfileSettingsViewModel viewModel() {
      return new ProfileSettingsViewModel(retrofitProvider.get(), loginViewModel());
    }

    /**
     * View model first, then error handler. Both are new objects for this inject call.
     */
    private ProfileDialogFragment injectFields(ProfileDialogFragment instance) {
      ProfileDialogFragmentInjector.injectViewModel(instance, viewModel());
      ProfileDialogFragmentInjector.injectErrorHandler(instance, errorHandler());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    private ProfileDialogFragmentSubcomponentImpl(
        ProfileDialogFragmentModule moduleParam, ProfileDialogFragment fragment) {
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
   * Creates a new ProfileDialogFragmentModule for every subcomponent, so modules are never shared
   * between fragments.
   */
  private final class ProfileDialogFragmentSubcomponentBuilder implements ProfileDialogFragmentSubcomponent.Builder {
    @Override
    public ProfileDialogFragmentSubcomponent create(ProfileDialogFragment fragment) {
      wb.f_2.b(fragment);
      return new ProfileDialogFragmentSubcomponentImpl(new ProfileDialogFragmentModule(), fragment);
    }
  }

  /**
   * Same wiring as the dialog variant: a ProfileSettingsViewModel plus an error handler bound to
   * this fragment instance.
   */
  private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
    private final ProfileFragment fragment;

    private final ProfileFragmentModule module;

    private ProfileSettingsViewModel viewModel() {
      return new ProfileSettingsViewModel(retrofitProvider.get(), loginViewModel());
    }

    private ProfileFragment injectFields(ProfileFragment instance) {
      ProfileFragmentInjector.injectViewModel(instance, viewModel());
      ProfileFragmentInjector.injectErrorHandler(instance, errorHandler());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    private ProfileFragmentSubcomponentImpl(ProfileFragmentModule moduleParam, ProfileFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private ErrorHandler errorHandler() {
      return ProfileErrorHandlerFactory.provideErrorHandler(module, fragment);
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
   * Creates a new ProfileFragmentModule for every subcomponent.
   */
  private final class ProfileFragmentSubcomponentBuilder implements ProfileFragmentSubcomponent.Builder {
    @Override
    public ProfileFragmentSubcomponent create(ProfileFragment fragment) {
      wb.f_2.b(fragment);
      return new ProfileFragmentSubcomponentImpl(new ProfileFragmentModule(), fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
   */
  private final class ContentFragmentSubcomponentImpl implements ContentFragmentSubcomponent {
    private ContentFragmentSubcomponentImpl(ContentFragment fragment) {}

    @Override
    public void inject(ContentFragment fragment) {
      // Do nothing
    }
  }

  private final class ContentFragmentSubcomponentBuilder implements ContentFragmentSubcomponent.Builder {
    @Override
    public ContentFragmentSubcomponent create(ContentFragment fragment) {
      wb.f_2.b(fragment);
      return new ContentFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Gives the fragment an EditMessageViewModel that needs only the shared SessionManager.
   */
  private final class EditMessageFragmentSubcomponentImpl implements EditMessageFragmentSubcomponent {
    private EditMessageViewModel viewModel() {
      return new EditMessageViewModel(appPreferencesProvider.get());
    }

    private EditMessageFragment injectFragment(EditMessageFragment instance) {
      EditMessageFragmentInjector.injectViewModel(instance, viewModel());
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
      wb.f_2.b(fragment);
      return new EditMessageFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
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
      wb.f_2.b(fragment);
      return new IdeabookListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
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
      wb.f_2.b(fragment);
      return new ProfessionalFilterFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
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
      wb.f_2.b(fragment);
      return new SavedArticlesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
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
      wb.f_2.b(fragment);
      return new MagazinesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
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
      wb.f_2.b(fragment);
      return new ProfessionalsResultsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered only so dispatch by class succeeds. inject() sets nothing.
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
      wb.f_2.b(fragment);
      return new ProfessionalsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Gives the fragment a SuggestionsListViewModel. It takes the shared SessionManager and a
   * SubmitViewModel made for this call.
   */
  private final class SuggestionsListFragmentSubcomponentImpl implements SuggestionsListFragmentSubcomponent {
    private SuggestionsListViewModel viewModel() {
      return new SuggestionsListViewModel(appPreferencesProvider.get(), tipsViewModel());
    }

    /**
     * SubmitViewModel is built without arguments, so its context must be set here.
     */
    private SubmitViewModel injectTips(SubmitViewModel instance) {
      SubmitContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private SuggestionsListFragment injectFragment(SuggestionsListFragment instance) {
      SuggestionsListFragmentInjector.injectViewModel(instance, viewModel());
      return instance;
    }

    private SuggestionsListFragmentSubcomponentImpl(SuggestionsListFragment fragment) {}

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
      wb.f_2.b(fragment);
      return new SuggestionsListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The MessagesViewModel is built from the Application field, the shared TranslationViewModel and
   * ServiceListViewModel, and a new AlbumViewModel. Its context is then set afterwards.
   */
  private final class MessagesFragmentSubcomponentImpl implements MessagesFragmentSubcomponent {
    /**
     * The factory result goes through injectViewModel before use, so the context field is set
     * before the fragment receives it.
     */
    private MessagesViewModel viewModel() {
      return injectViewModel(MessagesViewModelFactory.newInstance(application,
          inquiryServiceProvider.get(), albumViewModel(), schedulersProvider.get()));
    }

    private AlbumViewModel injectAlbum(AlbumViewModel instance) {
      AlbumContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private MessagesViewModel injectViewModel(MessagesViewModel instance) {
      MessagesViewModelInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private MessagesFragmentSubcomponentImpl(MessagesFragment fragment) {}

    private AlbumViewModel albumViewModel() {
      return injectAlbum(AlbumViewModelProvider.newInstance());
    }

    private MessagesFragment injectFragment(MessagesFragment instance) {
      MessagesFragmentInjector.injectViewModel(instance, viewModel());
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
      wb.f_2.b(fragment);
      return new MessagesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * SignInViewModel is assembled from new Ideabook, Login and Follow view models plus the shared
   * SessionManager and UserSettingsViewModel. The fragment also gets an error handler bound to
   * itself.
   */
  private final class SignInFragmentSubcomponentImpl implements SignInFragmentSubcomponent {
    private final SignInFragment fragment;

    private final SignInFragmentModule module;

    /**
     * Argument order must match the SignInViewModel constructor: ideabook, login, session manager,
     * user settings, follow.
     */
    private SignInViewModel signInPresenter() {
      return new SignInViewModel(ideabookViewModel(), loginViewModel(), appPreferencesProvider.get(),
          retrofitProvider.get(), followViewModel());
    }

    private IdeabookViewModel injectIdeabook(IdeabookViewModel instance) {
      IdeabookContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private FollowViewModel injectFollow(FollowViewModel instance) {
      FollowContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private SignInFragment injectFields(SignInFragment instance) {
      SignInFragmentInjector.injectViewModel(instance, signInPresenter());
      SignInFragmentInjector.injectErrorHandler(instance, errorHandler());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.setSession(instance, appPreferencesProvider.get());
      LoginViewModelInjector.setContext(instance, contextProvider.get());
      LoginViewModelInjector.setGoogleClient(instance, googleSignInClient());
      return instance;
    }

    private SignInFragmentSubcomponentImpl(SignInFragmentModule moduleParam, SignInFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private IdeabookViewModel ideabookViewModel() {
      return injectIdeabook(IdeabookViewModelProvider.newInstance());
    }

    private ErrorHandler errorHandler() {
      return SignInErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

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
   * Creates a new SignInFragmentModule for every subcomponent.
   */
  private final class SignInFragmentSubcomponentBuilder implements SignInFragmentSubcomponent.Builder {
    @Override
    public SignInFragmentSubcomponent create(SignInFragment signInFragment) {
      wb.f_2.b(signInFragment);
      return new SignInFragmentSubcomponentImpl(new SignInFragmentModule(), signInFragment);
    }
  }

  /**
   * ContactFormViewModel gets the same pieces as EditProfileViewModel, in a different order. The
   * fragment also gets an error handler bound to itself.
   */
  private final class ContactFormFragmentSubcomponentImpl implements ContactFormFragmentSubcomponent {
    private final ContactFormFragment fragment;

    private final ContactFormFragmentModule module;

    /**
     * Argument order must match the ContactFormViewModel constructor: user profile, preferences
     * helper, login, context, service list.
     */
    private ContactFormViewModel viewModel() {
      return new ContactFormViewModel(userProfileViewModel(), SharedPreferenceHelper.getInstance(),
          loginViewModel(), contextProvider.get(), schedulersProvider.get());
    }

    private ContactFormFragment injectFields(ContactFormFragment instance) {
      ContactFormFragmentInjector.injectViewModel(instance, viewModel());
      ContactFormFragmentInjector.injectErrorHandler(instance, errorHandler());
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

    private ContactFormFragmentSubcomponentImpl(ContactFormFragmentModule moduleParam,
        ContactFormFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private UserProfileViewModel userProfileViewModel() {
      return injectUserProfile(UserProfileViewModelProvider.newInstance());
    }

    private ErrorHandler errorHandler() {
      return ContactFormErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private LoginViewModel loginViewModel() {
      return injectLoginViewModel(LoginViewModelFactory.newInstance());
    }

    @Override
    public void inject(ContactFormFragment instance) {
      injectFields(instance);
    }
  }

  private final class ContactFormFragmentSubcomponentBuilder implements ContactFormFragmentSubcomponent.Builder {
    @Override
    public ContactFormFragmentSubcomponent create(ContactFormFragment fragment) {
      wb.f_2.b(fragment);
      return new ContactFormFragmentSubcomponentImpl(new ContactFormFragmentModule(), fragment);
    }
  }

  /**
   * Sets the error handler through the base-fragment injector, then the view model. Both are new
   * on each inject call.
   */
  private final class ProjectRoomsFragmentSubcomponentImpl implements ProjectRoomsFragmentSubcomponent {
    private final ProjectRoomsFragment fragment;

    private final ProjectRoomsFragmentModule module;

    private ErrorHandler errorHandler() {
      return ProjectRoomsErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private PhotoViewModel injectPhoto(PhotoViewModel instance) {
      PhotoContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    /**
     * The error handler goes through BaseFragmentInjector, which suggests the field sits in a
     * shared base type. The view model goes through the class's own injector.
     */
    private ProjectRoomsFragment injectFields(ProjectRoomsFragment instance) {
      BaseFragmentInjector.injectErrorHandler(instance, errorHandler());
      ProjectRoomsFragmentInjector.injectViewModel(instance, galleryViewModel());
      return instance;
    }

    private ProjectRoomsFragmentSubcomponentImpl(ProjectRoomsFragmentModule moduleParam,
        ProjectRoomsFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private ProjectRoomsViewModel galleryViewModel() {
      return new ProjectRoomsViewModel(photoViewModel());
    }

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
      wb.f_2.b(fragment);
      return new ProjectRoomsFragmentSubcomponentImpl(new ProjectRoomsFragmentModule(), fragment);
    }
  }

  /**
   * Sets only the error handler, built from a new module and this fragment.
   */
  private final class RoomsResultFragmentSubcomponentImpl implements RoomsResultFragmentSubcomponent {
    private final RoomsResultFragment fragment;

    private final RoomsResultFragmentModule module;

    private RoomsResultFragmentSubcomponentImpl(RoomsResultFragmentModule moduleParam,
        RoomsResultFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private ErrorHandler errorHandler() {
      return RoomsResultErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private RoomsResultFragment injectFields(RoomsResultFragment instance) {
      BaseFragmentInjector.injectErrorHandler(instance, errorHandler());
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
      wb.f_2.b(fragment);
      return new RoomsResultFragmentSubcomponentImpl(new RoomsResultFragmentModule(), fragment);
    }
  }

  /**
   * Sets only the error handler, built from a new module and this fragment.
   */
  private final class RoomListFragmentSubcomponentImpl implements RoomListFragmentSubcomponent {
    private final RoomListFragment fragment;

    private final RoomListFragmentModule module;

    private RoomListFragmentSubcomponentImpl(RoomListFragmentModule moduleParam,
        RoomListFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.module = moduleParam;
    }

    private ErrorHandler errorHandler() {
      return RoomListErrorHandlerFactory.provideErrorHandler(module, fragment);
    }

    private RoomListFragment injectFields(RoomListFragment instance) {
      BaseFragmentInjector.injectErrorHandler(instance, errorHandler());
      return instance;
    }

    @Override
    public void inject(RoomListFragment instance) {
      injectFields(instance);
    }
  }

  private final class RoomListFragmentSubcomponentBuilder implements RoomListFragmentSubcomponent.Builder {
    @Override
    public RoomListFragmentSubcomponent create(RoomListFragment fragment) {
      wb.f_2.b(fragment);
      return new RoomListFragmentSubcomponentImpl(new RoomListFragmentModule(), fragment);
    }
  }

  /**
   * Activity subcomponents all follow this shape. Two dispatchers are built from the shared class
   * map, one for support-library fragments and one for framework fragments, and both are set on
   * the activity. That is how fragments hosted by the activity reach their own subcomponents.
   */
  private final class DiyChooseCategoryActivitySubcomponentImpl implements DiyChooseCategoryActivitySubcomponent {
    /**
     * A new dispatcher on each call. Fragment classes missing from activityInjectorMap() cannot be
     * injected through it.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Same map as fragmentInjector(), typed for android.app.Fragment.
     */
    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DiyChooseCategoryActivity injectActivity(DiyChooseCategoryActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      return instance;
    }

    private DiyChooseCategoryActivitySubcomponentImpl(DiyChooseCategoryActivity activity) {}

    @Override
    public void inject(DiyChooseCategoryActivity activity) {
      injectActivity(activity);
    }
  }

  private final class DiyChooseCategoryActivitySubcomponentBuilder implements DiyChooseCategoryActivitySubcomponent.Builder {
    @Override
    public DiyChooseCategoryActivitySubcomponent create(DiyChooseCategoryActivity activity) {
      wb.f_2.b(activity);
      return new DiyChooseCategoryActivitySubcomponentImpl(activity);
    }
  }

  private final class DiyCreateQuestionActivitySubcomponentImpl implements DiyCreateQuestionActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DiyCreateQuestionActivity injectActivity(DiyCreateQuestionActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new DiyCreateQuestionActivitySubcomponentImpl(activity);
    }
  }

  private final class FullImageViewActivitySubcomponentImpl implements FullImageViewActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private FullImageViewActivity injectActivity(FullImageViewActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new FullImageViewActivitySubcomponentImpl(activity);
    }
  }

  private final class DiyQuestionActivitySubcomponentImpl implements DiyQuestionActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DiyQuestionActivity injectActivity(DiyQuestionActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new DiyQuestionActivitySubcomponentImpl(activity);
    }
  }

  private final class DiyProjectActivitySubcomponentImpl implements DiyProjectActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DiyProjectActivity injectActivity(DiyProjectActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new DiyProjectActivitySubcomponentImpl(activity);
    }
  }

  private final class BookmarkActivitySubcomponentImpl implements BookmarkActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private BookmarkActivity injectActivity(BookmarkActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new BookmarkActivitySubcomponentImpl(activity);
    }
  }

  private final class SelectInquireRequestActivitySubcomponentImpl implements SelectInquireRequestActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private SelectInquireRequestActivity injectActivity(SelectInquireRequestActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new SelectInquireRequestActivitySubcomponentImpl(activity);
    }
  }

  private final class FCInquireDetailsActivitySubcomponentImpl implements FCInquireDetailsActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private FCInquireDetailsActivity injectActivity(FCInquireDetailsActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new FCInquireDetailsActivitySubcomponentImpl(activity);
    }
  }

  private final class MyInquireRequestActivitySubcomponentImpl implements MyInquireRequestActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private MyInquireRequestActivity injectActivity(MyInquireRequestActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new MyInquireRequestActivitySubcomponentImpl(activity);
    }
  }

  private final class FreeConsultationActivitySubcomponentImpl implements FreeConsultationActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private FreeConsultationActivity injectActivity(FreeConsultationActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new FreeConsultationActivitySubcomponentImpl(activity);
    }
  }

  private final class DiyCategoriesFilterActivitySubcomponentImpl implements DiyCategoriesFilterActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DiyCategoriesFilterActivity injectActivity(DiyCategoriesFilterActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new DiyCategoriesFilterActivitySubcomponentImpl(activity);
    }
  }

  private final class MagazinesFilterActivitySubcomponentImpl implements MagazinesFilterActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private MagazinesFilterActivity injectActivity(MagazinesFilterActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new MagazinesFilterActivitySubcomponentImpl(activity);
    }
  }

  private final class ProfessionalsFilterActivitySubcomponentImpl implements ProfessionalsFilterActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private ProfessionalsFilterActivity injectActivity(ProfessionalsFilterActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new ProfessionalsFilterActivitySubcomponentImpl(activity);
    }
  }

  private final class RoomsFilterActivitySubcomponentImpl implements RoomsFilterActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private RoomsFilterActivity injectActivity(RoomsFilterActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new RoomsFilterActivitySubcomponentImpl(activity);
    }
  }

  private final class ErrorActivitySubcomponentImpl implements ErrorActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private ErrorActivity injectActivity(ErrorActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new ErrorActivitySubcomponentImpl(activity);
    }
  }

  private final class SavedProjectActivitySubcomponentImpl implements SavedProjectActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private SavedProjectActivity injectActivity(SavedProjectActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new SavedProjectActivitySubcomponentImpl(activity);
    }
  }

  private final class SavedDiyProjectActivitySubcomponentImpl implements SavedDiyProjectActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private SavedDiyProjectActivity injectActivity(SavedDiyProjectActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new SavedDiyProjectActivitySubcomponentImpl(activity);
    }
  }

  private final class SavedProfessionalActivitySubcomponentImpl implements SavedProfessionalActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private SavedProfessionalActivity injectActivity(SavedProfessionalActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new SavedProfessionalActivitySubcomponentImpl(activity);
    }
  }

  private final class SavedArticlesActivitySubcomponentImpl implements SavedArticlesActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private SavedArticlesActivity injectActivity(SavedArticlesActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new SavedArticlesActivitySubcomponentImpl(activity);
    }
  }

  private final class FilterLocationActivitySubcomponentImpl implements FilterLocationActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private FilterLocationActivity injectActivity(FilterLocationActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new FilterLocationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Besides the two fragment dispatchers, this activity gets an IdeabookPhotosViewModel wrapping a
   * new IdeabookViewModel.
   */
  private final class IdeaBookGalleryActivitySubcomponentImpl implements IdeaBookGalleryActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private IdeaBookGalleryActivity injectActivity(IdeaBookGalleryActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      // Runs after the dispatchers are set, through GalleryActivityInjector rather than an
      // injector named for this class.
      GalleryActivityInjector.injectViewModel(instance, photoPresenter());
      return instance;
    }

    private IdeabookViewModel injectIdeabook(IdeabookViewModel instance) {
      IdeabookContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private IdeaBookGalleryActivitySubcomponentImpl(IdeaBookGalleryActivity activity) {}

    private IdeabookPhotosViewModel photoPresenter() {
      return new IdeabookPhotosViewModel(ideabookViewModel());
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
      wb.f_2.b(activity);
      return new IdeaBookGalleryActivitySubcomponentImpl(activity);
    }
  }

  private final class IdeabookOverviewActivitySubcomponentImpl implements IdeabookOverviewActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private IdeabookOverviewActivity injectActivity(IdeabookOverviewActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new IdeabookOverviewActivitySubcomponentImpl(activity);
    }
  }

  private final class AttachmentsActivitySubcomponentImpl implements AttachmentsActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private AttachmentsActivity injectActivity(AttachmentsActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new AttachmentsActivitySubcomponentImpl(activity);
    }
  }

  private final class EditProfileActivitySubcomponentImpl implements EditProfileActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private EditProfileActivity injectActivity(EditProfileActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new EditProfileActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a NotificationsSettingsViewModel built from a new FollowViewModel and the shared
   * SessionManager.
   */
  private final class NotificationsSettingsActivitySubcomponentImpl implements NotificationsSettingsActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private NotificationsSettingsViewModel notificationsSettingsPresenter() {
      return new NotificationsSettingsViewModel(settingsViewModel(), appPreferencesProvider.get());
    }

    private FollowViewModel injectFollow(FollowViewModel instance) {
      FollowContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private NotificationsSettingsActivity injectActivity(NotificationsSettingsActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      NotificationsSettingsActivityInjector.injectViewModel(instance, notificationsSettingsPresenter());
      return instance;
    }

    private NotificationsSettingsActivitySubcomponentImpl(NotificationsSettingsActivity activity) {}

    /**
     * Despite its name, this returns a FollowViewModel, which is the type
     * NotificationsSettingsViewModel takes first.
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
      wb.f_2.b(activity);
      return new NotificationsSettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class CountrySelectionActivitySubcomponentImpl implements CountrySelectionActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private CountrySelectionActivity injectActivity(CountrySelectionActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new CountrySelectionActivitySubcomponentImpl(activity);
    }
  }

  private final class ArticleActivitySubcomponentImpl implements ArticleActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private ArticleActivity injectActivity(ArticleActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new ArticleActivitySubcomponentImpl(activity);
    }
  }

  private final class ProjectInfoActivitySubcomponentImpl implements ProjectInfoActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private ProjectInfoActivity injectActivity(ProjectInfoActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new ProjectInfoActivitySubcomponentImpl(activity);
    }
  }

  private final class ProfessionalInfoActivitySubcomponentImpl implements ProfessionalInfoActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private ProfessionalInfoActivity injectActivity(ProfessionalInfoActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new ProfessionalInfoActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The only extra field set on this activity is the shared SessionManager instance.
   */
  private final class SearchActivitySubcomponentImpl implements SearchActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private SearchActivity injectActivity(SearchActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new SearchActivitySubcomponentImpl(activity);
    }
  }

  private final class DistributedMessageActivitySubcomponentImpl implements DistributedMessageActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DistributedMessageActivity injectActivity(DistributedMessageActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new DistributedMessageActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a RoomInfoViewModel built from the shared ItemListViewModel and a new ResourceProvider.
   */
  private final class RoomInfoActivitySubcomponentImpl implements RoomInfoActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private RoomInfoViewModel viewModel() {
      return new RoomInfoViewModel(roomsServiceProvider.get(), roomViewModel());
    }

    private ResourceProvider injectRoom(ResourceProvider instance) {
      DefaultStateInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private RoomInfoActivity injectActivity(RoomInfoActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      RoomInfoActivityInjector.injectViewModel(instance, viewModel());
      return instance;
    }

    private RoomInfoActivitySubcomponentImpl(RoomInfoActivity activity) {}

    private ResourceProvider roomViewModel() {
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
      wb.f_2.b(activity);
      return new RoomInfoActivitySubcomponentImpl(activity);
    }
  }

  private final class ConversationsActivitySubcomponentImpl implements ConversationsActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private ConversationsActivity injectActivity(ConversationsActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new ConversationsActivitySubcomponentImpl(activity);
    }
  }

  private final class TutorialsActivitySubcomponentImpl implements TutorialsActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private TutorialsActivity injectActivity(TutorialsActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new TutorialsActivitySubcomponentImpl(activity);
    }
  }

  private final class NotLoggedInActivitySubcomponentImpl implements NotLoggedInActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private NotLoggedInActivity injectActivity(NotLoggedInActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new NotLoggedInActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a LocationViewModel built from the shared SearchViewModel held in apiServiceProvider.
   */
  private final class LocationActivitySubcomponentImpl implements LocationActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private LocationActivity injectActivity(LocationActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      LocationActivityInjector.injectViewModel(instance, locationViewModel());
      return instance;
    }

    private LocationActivitySubcomponentImpl(LocationActivity activity) {}

    private LocationViewModel locationViewModel() {
      return new LocationViewModel(apiServiceProvider.get());
    }

    @Override
    public void inject(LocationActivity activity) {
      injectActivity(activity);
    }
  }

  private final class LocationActivitySubcomponentBuilder implements LocationActivitySubcomponent.Builder {
    @Override
    public LocationActivitySubcomponent create(LocationActivity activity) {
      wb.f_2.b(activity);
      return new LocationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a DialingCodeViewModel wrapping a UserProfileViewModel whose context and session manager
   * are set here.
   */
  private final class DialingCodeActivitySubcomponentImpl implements DialingCodeActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private UserProfileViewModel injectUserProfile(UserProfileViewModel instance) {
      UserProfileContextInjector.injectContext(instance, contextProvider.get());
      UserProfileContextInjector.injectSession(instance, appPreferencesProvider.get());
      return instance;
    }

    private DialingCodeActivity injectActivity(DialingCodeActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      DialingCodeActivityInjector.injectViewModel(instance, dialingCodePresenter());
      return instance;
    }

    private DialingCodeActivitySubcomponentImpl(DialingCodeActivity activity) {}

    private UserProfileViewModel userProfileViewModel() {
      return injectUserProfile(UserProfileViewModelProvider.newInstance());
    }

    private DialingCodeViewModel dialingCodePresenter() {
      return new DialingCodeViewModel(userProfileViewModel());
    }

    @Override
    public void inject(DialingCodeActivity activity) {
      injectActivity(activity);
    }
  }

  private final class DialingCodeActivitySubcomponentBuilder implements DialingCodeActivitySubcomponent.Builder {
    @Override
    public DialingCodeActivitySubcomponent create(DialingCodeActivity activity) {
      wb.f_2.b(activity);
      return new DialingCodeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds a RoomGalleryViewModel from a new ProfessionalsViewModel and a new PhotoViewModel, each
   * with context set before use.
   */
  private final class RoomGalleryActivitySubcomponentImpl implements RoomGalleryActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private RoomGalleryActivity injectActivity(RoomGalleryActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      RoomGalleryActivityInjector.injectViewModel(instance, galleryViewModel());
      return instance;
    }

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
     * Argument order must match the RoomGalleryViewModel constructor: professionals first, then
     * photo.
     */
    private RoomGalleryViewModel galleryViewModel() {
      return new RoomGalleryViewModel(professionalsViewModel(), photoViewModel());
    }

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
      wb.f_2.b(activity);
      return new RoomGalleryActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Gives this activity a ConversationsViewModel built the same way as for ConversationsFragment,
   * through a new AlbumViewModel.
   */
  private final class MessagesActivitySubcomponentImpl implements MessagesActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private AlbumViewModel injectAlbum(AlbumViewModel instance) {
      AlbumContextInjector.injectContext(instance, contextProvider.get());
      return instance;
    }

    private MessagesActivity injectActivity(MessagesActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      MessagesActivityInjector.injectViewModel(instance, conversationsViewModel());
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
      wb.f_2.b(activity);
      return new MessagesActivitySubcomponentImpl(activity);
    }
  }

  private final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private HomeActivity injectActivity(HomeActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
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
      wb.f_2.b(activity);
      return new HomeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The only subcomponent with its own providers. They are set up in its initialize() from the
   * activity passed to create and a new SplashActivityModule.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private oc.a_2<SplashActivity> activityProvider;

    private oc.a_2<DeepLinkHandler> deepLinkHandlerProvider;

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.a(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Combines the shared UserSettingsViewModel, a new AppErrorHandler and the shared
     * SessionManager.
     */
    private SplashViewModel viewModel() {
      return new SplashViewModel(retrofitProvider.get(), appErrorHandler(), appPreferencesProvider.get());
    }

    /**
     * activityProvider must be assigned before deepLinkHandlerProvider, whose factory reads it.
     */
    private void initialize(
        final SplashActivityModule modulePar, final SplashActivity activity) {
      this.activityProvider = wb.d_2.a(activity);
      this.deepLinkHandlerProvider =
          wb.b_2.a(SplashDeepLinkHandlerFactory.create(modulePar, activityProvider));
    }

    /**
     * The deep link handler comes from this subcomponent's provider, not from the root graph.
     */
    private SplashActivity injectActivity(SplashActivity instance) {
      vb.c_2.b(instance, fragmentInjector());
      vb.c_2.a(instance, frameworkFragmentInjector());
      SplashActivityInjector.injectViewModel(instance, viewModel());
      SplashActivityInjector.injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
      return instance;
    }

    private SplashActivitySubcomponentImpl(
        SplashActivityModule moduleParam, SplashActivity activity) {
      initialize(moduleParam, activity);
    }

    private AppErrorHandler appErrorHandler() {
      return new AppErrorHandler(contextProvider.get());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Creates a new SplashActivityModule for every subcomponent, so the deep link handler is tied to
   * the activity given here.
   */
  private final class SplashActivitySubcomponentBuilder implements SplashActivitySubcomponent.Builder {
    @Override
    public SplashActivitySubcomponent create(SplashActivity activity) {
      wb.f_2.b(activity);
      return new SplashActivitySubcomponentImpl(new SplashActivityModule(), activity);
    }
  }
}
