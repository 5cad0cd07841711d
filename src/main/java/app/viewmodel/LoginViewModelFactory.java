/*
 * Provider that returns a new LoginViewModel with no fields set, so context, session and
 * googleClient stay null until injected.
 */
package app.viewmodel;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LoginViewModelFactory implements Provider<LoginViewModel> {
    public LoginViewModelFactory() {
    }

    @Override
    public LoginViewModel get() {
        return new LoginViewModel();
    }

    public static LoginViewModel newInstance() {
        return new LoginViewModel();
    }
}
