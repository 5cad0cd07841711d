package app.callbacks;

/**
 * Host told that the profile was cleared (signed out or deleted), so it resets what it shows.
 */
public interface ProfileCallback {
    /**
     * Called after the profile is cleared, so the host drops what it shows.
     */
    void onProfileCleared();
}
