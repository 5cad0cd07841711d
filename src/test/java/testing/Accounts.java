package testing;

import org.robolectric.RuntimeEnvironment;

import app.viewmodel.LoginViewModel;
import app.viewmodel.LoginViewModelFactory;
import app.viewmodel.LoginViewModelInjector;
import app.viewmodel.SessionManager;

/** Signs a stored user in, as the sign-in screen's LoginViewModel does, against the stand-in. */
public final class Accounts {

    private Accounts() {
    }

    public static void signIn(String email, String password) {
        LoginViewModel login = new LoginViewModelFactory().get();
        LoginViewModelInjector.setContext(login, RuntimeEnvironment.getApplication());
        LoginViewModelInjector.setSession(login, SessionManager.getInstance());
        login.loginWithEmail(email, password);
        MainLooper.idleUntil(() -> login.user.getValue() != null);
    }
}
