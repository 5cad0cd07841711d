/*
 * Drives sign-in, sign-up, account deletion and profile editing for the current user, and exposes
 * the results through LiveData fields that screens observe. Email, Google and Facebook sign-in
 * each wait for a Firebase instance ID push token, then send a login body to the backend API. On
 * success they store the JWT response header and the account in the SessionManager and set the
 * user and token fields. Validation and username checks post flags and hints, and API failures go
 * to postError from ErrorHandler. The public context, session and googleClient fields are filled
 * by LoginViewModelInjector (fetchSettings can fill the first two) and must be set before the
 * methods that use them.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.online.homify.R;
import com.online.homify.api.HomifyApi;
import com.online.homify.api.HomifyException;
import com.online.homify.api.RestCallback;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Availability;
import com.online.homify.model.BookmarkedIds;
import com.online.homify.model.EmailVerification;
import com.online.homify.model.FacebookLoginBody;
import com.online.homify.model.GoogleLoginBody;
import com.online.homify.model.GoogleReview;
import com.online.homify.model.Image;
import com.online.homify.model.LoginBody;
import com.online.homify.model.Photo;
import com.online.homify.model.User;
import com.online.homify.model.UserAccount;

import app.analytics.AnalyticsFacade;
import app.base.ErrorHandler;
import app.util.ImageConfig;
import app.util.SharedPreferenceHelper;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import logging.AppLogger;

public class LoginViewModel extends ErrorHandler {

    private static final String TAG = "w1";

    /**
     * Profile getters, setLocation and the login callbacks use it without a null check, so it must
     * be injected or filled by fetchSettings first.
     */
    public SessionManager session;
    /**
     * Used for auth-token lookups, preferences and the Google sign-out client; fetchSettings sets
     * it only while it is still null.
     */
    public Context context;

    /**
     * Read only by getGoogleSignInIntent; signOutFromGoogle builds its own client instead.
     */
    public GoogleSignInClient googleClient;

    /**
     * Set with setValue after each successful login or sign-up, always after the session has saved
     * the same account.
     */
    public MutableLiveData<UserAccount> user = new MutableLiveData<>();
    /**
     * The JWT from the response header; set by sign-up, Facebook and Google logins, but not by
     * email login.
     */
    public MutableLiveData<String> token = new MutableLiveData<>();
    /**
     * Set only by the Facebook flow, to 147, 148 or 149 depending on the failure branch taken.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();

    private MutableLiveData<Boolean> emailInvalid = new MutableLiveData<>();
    /**
     * Holds a string resource id, or 0 when no hint applies.
     */
    private MutableLiveData<Integer> emailHint = new MutableLiveData<>();
    private MutableLiveData<Boolean> usernameTaken = new MutableLiveData<>();
    private MutableLiveData<Boolean> blankInput = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyInput = new MutableLiveData<>();
    private MutableLiveData<String> fullName = new MutableLiveData<>();
    private MutableLiveData<String> locationName = new MutableLiveData<>();
    private MutableLiveData<String> address = new MutableLiveData<>();
    private MutableLiveData<String> email = new MutableLiveData<>();

    /**
     * Fed by refreshUser and updateProfile after the session has saved the same account.
     */
    private MutableLiveData<UserAccount> profile = new MutableLiveData<>();

    /**
     * Receives the uploaded Photo from updateSettings and uploadAvatar.
     */
    private MutableLiveData<Photo> settings = new MutableLiveData<>();

    /**
     * Becomes true only after fetchSettings stores a non-null bookmarks snapshot; nothing here
     * resets it to false.
     */
    public MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>();

    /**
     * Runs when the Firebase instance ID task completes, whether it succeeded or not. A failed or
     * empty task leaves the push token null, and the login still goes ahead.
     */
    private void signInWithFacebookToken(String token, UserAccount userAccount, String facebookApiId, String appID, String code, Task<InstanceIdResult> task) {
        String authToken = null;
        if(task.isSuccessful() && task.getResult() != null) {
            authToken = task.getResult().getToken();
        }
        // A token longer than 259 characters is only logged as a warning; the login continues with
        // the full token.
        if (token.length() > 259) {
            AppLogger.tag(TAG).warn(new Throwable("Long facebook access token: " + token.length()));
        }
        // The country is taken from getCountryCode on the application class, not from the Facebook
        // profile.
        String country = HomifyApp.getCountryCode();
        FacebookLoginBody fbLoginBody = new FacebookLoginBody(userAccount.getEmail(), facebookApiId, token,appID, country,  code, authToken);
        sendFacebookLogin(userAccount, fbLoginBody);
    }

    /**
     * Handles the push token the same way as the Facebook path; the email, Google ID and server
     * auth code all come from the signed-in account.
     */
    private void signInWithGoogleAccount(GoogleSignInAccount googleAccount, String appID, String code, Task<InstanceIdResult> task) {
        String authToken = null;
        if(task.isSuccessful() && task.getResult() != null) {
            authToken = task.getResult().getToken();
        }
        String country = HomifyApp.getCountryCode();
        GoogleLoginBody googleLoginBody = new GoogleLoginBody(googleAccount.getEmail(), googleAccount.getId(), googleAccount.getServerAuthCode(), appID, country,  code, authToken);
        sendGoogleLogin(googleAccount, googleLoginBody);
    }

    /**
     * The push token is optional: null is sent when the instance ID task failed or had no result.
     */
    private void loginEmailWithPushToken(String emailAddress, String password, Task<InstanceIdResult> task) {
        String authToken = null;
        if(task.isSuccessful() && task.getResult() != null) {
            authToken = task.getResult().getToken();
        }
        requestEmailLogin(emailAddress, password, authToken);
    }

    /**
     * firstName, password2 and surveyLocation go unchanged into the sign-up body together with the
     * push token.
     */
    private void signUpEmailWithPushToken(String emailAddress, String password, String firstName, String password2, String surveyLocation, Task<InstanceIdResult> task) {
        String authToken = null;
        if(task.isSuccessful() && task.getResult() != null) {
            authToken = task.getResult().getToken();
        }
        requestEmailSignUp(emailAddress, password, firstName, password2, surveyLocation, authToken);
    }

    /**
     * The local check comes first: null, blank or pattern-mismatched input fails at once with no
     * network call. Otherwise the trimmed address goes to the backend, and its valid flag decides
     * both LiveData values.
     */
    public void validateEmail(String email) {
        if (email == null || TextUtils.isEmpty(email.trim()) ||
                !ImageConfig.EMAIL_PATTERN.matcher(email.trim()).matches()) {
            emailHint.postValue(R.string.email_invalid_hint);
            emailInvalid.postValue(true);
        } else {
            HomifyApi.INSTANCE.fetchOrderStatus(email.trim(), new RestCallback<EmailVerification>() {

                @Override
                public void onError2(HomifyException exception) {
                    super.onError2(exception);
                    // A failed request still marks the email invalid, but with hint 0 rather than
                    // the invalid-email text; the error itself goes through postError.
                    emailHint.postValue(0);
                    emailInvalid.postValue(true);
                    postError(exception);
                }

                @Override
                public void onSuccess2(retrofit2.Call<EmailVerification> call, app.network.ApiResponse<EmailVerification> response) {
                    // Example: valid true posts invalid false and hint 0; valid false posts
                    // invalid true and the invalid-email hint.
                    emailInvalid.postValue(!response.body().getValid());
                    emailHint.postValue(response.body().getValid() ? 0 : R.string.email_invalid_hint);
                }
            });
        }
        // Runs on both branches before any remote answer arrives, so null input is logged as well.
        AppLogger.debug("validate email: " + email);
    }

    /**
     * Returns a new LiveData on each call that holds only the avatar at call time;
     * session.getUser() must return a user here.
     */
    public LiveData<Image> getAvatar() {
        MutableLiveData<Image> avatar = new MutableLiveData<>();
        avatar.postValue(session.getUser().getAvatar());
        return avatar;
    }

    /**
     * Null or zero-length input gets the mandatory-field hint, while whitespace-only input goes on
     * to validateEmail and gets the invalid-email hint instead.
     */
    public void validateEmailField(String email) {
        if (TextUtils.isEmpty(email)) {
            emailInvalid.postValue(true);
            // setValue applies the hint at once, while the posted invalid flag arrives later; this
            // branch must run on the main thread.
            emailHint.setValue(R.string.mandatory_field);
        }else{
            validateEmail(email);
        }
    }

    /**
     * Returns the shared email LiveData; with no session user nothing is posted and any earlier
     * value stays.
     */
    public MutableLiveData<String> getEmail() {
        UserAccount user = session.getUser();
        if (user != null) {
            email.postValue(user.getEmail());
        }
        return email;
    }

    /**
     * Example: first name A and last name B posts "A B"; only a first name posts it alone; both
     * empty posts nothing and leaves the previous value.
     */
    public MutableLiveData<String> getFullName() {
        User user = session.getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getFirstName()) && !TextUtils.isEmpty(user.getLastName())) {
                fullName.postValue(user.getFirstName() + " " + user.getLastName());
            } else if (!TextUtils.isEmpty(user.getFirstName())) {
                fullName.postValue(user.getFirstName());
            } else if (!TextUtils.isEmpty(user.getLastName())) {
                fullName.postValue(user.getLastName());
            }
        }
        return fullName;
    }

    /**
     * Posts the user's role string only when it is non-empty and both coordinates are present and
     * nonzero. For example, latitude 0.0 with longitude 13.4 posts nothing.
     */
    public MutableLiveData<String> getAddress() {
        UserAccount user = session.getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getRole()) && user.getLatitude() != null
                    && user.getLatitude() != 0 && user.getLongitude() != null && user.getLongitude() != 0) {
                address.postValue(user.getRole());
            }
        }
        return address;
    }

    /**
     * Reads getUserName; because it uses setValue, callers must be on the main thread.
     */
    public MutableLiveData<String> getLocationName() {
        UserAccount user = session.getUser();
        if (user != null) {
            // set at once: the profile screen's onStart reads it
            locationName.setValue(user.getUserName());
        }
        return locationName;
    }

    /**
     * Returns 0 both when there is no user and when no latitude is stored, so callers cannot tell
     * these apart from a real 0.0 coordinate.
     */
    public double getLatitude() {
        User user = session.getUser();
        if (user != null && user.getLatitude() != null) {
            return user.getLatitude();
        }
        return 0;
    }

    /**
     * Falls back to 0 in the same cases as getLatitude.
     */
    public double getLongitude() {
        User user = session.getUser();
        if (user != null && user.getLongitude() != null) {
            return user.getLongitude();
        }
        return 0;
    }

    /**
     * Skips the request without any signal when getAuthToken returns null or empty for context. On
     * success the session is updated before profile observers are told.
     */
    public void refreshUser() {
        String resourcePath= getAuthToken(context);
        if (resourcePath!= null&& !resourcePath.isEmpty()) {
            HomifyApi.INSTANCE.fetchDetails(resourcePath, new RestCallback<UserAccount>() {

                @Override
                public void onError2(HomifyException exception) {
                    super.onError2(exception);
                    postError(exception);
                }

                @Override
                public void onSuccess2(retrofit2.Call<UserAccount> call, app.network.ApiResponse<UserAccount> response) {
                    session.saveUserProfile(response.body());
                    profile.postValue(response.body());
                }
            });
        }
    }


    /**
     * Registers a Facebook login callback on callbackManager; inside it, the Graph profile fetch,
     * the push-token fetch and the backend login run as a chain.
     */
    public void loginWithFacebook(final CallbackManager callbackManager, final String code, final String appID) {

        // Logs out any current Facebook access token first, so the login does not start from a
        // cached token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        // Registering does not start a login; the callback fires only once callbackManager is
        // given the activity result.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // The me request runs asynchronously, and its completion goes to handleProfile
                // with the fields requested below.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> handleProfile(loginResult, code, appID, object, response));

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, first_name, last_name, email,picture, birthday, location");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Checks run in this order: null object, Graph error, denied email permission, then
            // parsing. Only the last can reach the backend login.
            private void handleProfile(LoginResult loginResult, String code, String appID, JSONObject object, GraphResponse response) {
                // A null object is routed through onError, which logs and tracks it but sets no
                // error code, because its message lacks the network text.
                if (object == null) {
                    onError(new FacebookException("response is null"));
                    return;
                }


                AppLogger.tag(TAG).debug("onCompleted1: " + object.toString());
                Set<String> permissions = loginResult.getRecentlyDeniedPermissions();

                // A Graph error is only logged; no error code or LiveData is set.
                if (response.getError() != null) {
                    AppLogger.tag(TAG).error("ERROR", "error");
                } else if (permissions.contains("email")) {
                    LoginManager.getInstance().logOut();
                    AppLogger.tag(TAG).error(new Throwable("User sign in with facebook but does not give us their email"));
                } else {
                    try {
                        // getString throws JSONException for a missing key, so any absent field
                        // jumps to the catch before the push-token fetch starts.
                        String facebookApiId = object.getString("id");
                        String firstName = object.getString("first_name");
                        String lastName = object.getString("last_name");
                        String email = object.getString("email");

                        // The avatar URL is read from the nested picture.data.url path of the
                        // Graph response.
                        final String url = object.getJSONObject("picture").getJSONObject("data").getString("url");
                        Image photo = new Image(url);

                        UserAccount userAccount = new UserAccount(firstName, lastName, photo, email);
                        fetchPushTokenForFacebook(userAccount, facebookApiId, loginResult.getAccessToken().getToken(), code, appID);
                    } catch (JSONException e) {
                        // The branch is chosen by the exception text: a missing email key gives
                        // 147, and any other missing field, such as last_name, gives 148 after
                        // logging and analytics.
                        if (e.toString().contains("email")) {
                            AppLogger.tag(TAG).debug("user's facebook has no email address");


                            errorCode.setValue(147);
                        } else {
                            Throwable throwable = new Throwable("Something else is wrong with the result from facebook?", e);


                            AppLogger.tag(TAG).error(throwable);
                            AnalyticsFacade.INSTANCE.trackAccountSettings();

                            errorCode.setValue(148);
                        }
                    }
                }

            }


            @Override
            public void onCancel() {

                AppLogger.tag(TAG).debug("onCancel when trying to sign up with facebook");
            }

            @Override
            public void onError(FacebookException exception) {

                AppLogger.tag(TAG).debug("onError: %s", exception.toString());

                AnalyticsFacade.INSTANCE.trackAccountSettings();

                String network = "Network is unreachable";

                // Only failures whose text contains the unreachable-network phrase set code 149;
                // the rest are logged and tracked only.
                if (exception.toString().contains(network)) {
                    errorCode.setValue(149);
                }

            }
        });
    }

    /**
     * Returns a fresh LiveData that receives void.class only on success. On failure it stays
     * empty, while local logout still runs and the error goes to postError.
     */
    public LiveData<Class<Void>> deleteAccount() {
        MutableLiveData<Class<Void>> result = new MutableLiveData<>();
        HomifyApi.INSTANCE.deleteAccount(getAuthToken(context), new RestCallback<Void>() {

            @Override
            protected void onError2(HomifyException exception) {
                super.onError2(exception);
                SharedPreferenceHelper.getInstance().logout(LoginViewModel.this.context.getApplicationContext());
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<Void> call, app.network.ApiResponse<Void> response) {
                // The stored user is read for analytics before the logout call at the end of this
                // block.
                UserAccount u = SharedPreferenceHelper.getInstance().getUser(context);
                if (u != null) {
                    AnalyticsFacade.INSTANCE.trackAuthorBlocked(u);
                }
                if (SharedPreferenceHelper.getInstance().isFacebookLogin(context)) {
                    LoginManager.getInstance().logOut();
                }

                if (SharedPreferenceHelper.getInstance().isFacebookLoginStored(context)) {
                    signOutFromGoogle();
                }
                // Local logout runs after the provider sign-outs, and only then is the result set
                // as a completion signal.
                SharedPreferenceHelper.getInstance().logout(context);
                result.setValue(void.class);
            }
        });
        return result;
    }

    /**
     * Builds a new client with the default sign-in options plus email, separate from googleClient;
     * onGoogleSignOut only logs the outcome.
     */
    public void signOutFromGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);

        mGoogleSignInClient.signOut().addOnCompleteListener(LoginViewModel::onGoogleSignOut);
    }

    /**
     * Fills context and session only when they are unset, so it can run before injection but never
     * replaces injected values.
     */
    public void fetchSettings(Context context) {
        if (this.context == null) {
            this.context = context;
        }
        if (session == null) {
            session = new SessionManager(context);
        }
        String authToken = getAuthToken(context);
        // Without an auth token no request is made and dataLoaded stays as it was.
        if (authToken != null && !authToken.isEmpty()) {
            HomifyApi.INSTANCE.fetchSnapshot(authToken, new RestCallback<BookmarkedIds>() {

                @Override
                public void onError2(HomifyException exception) {
                    super.onError2(exception);
                    postError(exception);
                }

                @Override
                public void onSuccess2(retrofit2.Call<BookmarkedIds> call, app.network.ApiResponse<BookmarkedIds> response) {
                    // A null body emits nothing; otherwise all three bookmark lists are saved
                    // before dataLoaded turns true.
                    if (response.body() != null) {
                        session.saveFavoriteProjects(response.body().getProjectBookmarksIds());
                        session.saveFavoriteArticles(response.body().getIdeaBookArticleIds());
                        session.saveFavoriteProfessionals(response.body().getProfessionalBookmarksIds());
                        dataLoaded.setValue(true);
                    }
                }
            });

        }

    }


    /**
     * Logs the same message whether the sign-out task succeeded or failed.
     */
    private static void onGoogleSignOut(Task<Void> task) {
        AppLogger.debug("sign out user from Google");
    }

    /**
     * Waits for the Firebase instance ID before the backend Facebook login; the listener runs on
     * completion even when the task failed.
     */
    private void fetchPushTokenForFacebook(UserAccount userAccount, String facebookApiId, String token, String code, String appID) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> LoginViewModel.this.signInWithFacebookToken(token, userAccount, facebookApiId, appID, code, task));
    }


    /**
     * On success only user is set; unlike sign-up, this path does not set token.
     */
    private void requestEmailLogin(String emailAddress, String password, String pushToken) {
        HomifyApi.INSTANCE.createOrder(new LoginBody(emailAddress, password, pushToken), new RestCallback<UserAccount>() {
            @Override
            public void onError2(HomifyException exception) {
                super.onError2(exception);
                AnalyticsFacade.INSTANCE.trackLogout();
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<UserAccount> call, app.network.ApiResponse<UserAccount> response) {
                AnalyticsFacade.INSTANCE.trackReset();
                // The session token comes from the JWT response header. It is saved together with
                // the user, before the user's observers call the backend with it.
                String jwtToken = response.headers().get("JWT");
                session.saveUserWithCheck(response.body(), response.body().getId(), jwtToken);
                user.setValue(response.body());
            }
        });
    }

    /**
     * Sends the full LoginBody to updateOrder. On success the session is saved first, then token,
     * then user.
     */
    private void requestEmailSignUp(String emailAddress, String password, String firstName, String password2, String surveyLocation, String pushToken) {
        HomifyApi.INSTANCE.updateOrder(new LoginBody(emailAddress, password, firstName, password2, surveyLocation, pushToken), new RestCallback<UserAccount>() {

            @Override
            public void onError2(HomifyException exception) {
                super.onError2(exception);
                AnalyticsFacade.INSTANCE.trackSync();
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<UserAccount> call, app.network.ApiResponse<UserAccount> response) {
                AnalyticsFacade.INSTANCE.flush();
                String jwtToken = response.headers().get("JWT");
                session.saveUserWithCheck(response.body(), response.body().getId(), jwtToken);
                // token is set before user, and setValue is synchronous, so an observer of user
                // already sees the new token.
                token.setValue(jwtToken);
                user.setValue(response.body());
            }
        });
    }

    /**
     * Merges the backend account with the Facebook profile: blank names, an empty username and a
     * missing avatar are filled from facebookUser before the session saves the account.
     */
    private void sendFacebookLogin(UserAccount facebookUser, FacebookLoginBody facebookLoginBody) {
        HomifyApi.INSTANCE.submitQuote(facebookLoginBody, new RestCallback<UserAccount>() {

            @Override
            public void onError2(HomifyException exception) {
                super.onError2(exception);
                AppLogger.tag(TAG).warn(new Throwable("user failed to sign in with facebook", exception));
                AnalyticsFacade.INSTANCE.trackAccountSettings();
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<UserAccount> call, app.network.ApiResponse<UserAccount> response) {
                AppLogger.tag(TAG).debug("onResponse: saving log in stuff");
                // HTTP 201 marks a newly created account; it picks a different analytics event
                // here and sets the new-user flag below.
                if (response.code() == 201) {
                    AnalyticsFacade.INSTANCE.trackBackground();
                } else {
                    AnalyticsFacade.INSTANCE.trackPause();
                }
                String jwtToken = response.headers().get("JWT");
                UserAccount user = response.body();
                if (user.getFirstName() == null || user.getFirstName().isEmpty()) {
                    user.setFirstName(facebookUser.getFirstName());
                    user.setLastName(facebookUser.getLastName());
                }
                // Example: an empty username with Facebook names A and B becomes A.B.
                if (user.getUserName().isEmpty()) {
                    user.setUserName(facebookUser.getFirstName() + "." + facebookUser.getLastName());
                }
                if (user.getAvatar() == null) {
                    user.setAvatar(facebookUser.getAvatar());
                }
                if (response.code() == 201) {
                    user.setNewUser(true);
                }
                // Saved after all the fills; then token and finally user are set.
                session.saveUserWithCheck(user, user.getId(), jwtToken);
                token.setValue(jwtToken);
                LoginViewModel.this.user.setValue(user);
            }
        });
    }

    /**
     * Google counterpart of sendFacebookLogin with two differences in order: the session is saved
     * before blanks are filled from the Google account, and user is set before token.
     */
    private void sendGoogleLogin(GoogleSignInAccount googleAccount, GoogleLoginBody googleLoginBody) {
        HomifyApi.INSTANCE.updateProfile(googleLoginBody, new RestCallback<UserAccount>() {

            @Override
            public void onError2(HomifyException exception) {
                super.onError2(exception);
                AppLogger.tag(TAG).warn(new Throwable("user failed to sign in with google",  exception));
                AnalyticsFacade.INSTANCE.trackResume();
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<UserAccount> call, app.network.ApiResponse<UserAccount> response) {
                AppLogger.tag(TAG).debug("onResponse: saving log in stuff");
                if (response.code() == 201) {
                    AnalyticsFacade.INSTANCE.trackStart();
                } else {
                    AnalyticsFacade.INSTANCE.trackNotifications();
                }

                UserAccount user = response.body();
                String jwtToken = response.headers().get("JWT");
                session.saveUserWithCheck(user, user.getId(), jwtToken);
                if (user.getFirstName() == null || user.getFirstName().isEmpty()) {
                    user.setFirstName(googleAccount.getGivenName());
                    user.setLastName(googleAccount.getFamilyName());
                }
                if (user.getUserName().isEmpty()) {
                    // An empty username takes the Google display name; the avatar is filled only
                    // when the account has a photo URL.
                    user.setUserName(googleAccount.getDisplayName());
                }
                if (user.getAvatar() == null && googleAccount.getPhotoUrl() != null) {
                    user.setAvatar(new Image(googleAccount.getPhotoUrl()));
                }
                if (response.code() == 201) {
                    user.setNewUser(true);
                }
                LoginViewModel.this.user.setValue(user);
                token.setValue(jwtToken);
            }
        });
    }

    /**
     * Only null or zero-length input counts as empty; whitespace-only input posts false here.
     */
    public void updateEmptyState(String input) {
        emptyInput.postValue(TextUtils.isEmpty(input));
    }

    /**
     * Trims first, so whitespace-only input counts as blank; for example, two spaces posts true.
     */
    public void updateBlankState(String input) {
        blankInput.postValue(input == null || TextUtils.isEmpty(input.trim()));
    }

    /**
     * Posts the negation of the backend's availability flag: available true becomes taken false.
     */
    public void checkUsernameTaken(String data) {
        HomifyApi.INSTANCE.fetchProfile(data, new RestCallback<Availability>() {

            @Override
            public void onError2(HomifyException exception) {
                super.onError2(exception);
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<Availability> call, app.network.ApiResponse<Availability> response) {
                usernameTaken.postValue(!response.body().isAvailable());
            }
        });
    }

    public MutableLiveData<Boolean> getEmptyInput() {
        return emptyInput;
    }

    public MutableLiveData<Integer> getEmailHint() {
        return emailHint;
    }

    public MutableLiveData<Boolean> getBlankInput() {
        return blankInput;
    }

    public MutableLiveData<UserAccount> getProfile() {
        return profile;
    }

    public MutableLiveData<Boolean> getEmailInvalid() {
        return emailInvalid;
    }

    public MutableLiveData<Photo> getSettings() {
        return settings;
    }

    public MutableLiveData<Boolean> getUsernameTaken() {
        return usernameTaken;
    }

    /**
     * Requires googleClient to be injected; a null field throws here.
     */
    public Intent getGoogleSignInIntent() {
        return googleClient.getSignInIntent();
    }

    /**
     * This and the next two entry points return at once. The backend call starts when the Firebase
     * instance ID task completes, and results arrive through the LiveData fields or postError.
     */
    public void signInWithGoogle(GoogleSignInAccount authentication, String appID, String code) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> LoginViewModel.this.signInWithGoogleAccount(authentication, appID, code, task));
    }

    public void loginWithEmail(String emailAddress, String password) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> LoginViewModel.this.loginEmailWithPushToken(emailAddress, password, task));
    }

    public void signUpWithEmail(String emailAddress, String password, String firstName, String password2, String surveyLocation) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> LoginViewModel.this.signUpEmailWithPushToken(emailAddress, password, firstName, password2, surveyLocation, task));
    }

    /**
     * Writes straight to the session, so session must already be set.
     */
    public void setLocation(double latitude, double longitude) {
        session.updateLocation(latitude, longitude);
    }

    /**
     * Uploads the photo at resourcePath with the auth token. On success the session avatar is
     * updated before settings observers are told.
     */
    public void updateSettings(String resourcePath) {
        HomifyApi.INSTANCE.uploadPhotoFile(getAuthToken(context), resourcePath, new RestCallback<Photo>() {

            @Override
            public void onError2(HomifyException exception) {
                super.onError2(exception);
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<Photo> call, app.network.ApiResponse<Photo> response) {
                session.updateAvatar(response.body());
                settings.setValue(response.body());
                AppLogger.debug(response.body().getUrl());
            }
        });
    }

    /**
     * Same flow as updateSettings, but it sends raw image bytes instead of a path.
     */
    public void uploadAvatar(byte[] data) {
        HomifyApi.INSTANCE.uploadPhotoBytes(getAuthToken(context), data, new RestCallback<Photo>() {

            @Override
            public void onError2(HomifyException exception) {
                super.onError2(exception);
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<Photo> call, app.network.ApiResponse<Photo> response) {
                session.updateAvatar(response.body());
                settings.setValue(response.body());
                AppLogger.debug(response.body().getUrl());
            }
        });
    }

    /**
     * Sends the profile form with the auth token. The returned account replaces the session
     * profile and is posted to profile, as in refreshUser.
     */
    public void updateProfile(GoogleReview data) {
        HomifyApi.INSTANCE.submitForm(getAuthToken(context), data, new RestCallback<UserAccount>() {

            @Override
            public void onError2(HomifyException exception) {
                super.onError2(exception);
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<UserAccount> call, app.network.ApiResponse<UserAccount> response) {
                session.saveUserProfile(response.body());
                profile.postValue(response.body());
            }
        });
    }
}
