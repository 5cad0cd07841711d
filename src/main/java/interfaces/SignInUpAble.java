package interfaces;

/**
 * Host that asks the user to sign in or sign up, e.g. when the session has expired.
 */
public interface SignInUpAble {
    /**
     * Called when an action needs a signed-in user, such as after an expired session.
     */
    void showLoginDialog();
}
