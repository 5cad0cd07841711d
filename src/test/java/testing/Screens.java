package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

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

    /** Runs the looper until root no longer shows the text (10 s at most). */
    public static void awaitGone(View root, String text) {
        long end = System.currentTimeMillis() + 10_000;
        while (texts(root).contains(text) && System.currentTimeMillis() < end) {
            settle(50);
        }
        assertTrue("'" + text + "' still in " + texts(root), !texts(root).contains(text));
    }

    /** The first view on screen under root of this type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        return (T) find(root, type::isInstance);
    }

    /** The text view on screen under root that shows text (or, when empty, has it as hint), or null. */
    public static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(shown((TextView) v)));
    }

    /** Taps the view on screen under root that shows text (or, when empty, has it as hint), then settles. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("'" + text + "' not in " + texts(root), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }

    /** Types text into the field on screen under root whose hint (or its TextInputLayout's) is hint, then settles. */
    public static void type(View root, String hint, String text) {
        EditText field = field(root, hint);
        assertTrue("no field '" + hint + "' in " + texts(root), field != null);
        field.setText(text);
        settle(100);
    }

    /** The text field on screen under root whose hint (or its TextInputLayout's) is hint, or null. */
    public static EditText field(View root, String hint) {
        return (EditText) find(root, v -> v instanceof EditText && (hint.equals(String.valueOf(((EditText) v).getHint()))
                || v.getParent().getParent() instanceof TextInputLayout && hint.equals(String.valueOf(((TextInputLayout) v.getParent().getParent()).getHint()))));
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

    private static String shown(TextView text) {
        return text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
    }

    private static View find(View view, Predicate<View> wanted) {
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the place search that host started, types, picks the place shown and hands the result back to host. */
    public static void pickPlace(Activity host, Intent search, String typed, String place) {
        Activity picker = open(search).get();
        ((EditText) picker.findViewById(R.id.edt_search)).setText(typed);
        awaitText(picker.getWindow().getDecorView(), place);
        ((RecyclerView) picker.findViewById(R.id.tag_list)).getChildAt(0).performClick();
        MainLooper.idleUntil(picker::isFinishing);
        shadowOf(host).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(1000);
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
