/*
 * Sign-in and sign-up screen that switches between the two modes on the view model's emailValid
 * flag and offers email, Facebook and Google sign-in. onAttach registers the Google launcher and
 * takes a SignOutCallback from the host. initViews binds the view model, reads the arguments and
 * subscribes to its LiveData. A login result submits the pending idea book body and resends
 * verification, and a saved idea book goes back to the calling activity as its result. Facebook
 * results come in through onActivityResult into the callback manager made when sign-in starts;
 * Google results come through the launcher.
 */
package app.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.databinding.PageBindingBase;
import app.error.ErrorHandler;
import app.network.ErrorMessages;
import app.util.BindingAdapters;
import app.util.HelperFunctions;
import app.util.SharedPreferenceHelper;
import app.viewmodel2.SignInViewModel;

import callbacks.SignOutCallback;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.UserAccount;
import com.online.homify.views.activities.ErrorActivity;
import com.online.homify.views.activities.HomeActivity;
import com.online.homify.views.activities.MessagesActivity;
import com.online.homify.views.activities.TutorialsActivity;

import java.util.Arrays;
import java.util.List;

import app.navigation.SignInNavigator;

import dagger.android.support.AndroidSupportInjection;

import logging.AppLogger;

/**
 * Sign-in/sign-up screen for email, Facebook and Google. The viewModel and errorHandler fields are
 * filled by AndroidSupportInjection in onAttach, so they are null before attach.
 */
public class SignInFragment extends BaseFragment<PageBindingBase> implements View.OnClickListener {

    private static final String TAG = SignInFragment.class.getSimpleName();

    /**
     * Created only when Facebook sign-in starts; while it is null, onActivityResult treats
     * RESULT_OK as a sign-out signal to the host.
     */
    private CallbackManager facebookCallbackManager;

    /**
     * Set only when the host context implements SignOutCallback.
     */
    private SignOutCallback listener = null;
    private ActivityResultLauncher<Intent> googleSignInLauncher = null;

    ErrorHandler errorHandler;
    public SignInViewModel viewModel;
    /**
     * Read from the arguments in both initViews and onClick, and passed to submitRequest as is;
     * null when the fragment was made without an idea book.
     */
    IdeaBookBody ideabookBody;

    /**
     * No arguments bundle, so initViews skips its argument handling and emailValid keeps the view
     * model's own value.
     */
    public static SignInFragment newInstance() {

        return new SignInFragment();
    }

    /**
     * Order: submit the idea book body, then set the terms flag only for an enabled account, then
     * resend verification. A null account still submits and resends.
     */
    private void onUserChanged(UserAccount userAccount) {
        binding.getViewModel().submitRequest(ideabookBody);
        if (userAccount != null && userAccount.isEnabled()) {
            binding.getViewModel().setTermsChecked(userAccount.isEnabled());
        }
        binding.getViewModel().resendVerification();
    }

    /**
     * Does nothing once detached. It reads photo index 0, so the saved idea book must hold at
     * least one photo. The book is put at the front of the application's item list before the
     * activity finishes.
     */
    private void onIdeabookSaved(IdeaBook ideabook) {
        if (isAdded()) {
            AppLogger.tag(TAG).log("onResponse: saving ideabook");

            // The extras carry the idea book id and its first photo's id under two fixed keys.
            Intent data = new Intent();
            data.putExtra("sdaweecawc", ideabook.getIdeaBookId());
            data.putExtra("wcexcwefgwvwr", ideabook.getPhotos().get(0).getIdeaBookPhotoId());
            if (getActivity() != null) {

                getActivity().setResult(Activity.RESULT_OK, data);
                // set the result, and close the activity
                HomifyApp.getItems().add(0, ideabook);
                getActivity().finish();
            } else {
                AppLogger.tag(TAG).log("Activity in SignInFragment is null");
            }
        }
    }

    /**
     * On each profile-list emission it only logs the emailValid LiveData; no view state changes.
     */
    private void onCitiesChanged(List<?> cities) {

        AppLogger.tag(TAG).log("initializeViews: observe cities" + binding.getViewModel().emailValid);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signin_home;
    }

    @Override
    protected BaseViewModel<SignInNavigator> createViewModel() {
        return viewModel;
    }

    @Override
    protected void initViews() {
        // Sets the base class's view model field before observeError is called.
        super.viewModel = viewModel;
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        observeError(errorHandler);
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        binding.toolbar.setTitle(R.string.sign_up);
        // In the tutorial host, analytics clears the user in sign-in mode and logs out all
        // otherwise. In every host, the sign-in-shown flag is stored before the activity finishes.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TutorialsActivity) {
                    if (binding != null && binding.getViewModel() != null &&
                            binding.getViewModel().emailValid.getValue() != null &&
                            binding.getViewModel().emailValid.getValue()) {
                        AnalyticsFacade.INSTANCE.clearUser();
                    } else {
                        AnalyticsFacade.INSTANCE.trackLogoutAll();
                    }
                }
                SharedPreferenceHelper.getInstance().setSignInShown(getActivity(), true);
                getActivity().finish();
            }
        });

        // Every factory bundle lands here: email is set from the "email" key, which is null for
        // the idea book and message bundles, and emailValid is forced to false, which is sign-up
        // mode.
        if (getArguments() != null) {
            ideabookBody = getArguments().getParcelable("IDBOOK_BODY");
            binding.getViewModel().email.setValue(getArguments().getString("email"));
            binding.getViewModel().emailValid.setValue(false);
        }

        binding.getViewModel().getProfileList().observe(this.getViewLifecycleOwner(), this::onCitiesChanged);
        // Tutorial and home hosts hide the spacer, and the home host also hides the toolbar.
        if (getActivity() instanceof TutorialsActivity
                || getActivity() instanceof HomeActivity) {
            binding.spacer.setVisibility(View.INVISIBLE);

            if (getActivity() instanceof HomeActivity) {
                binding.toolbar.setVisibility(View.GONE);
            }
        }
        // Opens the password-reset web page in a custom tab.
        binding.errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppLogger.log("forgot password" + HelperFunctions.buildWebUrl(getActivity(), "/users/password/new"));

                HelperFunctions.openCustomTab(getActivity(), HelperFunctions.buildWebUrl(getActivity(), "/users/password/new"));
            }
        });
        setupTermsText();

        // Runs after setupTermsText, so the referral code takes whatever text that call left in
        // hintView.
        binding.getViewModel().referralCode.setValue(binding.hintView.getText().toString());

        binding.getViewModel().getLoginResult().observe(getViewLifecycleOwner(), this::onUserChanged);
        // Each emailValid change re-runs updateSignInMode, which redraws the terms text and the
        // title for the new mode.
        binding.getViewModel().emailValid.observe(getViewLifecycleOwner(), this::updateSignInMode);

        binding.getViewModel().getError().observe(getViewLifecycleOwner(), this::handleError);
        binding.getViewModel().getStatusState().observe(getViewLifecycleOwner(), this::onIdeabookSaved);

    }

    /**
     * Null leaves the screen as it is. True means sign-in; the tracked screen, the title and the
     * terms wording all follow the flag.
     */
    private void updateSignInMode(Boolean isSignin) {
        if (isSignin != null) {
            setupTermsText();
            if (isSignin) {
                AnalyticsFacade.INSTANCE.trackScreen(Screen.EMAIL_SIGNIN);
            } else {
                AnalyticsFacade.INSTANCE.trackScreen(Screen.EMAIL_SIGNUP);
            }

            binding.toolbar.setTitle(getString(isSignin ? R.string.sign_in : R.string.sign_up));
            binding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        }
    }

    /**
     * Only an error with a non-zero HTTP code is asked for its body's error code. A code of 497
     * becomes handler code 0; any other code, or an HTTP code of 0, goes to the base
     * implementation.
     */
    @Override
    protected void reportError(ErrorHandler errorHandler, HomifyException e) {


        int code = 0;
        if (e.getHttpCode() != 0) {
            code = e.getErrorBody().getErrorCode();
        }

        if (code == 497) {
            errorHandler.handleErrorCode(0);
        } else {
            super.reportError(errorHandler, e);
        }
    }

    /**
     * Maps view-model codes: 148 shows a toast, 149 opens the no-internet screen and 147 shows a
     * dismiss-only dialog if a context exists; every other code is ignored.
     */
    private void handleError(Integer errorCode) {
        switch (errorCode) {
            case 148:
                Toast.makeText(getContext(), ErrorMessages.FACEBOOK_ERROR, Toast.LENGTH_LONG).show();
                break;
            case 149: {
                Intent intent = ErrorActivity.createNoInternetIntent(getActivity());
                startActivity(intent);
            }
            break;
            case 147: {
                if (getContext() != null) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(R.string.error_facebook_no_email)
                            .setPositiveButton(R.string.ok, new DismissDialogListener(this))
                            .show();
                }
            }
            break;
            default:

        }
    }

    /**
     * Back and close buttons route to onClick, whose switch acts only on the Facebook and Google
     * button ids.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        binding.backButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    /**
     * Once Facebook sign-in has started, every result goes to its callback manager. Before that,
     * RESULT_OK notifies the host's sign-out listener. Under the messages host, the activity then
     * finishes with RESULT_OK whichever branch ran.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.log("google sign in onActivityResult called");
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (listener != null) {
                    listener.onSignOut();
                }
            }
        }
        if (getActivity() instanceof MessagesActivity) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Registers the Google launcher during initialization, as registerForActivityResult requires;
     * the host listener is taken after super.onAttach.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        googleSignInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleGoogleSignIn(result)
        );
        super.onAttach(context);
        if (context instanceof SignOutCallback) {
            this.listener = (SignOutCallback) context;
        }
    }

    /**
     * Re-reads the idea book body from the arguments on every tap, so it is current before either
     * sign-in starts.
     */
    @Override
    public void onClick(View v) {

        if (getArguments() != null) {
            ideabookBody = getArguments().getParcelable("IDBOOK_BODY");
        }
        switch (v.getId()) {
            case R.id.fb_signup:
                signInWithFacebook();
                break;
            case R.id.gl_signup:
                signInWithGoogle();
                break;
        }

    }

    /**
     * A new callback manager is made for each attempt; it is kept for onActivityResult and handed
     * to the view model along with the hint view's text.
     */
    private void signInWithFacebook() {
        AnalyticsFacade.INSTANCE.trackForeground();
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logIn(SignInFragment.this,
                Arrays.asList(
                        "email", "public_profile"));
        binding.getViewModel().signInWithProvider(facebookCallbackManager, binding.hintView.getText().toString());


    }

    /**
     * The sign-in intent comes from the view model, and its result is delivered to
     * handleGoogleSignIn.
     */
    private void signInWithGoogle() {
        AnalyticsFacade.INSTANCE.trackStop();
        if (googleSignInLauncher != null) {
            googleSignInLauncher.launch(binding.getViewModel().getSignInIntent());
        }
    }

    /**
     * Results other than RESULT_OK are ignored. getResult throws ApiException on failure; its
     * status code is logged and the view model is not called.
     */
    private void handleGoogleSignIn(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);

                AppLogger.log("account sign in google" +
                        account.getEmail() +
                        " " +
                        account.getDisplayName());

                binding.getViewModel().signInWithGoogle(account, binding.hintView.getText().toString());

            } catch (ApiException e) {
                AppLogger.log(TAG, "signInResult:failed code=" + e.getStatusCode());
            }
        }
    }

    /**
     * Uses sign-in wording only when emailValid holds true; null or false gives sign-up. The two
     * resource ids mark which parts of the formatted text become links, and onLegalLinkClicked
     * handles their taps.
     */
    public void setupTermsText() {
        String signUpText = getString(R.string.sign_up);
        final String mode = binding.getViewModel().emailValid != null
                && binding.getViewModel().emailValid.getValue() != null
                && binding.getViewModel().emailValid.getValue() ?
                getString(R.string.sign_in) : signUpText;
        String termsTextFormat =
                String.format(getString(R.string.i_accept),
                        mode,
                        getString(R.string.termsandConditions),
                        getString(R.string.privacy_policy));

        BindingAdapters.setLinkText(binding.hintView,
                termsTextFormat,
                textResource -> onLegalLinkClicked(textResource),
                R.color.colorWhite,
                R.string.termsandConditions,
                R.string.privacy_policy);
    }

    /**
     * Two separate checks; each link id opens its own web path in a custom tab.
     */
    private void onLegalLinkClicked(int textResource) {
        if (textResource == R.string.termsandConditions) {
            AppLogger.log("termsandConditions" + HelperFunctions.buildWebUrl(getActivity(), "/terms"));
            HelperFunctions.openCustomTab(getActivity(), HelperFunctions.buildWebUrl(getActivity(), "/terms"));
        }
        if (textResource == R.string.privacy_policy) {
            HelperFunctions.openCustomTab(getActivity(), HelperFunctions.buildWebUrl(getActivity(), "/privacy"));
        }
    }

    /**
     * The bundle is sized for one extra; initViews reads it back and also forces sign-up mode.
     */
    public static SignInFragment newInstanceWithIdeabook(IdeaBookBody ideaBookBody) {
        SignInFragment fragment = new SignInFragment();
        Bundle extras = new Bundle(1);
        extras.putParcelable("IDBOOK_BODY", ideaBookBody);
        fragment.setArguments(extras);
        return fragment;
    }

    public static SignInFragment newInstanceWithEmail(String email) {
        SignInFragment fragment = new SignInFragment();
        Bundle extras = new Bundle(1);
        extras.putString("email", email);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * initViews handles this bundle like the others, setting email to null and emailValid to
     * false.
     */
    public static SignInFragment newInstanceWithMessageBackground(boolean isMessageFromOutSide) {
        SignInFragment fragment = new SignInFragment();
        Bundle extras = new Bundle(1);
        extras.putBoolean("MESSAGE_BACKGROUND", isMessageFromOutSide);
        fragment.setArguments(extras);
        return fragment;
    }


    /**
     * Tracks the current mode again on every resume, counting a null emailValid as sign-up.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (binding.getViewModel().emailValid.getValue() != null && binding.getViewModel().emailValid.getValue()) {
            AnalyticsFacade.INSTANCE.trackScreen(Screen.EMAIL_SIGNIN);
        } else {
            AnalyticsFacade.INSTANCE.trackScreen(Screen.EMAIL_SIGNUP);
        }
    }
}
