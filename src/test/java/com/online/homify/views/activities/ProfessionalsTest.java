/*
 * Drives the professionals screens end to end under Robolectric against BackendStandIn, which
 * startBackend starts afresh for each test; the tests read its kept records back to check what the
 * app sent. Most steps follow one pattern: a tap makes the app start an intent,
 * Screens.awaitStarted yields it, Screens.open brings up that activity, and the test waits for
 * text on its decor view. Where a screen returns a result, the test hands it to the caller with
 * shadowOf(...).receiveResult, since Robolectric does not pass a finished activity's result back
 * on its own. professionalsTab is the shared path from the splash screen to home's professionals
 * list.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** Professionals, from home's professionals tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalsTest {

    /**
     * Kept for each test so the assertions can read the records it stored, conversations and
     * users, after the app's calls.
     */
    private BackendStandIn backend;

    /** A request of more than the 140 characters the form asks for. */
    private static final String MESSAGE = "We would like to open up our kitchen. ".repeat(4);

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
    }

    /**
     * Goes through the splash screen as a launch would. Of the two intents it waits for, the first
     * is opened as HomeActivity. The bottom bar then switches to the professionals tab, and the
     * method returns only once the Thames Interiors entry has loaded, so callers can tap it at
     * once.
     */
    private static HomeActivity professionalsTab() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = Screens.<HomeActivity>open(Screens.awaitStarted(2).get(0)).get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_professionals);
        Screens.awaitText(home.getWindow().getDecorView(), "Thames Interiors");
        return home;
    }

    @Test
    public void aNewUserMessagesAProfessionalThenSendsTheRequestToMoreOfThem() {
        HomeActivity home = professionalsTab();
        Screens.tap(home.getWindow().getDecorView(), "Thames Interiors");
        Activity profile = Screens.open(Screens.awaitStarted(1).get(0)).get();
        View profileScreen = profile.getWindow().getDecorView();
        Screens.awaitText(profileScreen, "Victorian terrace");
        // The profile must show its three sections before Message is tapped.
        assertTrue(Screens.texts(profileScreen).containsAll(java.util.Arrays.asList("Projects", "About", "Details")));

        Screens.tap(profileScreen, "Message");
        Activity form = Screens.open(Screens.awaitStarted(1).get(0)).get();
        View formScreen = form.getWindow().getDecorView();
        Screens.awaitText(formScreen, "Your message");
        // MESSAGE is 152 characters long (38 × 4), which is past the 140 the form asks for.
        Screens.field(formScreen, "Your message").setText(MESSAGE);
        Screens.field(formScreen, "Your name").setText("Carla Jones");
        Screens.field(formScreen, "Email").setText("carla@example.com");
        Screens.field(formScreen, "Mobile number").setText("2079460000");
        Screens.field(formScreen, "Location").performClick();
        // Tapping Location starts a place picker; pickPlace types "lond" there and hands the
        // London suggestion back to the form.
        Screens.pickPlace(form, Screens.awaitStarted(1).get(0), "lond", "London, United Kingdom");
        Screens.tap(formScreen, "Send");

        // Sending opens a screen offering more professionals in the chosen city; on failure, the
        // assertion prints all of that screen's texts.
        Activity more = Screens.open(Screens.awaitStarted(1).get(0)).get();
        View moreScreen = more.getWindow().getDecorView();
        Screens.awaitText(moreScreen, "Northern Build Architects");
        assertTrue(Screens.texts(moreScreen).toString(), Screens.texts(moreScreen).stream().anyMatch(t -> t.contains("professionals in London")));
        Screens.tap(moreScreen, "Northern Build Architects");
        // the list bound anew (scrolled away and back) keeps the pick, counted once
        UserSteps.views(moreScreen, RecyclerView.class).get(0).getAdapter().notifyDataSetChanged();
        Screens.settle(100);
        View picked = Screens.find(moreScreen, "Northern Build Architects");
        // Climbs from the name's text view to the nearest ancestor that holds the row's checkbox,
        // which is the row itself.
        while (picked.findViewById(R.id.toggle_btn) == null) {
            picked = (View) picked.getParent();
        }
        assertTrue(((CheckBox) picked.findViewById(R.id.toggle_btn)).isChecked());
        // One pick shows as Send(1); a count of 2 would mean the rebind added the pick again.
        assertTrue(Screens.texts(moreScreen).contains("Send(1)"));
        Screens.tap(moreScreen, "Edit message");
        Screens.field(moreScreen, "Your message").setText(MESSAGE + "Please call in the evening.");
        // The test keeps using moreScreen after back, so back must return to the list with the
        // edited text kept rather than close the screen; the settle lets that happen before
        // Send(1) is tapped.
        more.onBackPressed();
        Screens.settle(300);
        Screens.tap(moreScreen, "Send(1)");
        // Once the request is sent, the confirmation appears back on the profile screen.
        Screens.awaitText(profileScreen, "Your message was sent");

        JsonObject toNorthern = null;
        // Id 205 is Northern Build Architects, the id ProjectInfoTest opens for that name; if
        // several conversations match, the last one wins.
        for (JsonElement c : backend.kept("conversations")) {
            if (c.getAsJsonObject().getAsJsonObject("receiver").get("id").getAsString().equals("205")) {
                toNorthern = c.getAsJsonObject();
            }
        }
        JsonArray messages = toNorthern.getAsJsonArray("messages");
        // The first message carries the edited text, which shows the edit reached what was sent to
        // the extra professional.
        assertTrue(messages.get(0).getAsJsonObject().get("content").getAsString().endsWith("Please call in the evening."));
    }

    @Test
    public void theFilterNarrowsTheListByCategoryAndPlace() {
        HomeActivity home = professionalsTab();
        View screen = home.getWindow().getDecorView();
        home.findViewById(R.id.btn_filter).performClick();
        // filterIntent is kept because the filter's result is later delivered against it.
        Intent filterIntent = Screens.awaitStarted(1).get(0);
        Activity filter = Screens.open(filterIntent).get();
        View filterScreen = filter.getWindow().getDecorView();
        // The count follows the choices: 2 with none, 1 with Interior Designers. Tapping Interior
        // Designers again clears it before Architects is picked, so the category count reads 1.
        Screens.awaitText(filterScreen, "View 2 results");
        Screens.tap(filterScreen, "Interior Designers");
        Screens.awaitText(filterScreen, "View 1 results");
        Screens.tap(filterScreen, "Interior Designers");
        Screens.tap(filterScreen, "Architects");
        Screens.awaitText(filterScreen, "Category (1)");
        filter.findViewById(R.id.et_location).performClick();
        Intent place = Screens.awaitStarted(1).get(0);
        // The location field must start FilterLocationActivity, and pickPlace then supplies the
        // chosen place to it.
        assertEquals(FilterLocationActivity.class.getName(), place.getComponent().getClassName());
        Screens.pickPlace(filter, place, "manch", "Manchester, United Kingdom");
        Screens.awaitText(filterScreen, "Manchester");
        // Architects in Manchester still leaves one result.
        Screens.awaitText(filterScreen, "View 1 results");
        filter.findViewById(R.id.btn_apply).performClick();

        // The filter's result is passed to home here, with the filter's own result code and data,
        // because Robolectric does not deliver it.
        shadowOf(home).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The applied filter drops Thames Interiors and keeps Northern Build Architects.
        Screens.awaitGone(screen, "Thames Interiors");
        Screens.awaitText(screen, "Northern Build Architects");
    }

    @Test
    public void followingAsksForSignInFirstAndReviewsTranslate() {
        // Opens profile 204 straight from its intent, skipping home, with nobody signed in.
        Activity profile = Screens.open(ProfessionalInfoActivity.Companion.createIntentById(RuntimeEnvironment.getApplication(), "204")).get();
        View screen = profile.getWindow().getDecorView();
        Screens.awaitText(screen, "Victorian terrace");

        profile.findViewById(R.id.btn_bookmark).performClick();
        Intent signIn = Screens.awaitStarted(1).get(0);
        // Bookmarking while signed out must start the sign-in screen first.
        assertEquals(NotLoggedInActivity.class.getName(), signIn.getComponent().getClassName());
        Screens.signIn("ben@example.com", "ben-pass-2");
        // After signing in, RESULT_OK is handed back so the profile can carry on with the
        // bookmark.
        shadowOf(profile).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        Screens.awaitText(screen, "Professional bookmarked");
        // Only user 102's record is checked. Its professional bookmarks must be exactly the one id
        // 204, stored once.
        for (JsonElement user : backend.kept("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals("102")) {
                assertEquals("[\"204\"]", user.getAsJsonObject().getAsJsonObject("_bookmarks").get("professionalBookmarksIds").toString());
            }
        }

        Screens.tap(screen, "Details");
        RecyclerView reviews = profile.findViewById(R.id.items_list);
        // Reviews load after Details is tapped, so the test waits for the first row to appear.
        MainLooper.idleUntil(() -> reviews.getChildCount() > 0);
        TextView review = reviews.getChildAt(0).findViewById(R.id.review);
        assertEquals("Schöne Farben.", review.getText().toString());
        reviews.getChildAt(0).findViewById(R.id.translate).performClick();
        // The row is looked up again on each check, since the list may rebind it when the
        // translation arrives.
        MainLooper.idleUntil(() -> "Lovely colours.".contentEquals(((TextView) reviews.getChildAt(0).findViewById(R.id.review)).getText()));
    }
}
