package app.navigation;

import com.online.homify.model.UserAccount;

/**
 * The screen that hosts the sign-in form; told when a sign-in has succeeded.
 */
public interface SignInNavigator {

    /**
     * Receives the account the sign-in returned, for the host to keep or use.
     */
    void onLoginSuccess(UserAccount account);
}
