/*
 * Decides where the app goes at launch and starts that screen. onCreate attaches LiveData
 * observers on the view model. User data records a tab and link, and the signup-promoted signal
 * opens HomeActivity. A banner shows a blocking update dialog, and the session signal starts a
 * deep-link lookup whose callback reports back to the view model. Config errors either continue to
 * home or tutorials or go to the error handler. applyPendingLink has to run before handleStartTab
 * for its tab and link to reach HomeActivity.
 */
package com.online.homify.views.activities;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsFacade;
import app.contracts.NotLoggedInContract;
import app.error.ErrorHandler;
import app.ui.bindings.LoggingActivity;
import app.util.DeepLinkHandler;
import app.viewmodel2.SplashViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.model.UpdateResponse;
import com.online.homify.model.WebResource;

import app.navigation.SplashNavigator;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.AppLogger;

public class SplashActivity extends LoggingActivity implements SplashNavigator {

    public SplashViewModel viewModel;

    public DeepLinkHandler linkHandler;
    Boolean isTablet;
    boolean hasPendingLink = false;
    AlertDialog dialog;
    String tabName = null;
    String pendingLink = null;
    private ActivityResultLauncher<Boolean> permissionLauncher = null;
    private ErrorHandler errorHandler;
    /**
     * Activation and clearSession run whether or not the fetch succeeded; only the log line
     * differs.
     */
    public OnCompleteListener<Void> fetchCompleteListener = new OnCompleteListener<Void>() {
        @Override
        public void onComplete(Task<Void> task) {
            if (task.isSuccessful()) {

                AppLogger.info("test", "fetchedData " + FirebaseRemoteConfig.getInstance().getString("Onboarding_first"));

            } else {
                AppLogger.info("Firebase Fetch Failed");
            }
            FirebaseRemoteConfig.getInstance().activate();

            viewModel.clearSession();


        }
    };

    /**
     * A non-empty FROM_WHICH_TAB extra wins; otherwise a tab already set by applyPendingLink is
     * kept, and room-photos is used only when neither exists. Example: no extra and a resource
     * path type of X opens tab X with the stored pendingLink.
     */
    private void handleStartTab()
    {

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("FROM_WHICH_TAB")))
        {
            tabName = getIntent().getStringExtra("FROM_WHICH_TAB");
        }

        else if (tabName == null)
        {
            tabName = "room-photos";
        }

        trackLaunch();
        openHome(tabName,pendingLink);

    }
    private void trackLaunch()
    {
            AnalyticsFacade.INSTANCE.logDeviceInfo(this, viewModel.getCountryCode());

    }

    /**
     * Receives the result of the NotLoggedInContract started by resetPermissionLauncher; shortcuts
     * are set up only on a true result.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted)
        {
            viewModel.setupShortcuts();
        }
    }

    private void onReadyToStart(Boolean ready) {

        handleStartTab();
    }

    private void onLinkRequested(Boolean requested) {
        // Null and false are ignored, and the null written back two lines below re-enters here and
        // is skipped, so one request starts one lookup.
        if (requested != null && requested) {
            linkHandler.resolveDeepLink(new DeepLinkCallback(this));
            viewModel.getSessionState().setValue(null);
        }
    }

    @Override
    public void navigateToHome() {
        handleStartTab();
    }

    @Override
    public void navigateToSignUp() {
        startActivity(new Intent(this, TutorialsActivity.class));


    }


    /**
     * Starts the contract with a null input, whose result arrives in onPermissionResult. Passing 0
     * and 0 to overridePendingTransition asks for no enter or exit animation.
     */
    public void resetPermissionLauncher() {
        if (permissionLauncher != null) {
            permissionLauncher.launch(null);
        }
        overridePendingTransition(0,0);
    }

    /**
     * All launch extras are copied into the home intent only when a type extra is present.
     * finish() removes this screen so back does not return to it.
     */
    public void openHome(String tabName, String pendingLink)
    {
        Intent i = HomeActivity.createIntentWithTab(this,tabName,pendingLink);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("type"))
        {
            i.putExtras(getIntent().getExtras());
        }

        startActivity(i);
        finish();

    }


    /**
     * An empty path type or id leaves the earlier tabName or pendingLink as it was, so a partial
     * resource overrides only the fields it carries.
     */
    private void applyPendingLink(WebResource resource) {
        hasPendingLink = true;
        if (!TextUtils.isEmpty(resource.getPathType()))
        {
            tabName = resource.getPathType();
        }

        if (!TextUtils.isEmpty(resource.getId()))
        {
            pendingLink = resource.getId();
        }


    }

    @Override
    protected void onCreate(Bundle save) {

        // Registered at the very start of onCreate because a result launcher has to exist before
        // the activity is started.
        permissionLauncher = registerForActivityResult(new NotLoggedInContract(), granted -> onPermissionResult(granted));
        super.onCreate(save);
        if (errorHandler == null) {
            errorHandler = new ErrorHandler(this);
        }
        viewModel.getErrors().observe(this, this::onConfigError);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        viewModel.setNavigator(this);
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener runs when the fetch finishes, which can be after the observers below are
        // attached.
        mFirebaseRemoteConfig.fetch().addOnCompleteListener(fetchCompleteListener);


        Uri installedFrom = getIntent().getData();
        // Campaign attribution is recorded only when the launch intent has a data URI and the user
        // has not signed up yet.
        if (installedFrom != null) {
            if (!viewModel.isSignedUp())
            {
                String value = installedFrom.toString();
                AnalyticsFacade.INSTANCE.trackCampaign(value);
            }
        }

        viewModel.getUserData().observe(this, resource -> applyPendingLink(resource));
        viewModel.getSignupPromoted().observe(this, ready -> onReadyToStart(ready));
        viewModel.getBanners().observe(this, response -> showUpdateDialog(response));


        viewModel.getSessionState().observe(this, requested -> onLinkRequested(requested));


    }

    @Override
    protected void onPause() {

        super.onPause();
        // Clearing the field after dismissal means a later pause finds nothing to dismiss.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        viewModel.skipCountry();

    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }



    /**
     * statusCode stays 0 when getHttpCode() is 0 or the error's code is 0. Such errors do not
     * block startup: signed-up users go home on "room-photos" and others go to the tutorials. Any
     * nonzero code goes to errorHandler.
     */
    protected void onConfigError(HomifyException throwable) {
        if (throwable != null) {
            int statusCode = 0;
            if (throwable.getHttpCode() != 0) {
                // The body's error code is read only when an HTTP code exists. For example, HTTP
                // 500 with body code 0 still yields 0 and lets startup continue.
                statusCode = throwable.getErrorBody().getErrorCode();
            }
            if (statusCode == 0) {
                if (viewModel.isSignedUp())
                {
                    openHome("room-photos",pendingLink);

                }
                else {
                    resetPermissionLauncher();
                    navigateToSignUp();
                }



            } else {
                errorHandler.handleException(throwable);
            }
        }
    }

    /**
     * Builds a non-cancelable dialog from the banner's message and action label, and its button
     * opens this app's store listing. The dialog is kept in a field so onPause can dismiss it, and
     * it is shown only if the activity is not finishing.
     */
    private void showUpdateDialog(UpdateResponse response)
    {
        dialog = new AlertDialog.Builder(this)
                .setMessage(response.getMessage()).setPositiveButton(response.getAction(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + "com.online.homify"));
                        boolean marketFound = false;
                        // Looks among the activities that handle the market URI for one in the
                        // com.android.vending package and targets it directly. If none matches,
                        // marketFound stays false and the store's web page opens instead.
                        for (ResolveInfo otherApp : getPackageManager().queryIntentActivities(intent, 0)) {
                            if (otherApp.activityInfo.applicationInfo.packageName
                                    .equals("com.android.vending")) {
                                ActivityInfo otherAppActivity = otherApp.activityInfo;
                                ComponentName componentName = new ComponentName(
                                        otherAppActivity.applicationInfo.packageName,
                                        otherAppActivity.name
                                );
                                // These flags start the store in its own task and bring it forward
                                // with activities above its target cleared.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setComponent(componentName);
                                startActivity(intent);
                                marketFound = true;
                                break;
                            }
                        }
                        if (!marketFound) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="
                                            + "com.online.homify"));
                            startActivity(webIntent);
                        }
                    }
                }).create();
        dialog.setCancelable(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

}
