package app.navigation;

/**
 * The splash screen, which leaves to the home screen or to sign-up once the start checks are done.
 */
public interface SplashNavigator {

    /**
     * Each leaves the splash; called once the start checks have chosen the destination.
     */
    void navigateToHome();

    void navigateToSignUp();
}
