/*
 * Checks sign-in, sign-out and stored preferences against BackendStandIn. setUp builds a
 * LoginViewModel from its factory, then gives it the application context and the SessionManager
 * singleton through LoginViewModelInjector before any test calls it. Sign-in outcomes arrive
 * through LiveData, so the tests run the main looper until the user or the error has a value.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.idleUntil;

import android.content.Context;

import com.online.homify.api.HomifyApi;
import com.online.homify.api.RestCallback;
import com.online.homify.api.HomifyException;
import com.online.homify.model.BookmarkedIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import app.network.ApiResponse;
import app.util.HelperFunctions;
import app.util.SharedPreferenceHelper;
import backend.BackendStandIn;
import retrofit2.Call;

/** Sign-in state and stored preferences, as LoginViewModel and the app's session keep them. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private Context context;
    private LoginViewModel login;

    @Before
    public void setUp() {
        BackendStandIn.start();
        context = RuntimeEnvironment.getApplication();
        // The factory builds the view model without its dependencies, so context and session are
        // injected right after.
        login = new LoginViewModelFactory().get();
        LoginViewModelInjector.setContext(login, context);
        LoginViewModelInjector.setSession(login, SessionManager.getInstance());
    }

    @Test
    public void signInKeepsTheBackendsTokenUntilSignOut() {
        login.loginWithEmail("anna@example.com", "anna-pass-1");
        // The user LiveData gets a value only after the backend's answer is handled on the main
        // looper.
        idleUntil(() -> login.user.getValue() != null);

        SessionManager session = SessionManager.getInstance();
        assertTrue(HelperFunctions.isUserSignedIn(context));
        assertEquals("anna@example.com", session.getUser().getEmail());
        // the stored token is the one the backend handed out: a call that needs it goes through
        BookmarkedIds[] ids = new BookmarkedIds[1];
        HomifyException[] error = new HomifyException[1];
        HomifyApi.INSTANCE.fetchSnapshot(session.getJwt(), new RestCallback<BookmarkedIds>() {
            @Override
            public void onSuccess2(Call<BookmarkedIds> call, ApiResponse<BookmarkedIds> response) {
                ids[0] = response.body();
            }

            @Override
            protected void onError2(HomifyException exception) {
                error[0] = exception;
            }
        });
        // Waits for either outcome, so a refused token fails at the next check and does not hang.
        idleUntil(() -> ids[0] != null || error[0] != null);
        // No error means the backend accepted the stored token.
        assertNull(error[0]);

        // Logging out through the preferences clears the signed-in check and the session's user
        // alike.
        SharedPreferenceHelper.getInstance().logout(context);
        assertFalse(HelperFunctions.isUserSignedIn(context));
        assertNull(session.getUser());
    }

    @Test
    public void aWrongPasswordLeavesTheUserSignedOut() {
        login.loginWithEmail("anna@example.com", "not-her-pass");
        // A refused login gives no user, so the wait is on the error LiveData instead.
        idleUntil(() -> login.getErrorLiveData().getValue() != null);

        // The backend's 401 reaches the error value unchanged.
        assertEquals(401, login.getErrorLiveData().getValue().getHttpCode());
        assertFalse(HelperFunctions.isUserSignedIn(context));
    }

    @Test
    public void storedPreferencesKeepTheirRules() {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        // "sofa" is added twice, so the five adds hold four distinct words.
        for (String word : Arrays.asList("sofa", "lamp", "sofa", "desk", "rug")) {
            prefs.addRecentKeyword(context, word);
        }
        // at most three, a repeated word counted once, the newest kept
        assertEquals(3, prefs.getRecentKeywords(context).size());
        assertTrue(prefs.getRecentKeywords(context).contains("rug"));
        // Every kept word is one of the added ones; which of the older words drop out is not
        // checked.
        assertTrue(new HashSet<>(Arrays.asList("sofa", "lamp", "desk", "rug")).containsAll(prefs.getRecentKeywords(context)));

        // the locale read at the start is stored, and later reads keep it when the device's changes
        Locale stored = prefs.getLocale(context);
        Locale device = Locale.getDefault();
        // Picks a default that surely differs from the stored locale: Germany if the stored one is
        // France, otherwise France.
        Locale.setDefault(stored.equals(Locale.FRANCE) ? Locale.GERMANY : Locale.FRANCE);
        assertEquals(stored, prefs.getLocale(context));
        // Restores the device default, which the JVM keeps across tests.
        Locale.setDefault(device);
        // An explicit save replaces the stored locale, unlike a change of the device's.
        prefs.saveLocale(context, Locale.ITALY);
        assertEquals(Locale.ITALY, prefs.getLocale(context));
    }
}
