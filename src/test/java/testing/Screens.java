package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.viewmodel.LoginViewModel;
import app.viewmodel.LoginViewModelFactory;
import app.viewmodel.LoginViewModelInjector;
import app.viewmodel.SessionManager;

/** Opens the activities that the app starts, as the system would, and reads what they show. */
public final class Screens {

    private Screens() {
    }

    /** The activities started since the last call, oldest first (Robolectric keeps them newest first). */
    public static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    /** Runs the main looper (and its clock) until the app has started count of its activities; returns them. */
    public static List<Intent> awaitStarted(int count) {
        List<Intent> started = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        while (started.size() < count && System.currentTimeMillis() < end) {
            settle(50);
            for (Intent intent : started()) {
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    started.add(intent);
                }
            }
        }
        assertTrue("started " + started.size() + " of " + count, started.size() >= count);
        return started;
    }

    /** Runs the main looper, advancing its clock by ms, and gives the stand-in's answers time to arrive. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts (or, when empty, the hints) of the text views that are on screen under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Runs the looper until root shows the text (10 s at most). */
    public static void awaitText(View root, String text) {
        long end = System.currentTimeMillis() + 10_000;
        while (!texts(root).contains(text) && System.currentTimeMillis() < end) {
            settle(50);
        }
        assertTrue("'" + text + "' not in " + texts(root), texts(root).contains(text));
    }

    /** Taps the view showing the text under root, or its nearest ancestor that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("'" + text + "' not in " + texts(root), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The topmost window (the screen, a dialog, a sheet) that shows the text, once it shows. */
    public static View window(String text) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0; i--) {
                if (texts(windows.get(i)).contains(text)) {
                    return windows.get(i);
                }
            }
            settle(50);
        }
        throw new AssertionError("no window shows '" + text + "'");
    }

    /** Signs in with the backend stand-in through the app's LoginViewModel, as its sign-in screen does. */
    public static void signIn(String email, String password) {
        LoginViewModel login = new LoginViewModelFactory().get();
        LoginViewModelInjector.setContext(login, RuntimeEnvironment.getApplication());
        LoginViewModelInjector.setSession(login, SessionManager.getInstance());
        login.loginWithEmail(email, password);
        MainLooper.idleUntil(() -> login.user.getValue() != null);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
