package app.viewmodel;

/**
 * Returns a bare LoginViewModel. The session, context and Google client must be injected
 * separately.
 */
@SuppressWarnings("all")
public final class LoginViewModelFactory implements wb.c_2<LoginViewModel> {
    public LoginViewModelFactory() {
    }

    @Override
    public LoginViewModel get() {
        LoginViewModel instance = new LoginViewModel();
        return instance;
    }

    public static LoginViewModel newInstance() {
        return new LoginViewModel();
    }
}
