/*
 * Robolectric tests of the bookmarks tab in HomeActivity and the saved-professionals screen,
 * driven through the UserSteps and Screens helpers. The first test signs in and steps through
 * bookmark sub-tabs 0 to 3, waiting for each one's saved titles. It then opens
 * SavedProfessionalActivity, unsaves the first professional and reads the backend's professional
 * bookmark ids to confirm the removal was stored. The second test starts signed out: the tab shows
 * a sign-in prompt, signing in from that prompt loads the bookmarks, and signing out from the
 * profile dialog brings the prompt back.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** What the user saved, in home's bookmarks tab and the saved screens. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * Runs before each test, so the backend is up before any screen built in the test sends a
     * request.
     */
    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void theBookmarksTabShowsEachKindSavedAndASavedScreenTakesOneOff() {
        UserSteps.signIn("anna@example.com", "anna-pass-1");
        HomeActivity home = UserSteps.home();
        View screen = home.getWindow().getDecorView();
        // The int picks a bookmark sub-tab by position; each position is checked only by the
        // titles it is expected to list.
        UserSteps.bookmarks(home, 0);
        Screens.awaitText(screen, "Thames Interiors");
        Screens.awaitText(screen, "Studio Holz & Licht");
        UserSteps.bookmarks(home, 1);
        Screens.awaitText(screen, "Kitchen ideas");
        UserSteps.bookmarks(home, 2);
        Screens.awaitText(screen, "Patios for hot summers");
        Screens.awaitText(screen, "Ten ideas for small kitchens");
        UserSteps.bookmarks(home, 3);
        Screens.awaitText(screen, "Victorian terrace");
        Screens.awaitText(screen, "Loft in Mitte");

        Activity saved = Screens.open(SavedProfessionalActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "204")).get();
        View list = saved.getWindow().getDecorView();
        Screens.awaitText(list, "Thames Interiors");
        // The first bookmark button belongs to the first row, so this click unsaves "Thames
        // Interiors" and leaves "Studio Holz & Licht".
        UserSteps.withId(list, R.id.btn_bookmark).get(0).performClick();
        // The removal is asynchronous, so the main looper is run until the row's text leaves the
        // screen instead of being checked at once.
        MainLooper.idleUntil(() -> !Screens.texts(list).contains("Thames Interiors"));
        Screens.awaitText(list, "Studio Holz & Licht");
        // The backend is read directly, so the check covers the stored state and not only what the
        // list shows; of two saved professionals, one id is left.
        JsonArray ids = UserSteps.backend("users/all-bookmark-ids").getAsJsonObject().getAsJsonArray("professionalBookmarksIds");
        assertEquals(1, ids.size());
        assertEquals("201", ids.get(0).getAsString());
    }

    @Test
    public void signedOutTheTabOffersTheSignInThatBringsTheBookmarks() {
        // No sign-in step, so the tab starts signed out.
        HomeActivity home = UserSteps.home();
        View screen = home.getWindow().getDecorView();
        UserSteps.bookmarks(home, 0);
        Screens.awaitText(screen, home.getString(R.string.question_signin));
        assertFalse(Screens.texts(screen).contains("Thames Interiors"));
        // The sign-in form is filled in place inside the tab; a successful sign-in must refill the
        // tab with bookmarks.
        UserSteps.submitSignIn(home, "anna@example.com", "anna-pass-1");
        Screens.awaitText(screen, "Studio Holz & Licht");

        // signed out again, the form again
        UserSteps.tapAction(home, R.id.action_profile);
        // The profile action opens a dialog fragment tagged "ProfileDialogFragment"; its sign-out
        // button is found through the fragment's own view because the dialog lives in a separate
        // window from the screen.
        home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment").getView().findViewById(R.id.btn_sign_out).performClick();
        Screens.awaitText(screen, home.getString(R.string.question_signin));
        // Checking that the saved item is gone, and not only that the prompt is back, shows the
        // bookmarks were cleared on sign-out.
        assertFalse(Screens.texts(screen).contains("Studio Holz & Licht"));
    }
}
