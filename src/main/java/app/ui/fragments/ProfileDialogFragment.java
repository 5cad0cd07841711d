/*
 * Shows the account dialog. A stored user gets avatar, name, email and account actions; with no
 * user stored it shows a sign-up entry instead. Both states also show the current country flag,
 * legal and help links, notification and country settings, and a reviews switch for professional
 * accounts. Dependencies are injected in onAttach, which also fetches the activity-scoped
 * ListViewModel; onViewCreated then looks up views in setupViews before bindListeners attaches
 * observers. Most paths end in refreshProfile, which either redraws from stored preferences
 * through updateProfileView or asks the presenter for the country catalog, whose items
 * onAccountsLoaded writes back to preferences before refreshing again.
 */
package app.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseViewModel;
import app.callbacks.InquiryCallback;
import app.callbacks.ProfileCallback;
import callbacks.SignOutCallback;
import app.contracts.NotLoggedInContract;
import app.error.ErrorHandler;
import app.analytics.AnalyticsFacade;
import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;
import app.util.SharedPreferenceHelper;
import app.viewmodel2.ListViewModel;
import app.viewmodel2.ProfileSettingsViewModel;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Country;
import com.online.homify.model.User;
import com.online.homify.model.UserAccount;
import com.online.homify.views.activities.CountrySelectionActivity;
import com.online.homify.views.activities.EditProfileActivity;
import com.online.homify.views.activities.NotificationsSettingsActivity;

import java.util.List;
import logging.AppLogger;

import dagger.android.support.AndroidSupportInjection;

public class ProfileDialogFragment extends LoggedSupportFragment implements View.OnClickListener
        , CompoundButton.OnCheckedChangeListener {


    /**
     * Package-private so ProfileDialogFieldSetter in the same package can assign it; injection in
     * onAttach must set it before the view is created, because setupViews dereferences it.
     */
    ProfileSettingsViewModel profilePresenter;

    /**
     * The ViewModel for this fragment.
     */
    private ListViewModel viewModel;

    /**
     * The same object as profilePresenter, typed as BaseViewModel so its error LiveData can be
     * observed; it is assigned at the start of setupViews, before observeErrors reads it.
     */
    private BaseViewModel<?> presenterBase;

    /**
     * The error handler.
     */
    ErrorHandler errorHandler;

    /**
     * The root view.
     */
    private View rootView;

    /**
     * The error container.
     */
    private FrameLayout errorContainer;


    private TextView emailView;
    private TextView nameView;
    private TextView versionView;
    /**
     * These three are taken from the host context in onAttach only when it implements the matching
     * interface, so each stays null otherwise and every use checks for null first.
     */
    private SignOutCallback signOutCallback = null;
    private ProfileCallback profileCallback = null;
    private InquiryCallback navigationListener;
    private ImageView flagView;


    private ImageView avatarView;

    private Button editProfileButton;

    private FrameLayout signUpLayout;
    private FrameLayout inquireRequestsLayout;
    private TextView titleView;
    private TextView signOutView;
    /**
     * Boxed and read from a resource in setupViews; onClick unboxes it, which works because the
     * click listeners are registered only after it is set.
     */
    private Boolean isTablet;


    //Google Reviews section
    private RelativeLayout googleReviewsLayout;
    private FrameLayout showReviewsLayout;
    private TextView googleReviewsText;
    private SwitchCompat googleReviewsSwitch;

    /**
     * Registered in onAttach; the sign-up click launches it with false, and a true result makes
     * onPermissionResult reload the profile.
     */
    private ActivityResultLauncher<Boolean> permissionLauncher = null;

    private void onPermissionResult(Boolean isAllowed) {
        if (isAllowed) {
            profilePresenter.refreshProfile();
        }
    }

    /**
     * On true it redraws and then resets the activity-wide value to null. LiveData hands its
     * latest value to each new observer, so without the reset a later view of this dialog would
     * handle the same logout again; the null emission caused by the reset itself is dropped by the
     * check.
     */
    private void onLogoutResult(Boolean result) {
        if (result != null && result) {
            refreshProfile();
            viewModel.getProfileState().setValue(null);
        }
    }

    /**
     * Runs when the presenter's navigation events emit after a sign-out request; the Class
     * argument is not used. The host is told first, then app-wide item lists are cleared, the view
     * is redrawn from whatever user is now stored, the pending counter is zeroed, and the profile
     * callback is notified last.
     */
    private void onSignedOut(Class<?> aClass) {
        if (signOutCallback != null) {
            signOutCallback.onSignOut();
        }
        HomifyApp.clearItemLists();
        updateProfileView();
        HomifyApp.pendingCount = 0;
        if (profileCallback != null) {
            profileCallback.onProfileCleared();
        }
    }

    /**
     * Must run after setupViews: the lambdas set here replace the listeners setupViews gave the
     * sign-out and edit-profile views, and onClick has no branch for those two ids, so without
     * this step those buttons would do nothing.
     */
    private void bindListeners() {
        viewModel.getProfileState().observe(getViewLifecycleOwner(), result -> onLogoutResult(result));

        profilePresenter.getProfile().observe(getViewLifecycleOwner(), user -> onUserChanged(user));

        if (signOutView != null) {
            signOutView.setOnClickListener(view -> onSignOutClicked(view));
        }
        if (editProfileButton != null) {
            editProfileButton.setOnClickListener(view -> onEditProfileClicked(view));
        }

        if (inquireRequestsLayout != null) {
            inquireRequestsLayout.setOnClickListener(this);
        }
    }

    /**
     * With a stored, complete country-language and non-empty help and website URLs it only
     * redraws; a complete entry with either URL empty asks the presenter to refresh the catalog; a
     * missing or incomplete entry requests the catalog. For example, a complete entry with a help
     * URL but an empty domain takes the refreshCatalog path. onAccountsLoaded, fed by the catalog
     * items LiveData, calls this method again after saving.
     */
    private void refreshProfile() {
        Country countryLanguage = SharedPreferenceHelper.getInstance().getCountryLanguage(getContext());
        if (countryLanguage != null && countryLanguage.isComplete()) {
            String helpUrl = SharedPreferenceHelper.getInstance().getHelpAndSupport(getContext());
            String domainUrl = SharedPreferenceHelper.getInstance().
                    getWebsiteDomain(getContext());

            if (!TextUtils.isEmpty(helpUrl) && !TextUtils.isEmpty(domainUrl)) {
                AppLogger.tag("ProfileDialogFragment").debug("no need to call api");
                updateProfileView();
            } else {
                AppLogger.tag("ProfileDialogFragment").debug("need to call api");
                profilePresenter.refreshCatalog();
            }
        } else {
            profilePresenter.requestCatalog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_dialog, container, false);
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        // Registering in onAttach keeps the rule that registerForActivityResult be called before
        // the fragment is created; a later call throws.
        permissionLauncher = registerForActivityResult(
                new NotLoggedInContract(),
                this::onPermissionResult
        );

        super.onAttach(context);
        // Scoped to the activity, so the profile state observed in bindListeners is shared with
        // anything else in that activity that asks for ListViewModel.
        viewModel = new ViewModelProvider(getActivity())
                .get(ListViewModel.class);

        if (context instanceof ProfileCallback) {
            profileCallback = (ProfileCallback) context;
        }

        if (context instanceof SignOutCallback) {
            signOutCallback = (SignOutCallback) context;
        }

        if (context instanceof InquiryCallback) {
            navigationListener = (InquiryCallback) context;
        }
    }

    private void setupViews() {
        presenterBase = profilePresenter;
        // presenterBase must be assigned on the line above, because observeErrors reads it.
        observeErrors(errorHandler);

        FrameLayout help = (FrameLayout) findViewSafe(R.id.textHelpandsupport);
        FrameLayout imprint = (FrameLayout) findViewSafe(R.id.textImprint);
        FrameLayout terms = (FrameLayout) findViewSafe(R.id.textTermsandcondition);
        FrameLayout privacy = (FrameLayout) findViewSafe(R.id.textPrivacyPolicy);

        RelativeLayout buttonChangeCountry = (RelativeLayout) findViewSafe(R.id.button_change_country);
        RelativeLayout notificationsLayout = (RelativeLayout) findViewSafe(R.id.button_notifications);

        titleView = (TextView) findViewSafe(R.id.title);

        googleReviewsLayout = (RelativeLayout) findViewSafe(R.id.rl_google_reviews);
        googleReviewsText = (TextView) findViewSafe(R.id.tv_google_reviews);
        googleReviewsSwitch = (SwitchCompat) findViewSafe(R.id.switch_google_reviews);
        showReviewsLayout = (FrameLayout) findViewSafe(R.id.fl_show_reviews_message);

        flagView = (ImageView) findViewSafe(R.id.flag_current_country);
        signUpLayout = (FrameLayout) findViewSafe(R.id.button_sign_up_in_fl);
        inquireRequestsLayout = (FrameLayout) findViewSafe(R.id.fl_my_inquire_requests);

        editProfileButton = (Button) findViewSafe(R.id.edit_profile);
        versionView = (TextView) findViewSafe(R.id.version);
        signOutView = (TextView) findViewSafe(R.id.btn_sign_out);

        avatarView = (ImageView) findViewSafe(R.id.avatar);
        emailView = (TextView) findViewSafe(R.id.textEmail);
        nameView = (TextView) findViewSafe(R.id.textName);
        ImageButton closeButton = (ImageButton) findViewSafe(R.id.ibtn_close);
        isTablet = getActivity().getResources().getBoolean(R.bool.isTablet);

        help.setOnClickListener(this);
        imprint.setOnClickListener(this);
        terms.setOnClickListener(this);
        privacy.setOnClickListener(this);

        if (signOutView != null) {
            signOutView.setOnClickListener(this);
        }
        if (signUpLayout != null) {
            signUpLayout.setOnClickListener(this);
        }
        if (editProfileButton != null) {
            editProfileButton.setOnClickListener(this);
        }
        buttonChangeCountry.setOnClickListener(this);

        notificationsLayout.setOnClickListener(this);


        closeButton.setOnClickListener(this);

        // Either redraws now or starts a catalog load, whose items and loading flag are observed
        // next.
        refreshProfile();
        observeAccounts();
        profilePresenter.getCatalogLoading()
                .observe(getViewLifecycleOwner(), this::onProfileChanged);


        TextView testerArea = (TextView) findViewSafe(R.id.tv_tester_area);
        testerArea.setVisibility(View.GONE);
        googleReviewsText.setOnClickListener(this);
        showReviewsLayout.setOnClickListener(this);
    }

    /**
     * Re-runs refreshProfile on each true emission of the catalog-loading flag and ignores false.
     */
    private void onProfileChanged(Boolean isLoading) {
        if (isLoading) {
            refreshProfile();
        }
    }

    /**
     * The lowercased entry code is compared case-sensitively with the stored country and with the
     * lowercased code of the stored country-language. A country match saves a fresh copy built
     * from the entry's fields and stops the scan; a language match saves the entry itself and
     * keeps scanning. For example, with stored country "de" and language code "AT", the list [AT,
     * DE] saves AT as the language and then DE as the country, while [DE, AT] stops at DE and
     * leaves the language unchanged. An empty list saves nothing, and refreshProfile runs in every
     * case.
     */
    private void onAccountsLoaded(List<Country> list) {
        for (final Country account : list) {
            if (TextUtils.equals(account.getCode().toLowerCase(),
                    SharedPreferenceHelper.getInstance().getCountry(getContext()))) {

                SharedPreferenceHelper.getInstance().saveCountry(getContext(),
                        new Country(
                                account.getCode(), account.getDisplayName(),
                                account.getIconUrl(), account.getWebsiteUrl(),
                                account.getSupportUrl(), account.getDialingCode()));


                break;
            } else if (SharedPreferenceHelper.getInstance().getCountryLanguage(getContext()) != null
                    && TextUtils.equals(account.getCode().toLowerCase(),
                    SharedPreferenceHelper.getInstance().getCountryLanguage(getContext()).getCode().toLowerCase())) {

                SharedPreferenceHelper.getInstance().saveCountryLanguage(getContext(),
                        account);

            }
        }
        refreshProfile();
    }

    /**
     * Observes for errors.
     *
     * @param errorHandler the error handler
     */
    protected void observeErrors(ErrorHandler errorHandler) {
        // Subscribes only when the catalog is not loading, so an error raised by a load already in
        // flight is never observed. The fragment itself is the owner, not the view lifecycle.
        if (!Boolean.TRUE.equals(profilePresenter.getCatalogLoading().getValue())) {
            presenterBase.getErrors().observe(this, error -> onErrorChanged(errorHandler, error));
        }
    }

    /**
     * The analytics event needs a stored user with an id; the edit screen is opened either way.
     */
    public void openEditProfile() {
        User user = SharedPreferenceHelper.getInstance().getUser(getContext());
        String userId = null;
        if (user != null) {
            userId = user.getId();
        }
        if (userId != null) {
            AnalyticsFacade.INSTANCE.trackAuthorBio(userId);
        }

        startActivity(new Intent(getContext(), EditProfileActivity.class));
    }

    /**
     * Redraws the whole dialog from stored preferences in one of two states, chosen by whether a
     * user is stored: signed in shows the account rows and hides sign-up, signed out does the
     * reverse and resets the avatar to the placeholder.
     */
    public void updateProfileView() {
        try {
            if (flagView != null) {
                Country countryLanguage = SharedPreferenceHelper.getInstance()
                        .getCountryLanguage(getContext());
                if (countryLanguage != null) {
                    Glide.with(this)
                            .load(countryLanguage.getIconUrl())
                            .apply(ImageConfig.flagOptions)
                            .into(flagView);
                }
            }
        } catch (IllegalArgumentException e) {
            AppLogger.tag("ProfileDialogFragment").error(
                    new Throwable("activity is dead, glide cannot load anymore", e));
        }


        UserAccount user = SharedPreferenceHelper.getInstance().getUser(getActivity());
        if (user != null) {
            if (avatarView != null) {
                if (user.getAvatar() != null) {
                    try {
                        Glide.with(avatarView.getContext())
                                .load(
                                        new ImageUrlTransformer.ImageUrlBuilder(user.getAvatar(), ImageConfig.ImageType.AVATAR)
                                                .withAvatarSize(getContext())
                                                .build())
                                .apply(ImageConfig.AVATAR_OPTIONS)
                                .into(avatarView);
                    } catch (IllegalArgumentException e) {
                        AppLogger.tag("ProfileDialogFragment").error(
                                new Throwable("activity is dead, glide cannot load anymore", e));
                    }
                }

            }
            if (emailView != null) {
                emailView.setText(user.getEmail());
                emailView.setVisibility(View.VISIBLE);
            }
            if (nameView != null) {
                // String.format prints a null part as "null", so only empty or blank names fall
                // back. With first and last names both empty the result is a single space, which
                // trims to empty, and the part of the email before "@" is shown, so an email
                // beginning "ann@" gives "ann".
                String name = String.format("%s %s", user.getFirstName(), user.getLastName());
                if (!name.trim().isEmpty()) {
                    AppLogger.tag("ProfileDialogFragment").debug("setProfileInfo: %s", name);
                    nameView.setText(name);
                    nameView.setVisibility(View.VISIBLE);
                } else {
                    nameView.setText(user.getEmail().substring(0, user.getEmail().indexOf("@")));
                }
            }

            if (signUpLayout != null) {
                signUpLayout.setVisibility(View.GONE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            if (inquireRequestsLayout != null) {
                if (ImageConfig.isInquiryEnabled()) {
                    inquireRequestsLayout.setVisibility(View.VISIBLE);
                } else {
                    inquireRequestsLayout.setVisibility(View.GONE);
                }
            }
            // Shown only to users whose type is not "Professional" and who are not premium; for
            // anyone else this branch leaves the button's visibility as it was.
            if (editProfileButton != null && !user.getUserType().equals(
                    "Professional") && !user.isPremium()) {
                editProfileButton.setVisibility(View.VISIBLE);
            }
            if (signOutView != null) {
                signOutView.setVisibility(View.VISIBLE);
            }
            // The review row appears only when the feature flag is on and the user is a
            // "Professional"; premium users get the switch alone, others also see the message row
            // that opens an explanatory dialog on click.
            if (ImageConfig.isGoogleReviewsEnabled() && user.getUserType().equals("Professional")) {
                googleReviewsLayout.setVisibility(View.VISIBLE);
                if (user.isPremium()) {
                    showReviewsLayout.setVisibility(View.GONE);
                } else {
                    showReviewsLayout.setVisibility(View.VISIBLE);
                }
                // The listener is detached while the stored value is applied, so setting the
                // switch from code does not reach onCheckedChanged and save the profile again; it
                // is reattached for user taps.
                googleReviewsSwitch.setOnCheckedChangeListener(null);
                googleReviewsSwitch.setChecked(user.isGoogleReview());
                googleReviewsSwitch.setOnCheckedChangeListener(this);
            } else {
                googleReviewsLayout.setVisibility(View.GONE);
            }

        } else {
            if (emailView != null) {
                emailView.setVisibility(View.GONE);
            }
            if (nameView != null) {
                nameView.setVisibility(View.GONE);
            }
            if (signUpLayout != null) {
                signUpLayout.setVisibility(View.VISIBLE);
            }
            if (editProfileButton != null) {
                editProfileButton.setVisibility(View.GONE);
            }
            if (inquireRequestsLayout != null) {
                inquireRequestsLayout.setVisibility(View.GONE);
            }
            if (signOutView != null) {
                signOutView.setVisibility(View.GONE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            if (avatarView != null) {
                avatarView.setImageResource(R.drawable.avatar_placeholder);
            }
            googleReviewsLayout.setVisibility(View.GONE);
        }
        // isAdded guards getResources, which throws when the fragment is not attached to a
        // context; this method is also reached from observers and from the sign-out path.
        if (versionView != null && isAdded()) {
            versionView.setText(
                    getResources().getString(R.string.version, "2.37.0"));
        }
    }


    /**
     * Records the analytics event when a user is stored, then subscribes to the presenter's
     * navigation events; the clean-up happens in onSignedOut once those emit. LiveData gives a new
     * observer its current value, so a value already held there triggers onSignedOut at once.
     */
    public void requestSignOut() {
        UserAccount userAccount = SharedPreferenceHelper.getInstance().getUser(getContext());
        if (userAccount != null) {
            AnalyticsFacade.INSTANCE.trackAuthorUnfollow(userAccount);
        }
        profilePresenter.getNavigationEvents()
                .observe(getViewLifecycleOwner(), this::onSignedOut);
    }

    /**
     * Returns early when the fragment has no context, since every branch needs one. Views are told
     * apart by id; the sign-out and edit-profile ids have no branch here because bindListeners
     * gives those views their own listeners.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (v.getId() == R.id.button_sign_up_in_fl) {
            if (permissionLauncher != null) {
                permissionLauncher.launch(false);
            }

        } else if (v.getId() == R.id.button_change_country) {
            // Phones open the country picker as a full activity; tablets show it as a dialog
            // fragment on the activity's fragment manager, which is skipped when no activity is
            // present.
            if (!isTablet) {
                startActivity(new Intent(getContext(), CountrySelectionActivity.class));
            } else if (getActivity() != null) {
                CountrySelectionFragment.newInstance()
                        .show(
                                getActivity().getSupportFragmentManager(),
                                "ProfileDialogFragment"
                        );
            }
        } else if (v.getId() == R.id.button_notifications) {
            startActivity(new Intent(getContext(), NotificationsSettingsActivity.class));
        } else if (v.getId() == R.id.textImprint) {
            // Each legal page is a fixed path turned into a full address by buildWebUrl and opened
            // in a custom tab.
            String path = "/imprint";
            HelperFunctions.openCustomTab(getContext(), HelperFunctions.buildWebUrl(getContext(), path));
        } else if (v.getId() == R.id.textTermsandcondition) {
            String path = "/terms_for_users";
            HelperFunctions.openCustomTab(getContext(), HelperFunctions.buildWebUrl(getContext(), path));
        } else if (v.getId() == R.id.textPrivacyPolicy) {
            String path = "/privacy";
            HelperFunctions.openCustomTab(getContext(), HelperFunctions.buildWebUrl(getContext(), path));
        } else if (v.getId() == R.id.textHelpandsupport) {
            String helpUrl = SharedPreferenceHelper.getInstance().getHelpAndSupport(getContext());
            // Only a null stored value falls back to the built-in support address; an empty string
            // is passed to openCustomTab unchanged.
            if (helpUrl == null) {
                helpUrl = "https://support.app.example/hc/en-us";
            }
            HelperFunctions.openCustomTab(getContext(), helpUrl);
        } else if (v.getId() == R.id.fl_my_inquire_requests) {
            if (navigationListener != null) {
                navigationListener.openInquireRequests();
            }
        } else if (v.getId() == R.id.tv_google_reviews) {
            // Tapping the review text saves the profile through the presenter, the same action the
            // switch triggers.
            profilePresenter.saveProfileWithCoordinates(getContext());
        } else if (v.getId() == R.id.fl_show_reviews_message) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder
                    .setMessage(R.string.google_reviews_for_premium)
                    .setPositiveButton(R.string.ok, (dialog, id) -> onDialogOk(dialog, id)).show();

        } else if (v.getId() == R.id.ibtn_close) {
            this.dismiss();
        }

    }

    /**
     * A null user is ignored here; the signed-out layout is drawn only when another path calls
     * updateProfileView.
     */
    private void onUserChanged(UserAccount user) {
        if (user != null) {
            refreshProfile();
        }
    }

    private void onSignOutClicked(final View v) {
        requestSignOut();
    }

    private void onEditProfileClicked(View v) {
        openEditProfile();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not passed on; the presenter receives only the context.
        profilePresenter.saveProfileWithCoordinates(getContext());
    }

    private void observeAccounts() {
        profilePresenter.getCatalogItems()
                .observe(getViewLifecycleOwner(), this::onAccountsLoaded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so the standard dialog frame is kept and only
        // the theme is replaced.
        int style = 0;
        int theme = R.style.DialogTheme;
        setStyle(style, theme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // findViewSafe looks the root up again only when it is null, so a kept reference would
        // make lookups for a recreated view search the destroyed hierarchy.
        rootView = null;

        errorContainer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads stored preferences each time the dialog returns to the foreground, for example
        // after an activity opened from onClick is closed.
        refreshProfile();
    }

    /**
     * {@inheritDoc}
     *
     * @param view the inflated root view
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set from the view passed in so findViewSafe uses it directly; setupViews
        // must precede bindListeners, whose listeners replace some of those set in setupViews.
        rootView = view;

        errorContainer = view.findViewById(R.id.error_container);

        setupViews();
        bindListeners();
    }

    /**
     * Finds a view with the given {@code viewId}.
     *
     * @param viewId The id of the view to find.
     * @return The found view.
     */
    protected View findViewSafe(final Integer viewId) {
        // Falls back to getView only when no root is cached; it needs a created view, since with
        // neither present the lookup has nothing to search.
        if (rootView == null) {
            rootView = getView();
        }

        return rootView.findViewById(viewId);
    }

    private static void onDialogOk(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Handles an error.
     *
     * @param errorHandler the error handler
     * @param error the error
     */
    private void onErrorChanged(final ErrorHandler errorHandler, final HomifyException error) {
        handleError(errorHandler, error);
    }

    /**
     * Passes the error to the error handler when both are present.
     *
     * @param errorHandler the error handler
     * @param error the error
     */
    protected void handleError(final ErrorHandler errorHandler, final HomifyException error) {
        if (error == null || errorHandler == null) {
            return;
        }
        errorHandler.handleException(error);
    }
}
