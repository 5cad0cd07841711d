/*
 * Drives the magazine screens under Robolectric: filtering the list, reading and saving an
 * article, translating and sharing, and the saved-articles screen. Tests start signed out at the
 * splash, open home from the intents it started and move to the magazines tab. Screens started by
 * clicks are opened by hand, and their results are handed back with receiveResult. On a large
 * screen the filter is a window inside home instead, and the rotation test checks it survives home
 * being recreated.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** Magazines, from home's magazines tab. */
@RunWith(RobolectricTestRunner.class)
public class MagazinesTest {

    @Before
    public void startBackend() {
        // Runs before each test so the screens' requests have a backend to answer them.
        BackendStandIn.start();
    }

    @Test
    public void aFilteredArticleIsReadBookmarkedAfterSignInAndListedAsSaved() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash starts two activities; the first of them is opened as home.
        HomeActivity home = Screens.<HomeActivity>open(Screens.awaitStarted(2).get(0)).get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_magazines);
        View screen = home.getWindow().getDecorView();
        Screens.awaitText(screen, "Ten ideas for small kitchens");

        // filter by a topic: the section stays while the count follows the choice
        home.findViewById(R.id.btn_filter).performClick();
        Intent filterIntent = Screens.awaitStarted(1).get(0);
        Activity filter = Screens.open(filterIntent).get();
        View filterScreen = filter.getWindow().getDecorView();
        // With no topic picked the button counts 4 results; picking Living room lowers it to 2 and
        // the section title counts one chosen topic.
        Screens.awaitText(filterScreen, "View 4 results");
        Screens.tap(filterScreen, "Living room");
        Screens.awaitText(filterScreen, "View 2 results");
        Screens.awaitText(filterScreen, "Topic (1)");
        filter.findViewById(R.id.btn_apply).performClick();
        // The list changes only after home gets the filter screen's result.
        shadowOf(home).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Screens.awaitGone(screen, "Ten ideas for small kitchens");
        Screens.awaitText(screen, "Living rooms in wood");

        // read it, and like it: signed out, the sign-in comes first
        Screens.tap(screen, "Living rooms in wood");
        ActivityController<Activity> article = Screens.open(Screens.awaitStarted(1).get(0));
        View articleScreen = article.get().getWindow().getDecorView();
        Screens.awaitText(articleScreen, "The editors");
        Screens.awaitText(articleScreen, "Warm living rooms with natural materials.");
        ArrayList<View> like = new ArrayList<>();
        // The Save control is found by its content description inside the author box.
        article.get().findViewById(R.id.container_author).findViewsWithText(like, "Save", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        like.get(0).performClick();
        Intent signIn = Screens.awaitStarted(1).get(0);
        // Signed out, the click starts NotLoggedInActivity instead of saving.
        assertEquals(NotLoggedInActivity.class.getName(), signIn.getComponent().getClassName());
        Screens.signIn("ben@example.com", "ben-pass-2");
        // The user is signed in directly instead of through the sign-in screen, and RESULT_OK
        // comes back with an empty intent, so the article gets no signInEmail.
        shadowOf(article.get()).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        // A pause and resume follow, as when the sign-in screen closes over the article.
        article.pause().resume();
        MainLooper.idleUntil(() -> UserSteps.backend("users/ideabook-article").toString().contains("Living rooms in wood"));

        Activity saved = Screens.open(SavedArticlesActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        Screens.awaitText(saved.getWindow().getDecorView(), "Living rooms in wood");
        // The German article, never saved, must not be listed.
        assertFalse(Screens.texts(saved.getWindow().getDecorView()).contains("Altbau mit Charme"));
    }

    @Test
    @Config(qualifiers = "large")
    public void onATabletAFilterPickedAfterARotationIsApplied() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<HomeActivity> home = Screens.open(Screens.awaitStarted(2).get(0));
        ((BottomNavigationView) home.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_magazines);
        Screens.awaitText(home.get().getWindow().getDecorView(), "Ten ideas for small kitchens");
        home.get().findViewById(R.id.btn_filter).performClick();
        // On a large screen no activity starts; the filter is found as a window titled Magazine
        // filters.
        Screens.window("Magazine filters");

        home.recreate();
        // After recreation the filter window is looked up again, since home is a new instance.
        View filter = Screens.window("Magazine filters");
        Screens.tap(filter, "Living room");
        Screens.awaitText(filter, "View 2 results");
        filter.findViewById(R.id.btn_apply).performClick();
        // The screen comes from home.get() after recreate, the instance that now shows the list.
        View screen = home.get().getWindow().getDecorView();
        Screens.awaitGone(screen, "Ten ideas for small kitchens");
        Screens.awaitText(screen, "Living rooms in wood");
    }

    @Test
    public void anArticleInAnotherLanguageIsTranslatedAndOneWithALinkIsShared() {
        // Article 504 is in German, so it offers Translate.
        Activity german = Screens.open(ArticleActivity.createIntent(RuntimeEnvironment.getApplication(), "504")).get();
        View screen = german.getWindow().getDecorView();
        Screens.awaitText(screen, "Altbau mit Charme");
        Screens.tap(screen, "Translate");
        Screens.awaitText(screen, "Old buildings with charm");
        Screens.awaitText(screen, "Stucco, floorboards and high ceilings.");
        Screens.tap(screen, "Show original");
        // Show original brings back the German text.
        Screens.awaitText(screen, "Stuck, Dielen und hohe Decken.");

        Activity english = Screens.open(ArticleActivity.createIntent(RuntimeEnvironment.getApplication(), "501")).get();
        Screens.awaitText(english.getWindow().getDecorView(), "1 comment");
        // The English article offers no Translate.
        assertFalse(Screens.texts(english.getWindow().getDecorView()).contains("Translate"));
        // Share is triggered as the menu would, through a RoboMenuItem.
        english.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is a chooser; the share intent inside it under EXTRA_INTENT carries
        // the link text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("magazine/501-ten-ideas-for-small-kitchens"));
    }

    @Test
    public void savedArticlesCloseForASignedOutUser() {
        Activity saved = Screens.open(SavedArticlesActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        // No one signed in during this test, so the saved-articles screen finishes itself.
        MainLooper.idleUntil(saved::isFinishing);
    }
}
