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

    /** The text view under root that shows the text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps what shows the text: the view itself or the nearest clickable view around it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("'" + text + "' not in " + texts(root), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }

    /** The text field under root with the hint (its own or its TextInputLayout's), or null. */
    public static EditText field(View root, String hint) {
        if (root instanceof TextInputLayout && hint.contentEquals(String.valueOf(((TextInputLayout) root).getHint()))) {
            return ((TextInputLayout) root).getEditText();
        }
        if (root instanceof EditText && ((EditText) root).getHint() != null && hint.contentEquals(((EditText) root).getHint())) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = field(((ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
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
        settle(500);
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
