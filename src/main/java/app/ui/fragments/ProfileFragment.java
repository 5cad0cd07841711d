/*
 * Shows the account screen: a signed-in view with the avatar, name, email, bookmarks, inquiries
 * and a Google reviews switch, or a signed-out view with a sign-up entry. Both views also offer
 * links to legal pages, support, country choice and notification settings. initViews looks up the
 * views once. refreshProfile then decides whether the country catalog must be fetched first or
 * whether bindProfile can fill the views right away from the user and country stored in
 * SharedPreferenceHelper. Catalog, login, session and profile LiveData from the two view models
 * all lead back to refreshProfile, so each change re-runs that decision. The injected
 * profileViewModel and presenter must be set in onAttach before initViews and onViewReady use
 * them.
 */
package app.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsFacade;
import app.base.BaseFragment;
import app.callbacks.BookmarksCallback;
import app.callbacks.InquiryCallback;
import app.callbacks.ProfileCallback;
import callbacks.SignOutCallback;
import app.contracts.NotLoggedInContract;
import app.error.ErrorHandler;
import logging.AppLogger;
import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;
import app.util.SharedPreferenceHelper;
import app.viewmodel2.ListViewModel;
import app.viewmodel2.ProfileSettingsViewModel;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Country;
import com.online.homify.model.User;
import com.online.homify.model.UserAccount;
import com.online.homify.views.activities.CountrySelectionActivity;
import com.online.homify.views.activities.EditProfileActivity;
import com.online.homify.views.activities.NotificationsSettingsActivity;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

/**
 * onClick handles taps on the rows and frames, and onCheckedChanged receives changes of the Google
 * reviews switch.
 */
public class ProfileFragment extends BaseFragment<ViewDataBinding> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Package-private so ProfileFragmentBinder can assign it. It is set during
     * AndroidSupportInjection.inject in onAttach and must not be null by initViews.
     */
    ProfileSettingsViewModel profileViewModel;
    /**
     * Error handler passed to observeError in initViews; ProfileFragmentBinder assigns it, as it
     * does profileViewModel.
     */
    ErrorHandler presenter;

    /**
     * Obtained from the host activity's ViewModelProvider in onAttach, so its profile state is
     * shared with the activity and other fragments it hosts.
     */
    private ListViewModel sessionViewModel;
    /**
     * The host callbacks are set in onAttach only when the host activity implements each
     * interface; otherwise they stay null and the matching action is skipped.
     */
    private SignOutCallback signOutListener = null;
    private ProfileCallback profileListener = null;
    private InquiryCallback inquiryListener;
    private BookmarksCallback bookmarksListener;

    private TextView titleView, signOutButton;
    private Button editProfileButton;
    private TextView emailView, nameView;
    private TextView versionView;
    private ImageView avatarView;
    private ImageView flagView;
    private ImageView bookmarkBadgeView;
    /**
     * Read from a boolean resource in initViews; onClick unboxes it, so initViews must have run
     * before a country tap.
     */
    private Boolean isTablet;
    private FrameLayout signUpFrame, inquireRequestsFrame, bookmarksFrame;

    private RelativeLayout googleReviewsRow;
    private TextView googleReviewsText;
    private Switch googleReviewsSwitch;
    private FrameLayout showReviewsFrame;

    /**
     * Fills the views from stored data only and starts no request. A stored User selects the
     * signed-in branch and a null User the signed-out branch. Most views are null-checked before
     * use, but the Google reviews row is not, so initViews must have found it.
     */
    public void bindProfile() {
        try {
            if (this.flagView != null) {
                // Glide.with throws IllegalArgumentException for a destroyed activity; that case
                // is caught and logged here and again for the avatar, so binding goes on with the
                // remaining views.
                Country country = SharedPreferenceHelper.getInstance().getCountryLanguage(getContext());
                if (country != null) {
                    Glide.with(this)
                            .load(country.getIconUrl())
                            .apply(ImageConfig.flagOptions)
                            .into(this.flagView);
                }
            }
        } catch (IllegalArgumentException exception) {
            AppLogger.tag("ProfileFragment").error(new Throwable("activity is dead, glide cannot load anymore", exception));
        }

        // Signed-in state is decided only by whether a User is stored, not by any view model
        // value.
        final User currentUser = SharedPreferenceHelper.getInstance().getUser(getBaseActivity());
        if (currentUser != null) {
            if (avatarView != null) {
                if (currentUser.getAvatar() != null) {
                    try {
                        // The avatar URL is built at the avatar size for this context before Glide
                        // loads it.
                        Glide.with(avatarView.getContext())
                                .load(new ImageUrlTransformer
                                        .ImageUrlBuilder(currentUser.getAvatar(), ImageConfig.ImageType.AVATAR)
                                        .withAvatarSize(getContext())
                                        .build())
                                .apply(ImageConfig.AVATAR_OPTIONS)
                                .into(avatarView);
                    } catch (IllegalArgumentException exception) {
                        AppLogger.tag("ProfileFragment").error(new Throwable("activity is dead, glide cannot load anymore", exception));
                    }
                }
            }

            if (emailView != null) {
                emailView.setText(currentUser.getEmail());
                emailView.setVisibility(View.VISIBLE);
            }

            if (nameView != null) {
                // First and last name are joined with one space. With both empty, the result is a
                // single space, which trim reduces to nothing, so the else branch shows the email
                // instead. A null part is formatted as the text "null" and counts as non-empty.
                String userName  = String.format("%s %s", currentUser.getFirstName(), currentUser.getLastName());
                if (!userName.trim().isEmpty()) {
                    AppLogger.tag("ProfileFragment").debug("setProfileInfo: %s", userName);
                    nameView.setText(userName);
                    nameView.setVisibility(View.VISIBLE);
                } else {
                    // Shows the part of the email before "@": for a local part "ana", "ana" is
                    // shown. This branch leaves nameView's visibility unchanged.
                    nameView.setText(currentUser.getEmail().substring(0,currentUser.getEmail().indexOf("@")));
                }
            }

            if (signUpFrame != null) {
                signUpFrame.setVisibility(View.GONE);
            }

            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }

            if (inquireRequestsFrame != null) {
                if (ImageConfig.isInquiryEnabled()) {
                    inquireRequestsFrame.setVisibility(View.VISIBLE);
                } else {
                    inquireRequestsFrame.setVisibility(View.GONE);
                }
            }

            if (bookmarksFrame != null) {
                bookmarksFrame.setVisibility(View.VISIBLE);
                if (bookmarkBadgeView != null) {
                    // The badge shows only while HomifyApp.pendingCount is positive; onSignedOut
                    // resets the count to 0.
                    bookmarkBadgeView.setVisibility(HomifyApp.pendingCount > 0 ? View.VISIBLE : View.GONE);
                }
            }

            // Shown only to users who are neither "Professional" nor premium. This branch never
            // hides the button, so it keeps any visibility set earlier.
            if (editProfileButton != null && !currentUser.getUserType().equals("Professional") && !currentUser.isPremium()) {
                editProfileButton.setVisibility(View.VISIBLE);
            }

            if (signOutButton != null) {
                signOutButton.setVisibility(View.VISIBLE);
            }

            // The row appears only for "Professional" users while the feature flag is on. Premium
            // professionals get the switch alone; others also see the frame whose tap explains
            // that the feature needs premium.
            if (ImageConfig.isGoogleReviewsEnabled() && currentUser.getUserType().equals("Professional")) {
                googleReviewsRow.setVisibility(View.VISIBLE);
                if (currentUser.isPremium()) {
                    showReviewsFrame.setVisibility(View.GONE);
                } else {
                    showReviewsFrame.setVisibility(View.VISIBLE);

                }
                // The listener is detached while setChecked applies the stored value, so binding
                // does not fire onCheckedChanged and save the profile again.
                googleReviewsSwitch.setOnCheckedChangeListener(null);
                googleReviewsSwitch.setChecked(currentUser.isGoogleReview());
                googleReviewsSwitch.setOnCheckedChangeListener(this);
            } else {
                googleReviewsRow.setVisibility(View.GONE);
            }
        } else {
            // Signed-out branch: every account item is hidden, the sign-up frame is shown and the
            // avatar is reset to the placeholder drawable.
            if (emailView != null) {
                emailView.setVisibility(View.GONE);
            }

            if (nameView != null) {
                nameView.setVisibility(View.GONE);
            }


            if (signUpFrame != null) {
                signUpFrame.setVisibility(View.VISIBLE);
            }
            if (editProfileButton != null) {
                editProfileButton.setVisibility(View.GONE);
            }

            if (inquireRequestsFrame != null) {
                inquireRequestsFrame.setVisibility(View.GONE);
            }

            if (bookmarksFrame != null) {
                bookmarksFrame.setVisibility(View.GONE);
            }

            if (signOutButton != null) {
                signOutButton.setVisibility(View.GONE);
            }

            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }

            if (avatarView != null) {
                avatarView.setImageResource(R.drawable.avatar_placeholder);
            }

            googleReviewsRow.setVisibility(View.GONE);
        }

        // isAdded guards getResources, which throws when the fragment is not attached to a
        // context.
        if (this.versionView != null && isAdded()) {
            versionView.setText(getResources().getString(R.string.version, "2.37.0"));
        }
    }

    /**
     * Dispatches on the tapped view's id and returns early when detached, since every branch needs
     * a context. The sign-out and edit-profile ids have no branch here; onViewReady gives those
     * views their own listeners.
     */
    @Override
    public void onClick(View view) {
        if (getContext() == null) return;

        if (view.getId() == R.id.button_sign_up_in_fl) {
            if (signUpLauncher != null) {
                // The launcher's result is handled by the callback registered in onAttach, which
                // refreshes the profile only when login succeeded.
                signUpLauncher.launch(Boolean.FALSE);
            }
        } else if (view.getId() == R.id.button_change_country) {
            // Phones open a full country-selection activity, and tablets show the same choice as a
            // dialog fragment.
            if (!isTablet) {
                startActivity(new Intent(getContext(), CountrySelectionActivity.class));
            } else {
                if (getActivity() != null) {
                    CountrySelectionFragment dialogFragment = CountrySelectionFragment.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "ProfileFragment");
                }
            }
        } else if (view.getId() == R.id.button_notifications) {
            startActivity(new Intent(getContext(), NotificationsSettingsActivity.class));
        } else if (view.getId() == R.id.textImprint) {
            HelperFunctions.openCustomTab(getContext(), HelperFunctions.buildWebUrl(getContext(), "/imprint"));
        } else if (view.getId() == R.id.textTermsandcondition) {
            HelperFunctions.openCustomTab(getContext(), HelperFunctions.buildWebUrl(getContext(), "/terms_for_users"));
        } else if (view.getId() == R.id.textPrivacyPolicy) {
            HelperFunctions.openCustomTab(getContext(), HelperFunctions.buildWebUrl(getContext(), "/privacy"));
        } else if (view.getId() == R.id.textHelpandsupport) {
            // A support URL stored with the catalog takes priority, and the fixed help-center URL
            // is used only when none is stored.
            final String customSupport = SharedPreferenceHelper.getInstance().getHelpAndSupport(getContext());
            if (customSupport != null) {
                HelperFunctions.openCustomTab(getContext(), customSupport);
            } else {
                HelperFunctions.openCustomTab(getContext(), "https://support.example/hc/en-us");
            }
        } else if (view.getId() == R.id.fl_my_inquire_requests) {
            if (inquiryListener != null) {
                inquiryListener.openInquireRequests();
            }
        } else if (view.getId() == R.id.fl_my_bookmarks) {
            if (bookmarksListener != null) {
                bookmarksListener.openBookmarks();
            }
        } else if (view.getId() == R.id.tv_google_reviews) {
            // Tapping the reviews label triggers the same save that a switch toggle does.
            profileViewModel.saveProfileWithCoordinates(getContext());
        } else if (view.getId() == R.id.fl_show_reviews_message) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.google_reviews_for_premium)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        }

    }

    /**
     * Refreshing on every resume makes the screen show current stored data after returning from
     * sign-up, profile editing, country or notification settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshProfile();
    }

    private ActivityResultLauncher<Boolean> signUpLauncher = null;

    /**
     * Injection runs first so that profileViewModel exists before the launcher callback or
     * initViews uses it. The launcher is registered here because registerForActivityResult may
     * only be called before the fragment is created.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        signUpLauncher = registerForActivityResult(new NotLoggedInContract(), isLoggedIn -> {
            if (isLoggedIn) {
                profileViewModel.refreshProfile();
            }
        });
        super.onAttach(context);
        // getActivity is non-null here because super.onAttach has already attached the fragment.
        sessionViewModel = new ViewModelProvider(getActivity()).get(ListViewModel.class);
        if (context instanceof ProfileCallback) {
            profileListener = (ProfileCallback) context;
        }
        if (context instanceof SignOutCallback) {
            signOutListener = (SignOutCallback) context;
        }
        if (context instanceof InquiryCallback) {
            inquiryListener = (InquiryCallback) context;
        }
        if (context instanceof BookmarksCallback) {
            bookmarksListener = (BookmarksCallback) context;
        }
    }

    /**
     * Records the stored user in analytics, then starts observing navigation events. The cleanup
     * in onSignedOut runs only when that LiveData emits, and each call adds another observer tied
     * to the view lifecycle.
     */
    public void signOut() {
        User userInfo = SharedPreferenceHelper.getInstance().getUser(getContext());
        if (userInfo != null) {
            AnalyticsFacade.INSTANCE.trackAuthorUnfollow(userInfo);
        }

        profileViewModel.getNavigationEvents().observe(getViewLifecycleOwner(), type -> onSignedOut(type));
    }

    /**
     * The analytics event is sent only when the stored account has an id, but the edit screen
     * opens in every case.
     */
    public void openEditProfile() {
        String userId = null;
        UserAccount userInfo = SharedPreferenceHelper.getInstance().getUser(getContext());
        if (userInfo != null) {
            userId = userInfo.getId();
        }
        if (userId != null) {
            AnalyticsFacade.INSTANCE.trackAuthorBio(userId);
        }

        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initBinding(LayoutInflater inflater, ViewGroup container) {
        viewModel = profileViewModel;
    }

    @Override
    protected void initViews() {
        viewModel = profileViewModel;
        observeError(presenter);

        FrameLayout textHelpandsupport = (FrameLayout) findViewCached(R.id.textHelpandsupport);
        FrameLayout textImprint = (FrameLayout) findViewCached(R.id.textImprint);
        FrameLayout textTermsandcondition = (FrameLayout) findViewCached(R.id.textTermsandcondition);
        FrameLayout textPrivacyPolicy = (FrameLayout) findViewCached(R.id.textPrivacyPolicy);
        RelativeLayout buttonChangeCountry = (RelativeLayout) findViewCached(R.id.button_change_country);
        RelativeLayout buttonNotifications = (RelativeLayout) findViewCached(R.id.button_notifications);
        titleView = (TextView) findViewCached(R.id.title);

        googleReviewsRow = (RelativeLayout) findViewCached(R.id.rl_google_reviews);
        googleReviewsText = (TextView) findViewCached(R.id.tv_google_reviews);
        googleReviewsSwitch = (Switch) findViewCached(R.id.switch_google_reviews);

        showReviewsFrame = (FrameLayout) findViewCached(R.id.fl_show_reviews_message);

        flagView = (ImageView) findViewCached(R.id.flag_current_country);
        signUpFrame = (FrameLayout) findViewCached(R.id.button_sign_up_in_fl);
        inquireRequestsFrame = (FrameLayout) findViewCached(R.id.fl_my_inquire_requests);
        bookmarksFrame = (FrameLayout) findViewCached(R.id.fl_my_bookmarks);
        bookmarkBadgeView = (ImageView) findViewCached(R.id.img_bookmark_badge);
        editProfileButton = (Button) findViewCached(R.id.edit_profile);
        versionView = (TextView) findViewCached(R.id.version);
        signOutButton = (TextView) findViewCached(R.id.btn_sign_out);
        avatarView = (ImageView) findViewCached(R.id.avatar);
        emailView = (TextView) findViewCached(R.id.textEmail);
        nameView = (TextView) findViewCached(R.id.textName);
        isTablet = getActivity().getResources().getBoolean(R.bool.isTablet);

        textHelpandsupport.setOnClickListener(this);
        textImprint.setOnClickListener(this);
        textTermsandcondition.setOnClickListener(this);
        textPrivacyPolicy.setOnClickListener(this);
        if (signOutButton != null) {
            signOutButton.setOnClickListener(this);
        }

        if (signUpFrame != null) {
            signUpFrame.setOnClickListener(this);
        }

        if (editProfileButton != null) {
            editProfileButton.setOnClickListener(this);
        }

        buttonChangeCountry.setOnClickListener(this);
        buttonNotifications.setOnClickListener(this);

        // LiveData hands its latest value to each new observer, so a catalog loaded because of
        // this call still reaches onProfilesLoaded, which is registered on the next line.
        refreshProfile();
        observeProfileList();

        // Values of the catalog-loading LiveData go to onLoginStateChanged, which refreshes only
        // on true.
        profileViewModel.getCatalogLoading().observe(getViewLifecycleOwner(), this::onLoginStateChanged);

        ((TextView) findViewCached(R.id.tv_tester_area)).setVisibility(View.GONE);
        googleReviewsText.setOnClickListener(this);
        showReviewsFrame.setOnClickListener(this);
    }

    /**
     * A view holds one click listener, so the listeners set here replace any that were set earlier
     * on the same buttons.
     */
    @Override
    protected void onViewReady() {
        // Session/profile observers
        sessionViewModel.getProfileState().observe(getViewLifecycleOwner(), this::onSessionChanged);
        profileViewModel.getProfile().observe(getViewLifecycleOwner(), this::onProfileUpdated);

        // Click listeners
        if (signOutButton != null) {
            signOutButton.setOnClickListener(v -> onSignOutClick(v));
        }
        if (editProfileButton != null) {
            editProfileButton.setOnClickListener(v -> onEditClick(v));
        }
        if (inquireRequestsFrame != null) {
            inquireRequestsFrame.setOnClickListener(this);
        }
        if (bookmarksFrame != null) {
            bookmarksFrame.setOnClickListener(this);
        }
    }

    /**
     * Decides among three cases. Without a stored country, or with an incomplete one, the full
     * catalog is requested. A complete country that lacks a support URL or website domain triggers
     * a catalog refresh. Only when all three are present does bindProfile run directly. In the
     * first two cases binding waits until the catalog arrives in onProfilesLoaded, which calls
     * this method again.
     */
    private void refreshProfile() {
        // Fetch catalog if the country is missing or incomplete
        final Country country = SharedPreferenceHelper.getInstance().getCountryLanguage(getContext());
        if (country == null || !country.isComplete()) {
            profileViewModel.requestCatalog();
        } else if (TextUtils.isEmpty(SharedPreferenceHelper.getInstance().getHelpAndSupport(getContext())) ||
                TextUtils.isEmpty(SharedPreferenceHelper.getInstance().getWebsiteDomain(getContext()))) {
            AppLogger.tag("ProfileFragment").debug("need to call api");
            profileViewModel.refreshCatalog();
        } else {
            AppLogger.tag("ProfileFragment").debug("no need to call api");
            bindProfile();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ProfileFragment.this.profileViewModel.saveProfileWithCoordinates(getContext());
    }

    // --- Listeners ---
    private void onLoginStateChanged(Boolean isLogin) {
        // Only a true value triggers a refresh; false leaves the screen unchanged.
        if (isLogin) {
            refreshProfile();
        }
    }

    /**
     * The stored country is replaced by the matching catalog entry, copied into a new Country, and
     * the loop stops at that match. A match on the language country updates that entry and the
     * loop keeps searching. Without a stored language country, only the stored country is matched.
     */
    private void onProfilesLoaded(List<Country> profiles) {
        for (Country profile : profiles) {
            // The catalog code is lowercased before the comparison, so a match requires the stored
            // country to be held in lowercase.
            if (TextUtils.equals(profile.getCode().toLowerCase(),
                    SharedPreferenceHelper.getInstance().getCountry(getContext()))) {
                SharedPreferenceHelper.getInstance()
                        .saveCountry(getContext(), new Country(
                                profile.getCode(),
                                profile.getDisplayName(),
                                profile.getIconUrl(),
                                profile.getWebsiteUrl(),
                                profile.getSupportUrl(),
                                profile.getDialingCode()));
                break;
            } else if (SharedPreferenceHelper.getInstance().getCountryLanguage(getContext()) != null
                    && TextUtils.equals(profile.getCode().toLowerCase(),
                    SharedPreferenceHelper.getInstance().getCountryLanguage(getContext()).getCode().toLowerCase())) {
                SharedPreferenceHelper.getInstance().saveCountryLanguage(getContext(), profile);
            }
        }
        // Runs after the loop even when nothing matched or the list was empty, so refreshProfile
        // re-checks the stored data either way.
        refreshProfile();
    }

    /**
     * Null and false are ignored. After handling, the value is reset to null so that the same
     * login is not handled again when the LiveData is observed anew, for example by a recreated
     * view.
     */
    private void onSessionChanged(Boolean isLogin) {
        if (isLogin != null && isLogin) {
            refreshProfile();
            sessionViewModel.getProfileState().setValue(null);
        }
    }

    /**
     * The host is notified first, then the cached item lists are cleared and the views rebound. If
     * no user is stored by then, bindProfile takes its signed-out branch.
     */
    private void onSignedOut(Class t) {
        if (signOutListener != null) {
            signOutListener.onSignOut();
        }

        HomifyApp.clearItemLists();
        bindProfile();

        // The count is reset only after bindProfile has run; the badge check there applies only
        // while a user is stored.
        HomifyApp.pendingCount = 0;
        if (profileListener != null) {
            profileListener.onProfileCleared();
        }
    }

    private void onProfileUpdated(User user) {
        if (user != null) {
            refreshProfile();
        }
    }

    private void onSignOutClick(View v) {
        signOut();
    }

    private void onEditClick(View v) {
        openEditProfile();
    }

    /**
     * Observed with the view lifecycle, so the observer is removed when the view is destroyed and
     * registered again for each new view.
     */
    private void observeProfileList() {
        ProfileFragment self = ProfileFragment.this;
        profileViewModel.getCatalogItems().observe(getViewLifecycleOwner(),
            self::onProfilesLoaded);
    }

}
