package com.online.homify.views.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.online.homify.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.SharedPreferenceHelper;
import testing.MainLooper;
import testing.Screens;

/** What the account, bookmark, ideabook and message tests do as a user, and what they ask the stand-in. */
final class UserSteps {

    private UserSteps() {
    }

    /** Home, as the launcher opens it (a first run's tutorials left aside). */
    static HomeActivity home() {
        // The splash screen starts home itself. Home is opened from the intent it started, so
        // launching runs as it does from the launcher.
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = Screens.<HomeActivity>open(Screens.awaitStarted(1).get(0)).get();
        Screens.settle(300);
        Screens.started();
        return home;
    }

    /** Taps the toolbar action (its action view, as the app listens to it). */
    static void tapAction(HomeActivity home, int id) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(id).getActionView().performClick();
        // Each action gets a fixed 300 ms to run, since no single text marks its end.
        Screens.settle(300);
    }

    /** Home's bookmarks tab, on its page (0 professionals, 1 ideabooks, 2 articles, 3 projects, 4 DIY). */
    static void bookmarks(HomeActivity home, int page) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_favorite);
        Screens.settle(500);
        ((ViewPager2) home.findViewById(R.id.viewPagerFragment)).setCurrentItem(page, false);
        Screens.settle(500);
    }

    /** Signs in on the sign-in screen as the app opens it; the screen is gone after. */
    static void signIn(String email, String password) {
        ActivityController<NotLoggedInActivity> screen = Screens.open(NotLoggedInActivity.newIntent(RuntimeEnvironment.getApplication()));
        submitSignIn(screen.get(), email, password);
        // The screen finishes itself once signed in. It is then paused, stopped and destroyed so
        // it does not stay built.
        MainLooper.idleUntil(screen.get()::isFinishing);
        screen.pause().stop().destroy();
    }

    /** Switches the form to signing in, types the email and the password and taps the button. */
    static void submitSignIn(Activity screen, String email, String password) {
        View root = screen.getWindow().getDecorView();
        // The prompt text shows the form is already set for signing in. Without it, tapping the
        // sign-in text switches the form.
        if (!Screens.texts(root).contains(screen.getString(R.string.question_signin))) {
            tapText(root, screen.getString(R.string.sign_in));
        }
        // Only shown fields count, in layout order: the first takes the email, the second the
        // password.
        List<EditText> fields = views(root, EditText.class);
        fields.get(0).setText(email);
        fields.get(1).setText(password);
        Screens.settle(500);
        ((ViewGroup) root.findViewById(R.id.sign_button_view_switcher)).getChildAt(0).performClick();
        Screens.settle(500);
    }

    /** Taps the first text view (no button) showing the text. */
    static void tapText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // contentEquals compares against any CharSequence, spanned text included. Buttons are
            // passed over, so a button with the same label is never tapped.
            if (text.contentEquals(view.getText()) && !(view instanceof android.widget.Button)) {
                view.performClick();
                Screens.settle(300);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + Screens.texts(root));
    }

    /** The shown views of that type (or with that id, for View.class and an id) under root, in order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    /**
     * Only shown views match, since views() skips hidden ones. Several matches come back in tree
     * order.
     */
    static List<View> withId(View root, int id) {
        List<View> out = new ArrayList<>();
        for (View view : views(root, View.class)) {
            if (view.getId() == id) {
                out.add(view);
            }
        }
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // A view that is not shown is pruned with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Taps the item of the pop-up menu or list dialog on screen that shows the text. */
    static void tapListItem(String text) {
        // The windows are copied and walked from the last, so a pop-up or dialog above the screen
        // is searched before the screen.
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int w = windows.size() - 1; w >= 0; w--) {
            for (ListView list : views(windows.get(w), ListView.class)) {
                for (int k = 0; k < list.getAdapter().getCount(); k++) {
                    // An item matches when its string contains the text, so part of a label is
                    // enough and the first match wins.
                    if (String.valueOf(list.getAdapter().getItem(k)).contains(text)) {
                        list.performItemClick(list.getChildAt(k), k, list.getAdapter().getItemId(k));
                        Screens.settle(300);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The stand-in's answer to the call, made as the signed-in user (its token); null for no body. */
    static JsonElement backend(String method, String path, String json) {
        try {
            // The base URL comes from the same system property the app's RetrofitClient reads.
            HttpURLConnection call = (HttpURLConnection) new URL(System.getProperty(app.network.RetrofitClient.API_URL_PROPERTY) + path).openConnection();
            call.setRequestMethod(method);
            String token = SharedPreferenceHelper.getInstance().getJwt(RuntimeEnvironment.getApplication());
            if (token != null) {
                // The token goes as the "access_token" header only when one is stored; signed out,
                // the call goes without it.
                call.setRequestProperty("access_token", token);
            }
            if (json != null) {
                call.setDoOutput(true);
                call.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = call.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Status 400 and up is read from the error stream. That stream can be null, which
            // gives an empty body and a null result.
            try (InputStream in = call.getResponseCode() < 400 ? call.getInputStream() : call.getErrorStream()) {
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return body.isEmpty() ? null : JsonParser.parseString(body);
            }
        } catch (java.io.IOException e) {
            // IOException is rethrown unchecked, so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    static JsonElement backend(String path) {
        return backend("GET", path, null);
    }
}
