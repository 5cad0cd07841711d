package testing;

import org.robolectric.RuntimeEnvironment;

import app.viewmodel.LoginViewModel;
import app.viewmodel.LoginViewModelFactory;
import app.viewmodel.LoginViewModelInjector;
import app.viewmodel.SessionManager;

/** Signs a stored user in with the app's own LoginViewModel, as the sign-in screen does. */
public final class SignIn {

    private SignIn() {
    }

    public static void as(String email, String password) {
        LoginViewModel login = new LoginViewModelFactory().get();
        LoginViewModelInjector.setContext(login, RuntimeEnvironment.getApplication());
        LoginViewModelInjector.setSession(login, SessionManager.getInstance());
        login.loginWithEmail(email, password);
        MainLooper.idleUntil(() -> login.user.getValue() != null);
    }
}
