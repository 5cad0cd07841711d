package callbacks;

/**
 * Host told that the user signed out.
 */
public interface SignOutCallback {
    /**
     * No user data comes with the call; it only reports the sign-out.
     */
    void onSignOut();
}
