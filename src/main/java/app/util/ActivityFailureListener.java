package app.util;

/**
 * Told when no installed app can handle the intent that HelperFunctions starts (mail, dialer).
 */
public interface ActivityFailureListener {

    /**
     * Lets the caller tell the user why nothing opened, e.g. that no mail app exists.
     */
    void onActivityNotFound();
}
