/*
 * Robolectric tests of what SplashActivity starts when launched as the system launcher would. A
 * first run starts home and then the tutorials; the tutorial pager is stepped back and forth, and
 * a swipe past its last page ends the tutorials, while later launches start home alone. A VIEW
 * link or a FROM_WHICH_TAB extra must carry through to home. Home then selects the matching tab
 * and, for a link to a professional, starts ProfessionalInfoActivity with that id.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.BackendStandIn;
import testing.Screens;

/** The launch, from the launcher's SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    /** Starts the launcher activity as the system does; it goes when it has finished. */
    private static ActivityController<SplashActivity> launch(Intent intent) {
        // Looks up the package's launcher intent. A given intent keeps its own action, data and
        // extras but gets the launcher's component, so it still targets SplashActivity; null uses
        // the plain launcher intent.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent != null ? intent.setComponent(launcher.getComponent()) : launcher)
                .setup();
    }

    @Test
    public void firstRunGoesThroughTheTutorialsToHomeLaterRunsStraightHome() {
        // Home's intent comes first, and the tutorials' second, so home lies beneath the
        // tutorials.
        ActivityController<SplashActivity> splash = launch(null);
        List<Intent> started = Screens.awaitStarted(2);
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(TutorialsActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The finished splash is taken through destroy so that it does not stay alive into the
        // second launch.
        splash.pause().stop().destroy();

        TutorialsActivity tutorials = Screens.<TutorialsActivity>open(started.get(1)).get();
        View screen = tutorials.getWindow().getDecorView();
        ViewPager2 pages = tutorials.findViewById(R.id.viewPagerFragment);
        Screens.awaitText(screen, tutorials.getString(R.string.tutorial_one_text));
        // false jumps to the page without the smooth-scroll animation, so the page's text is there
        // at once.
        pages.setCurrentItem(1, false);
        Screens.awaitText(screen, tutorials.getString(R.string.tutorial_two_text));
        pages.setCurrentItem(2, false);
        Screens.awaitText(screen, tutorials.getString(R.string.professional_name));
        assertTrue(!tutorials.isFinishing());
        // a step back from the last page shows the page before it
        pages.setCurrentItem(1, false);
        Screens.awaitText(screen, tutorials.getString(R.string.tutorial_two_text));
        assertTrue(!tutorials.isFinishing());
        pages.setCurrentItem(2, false);
        Screens.awaitText(screen, tutorials.getString(R.string.professional_name));
        // a swipe on, past the last page, ends the tutorials, and home beneath shows
        swipeLeft(pages);
        Screens.settle(100);
        assertTrue(tutorials.isFinishing());

        // The second launch, on the same process state, is expected to skip the tutorials.
        launch(null);
        started = Screens.awaitStarted(1);
        Screens.settle(500);
        // Intents started during the settle are added, so a late tutorial start would show up in
        // the size check.
        started.addAll(Screens.started());
        assertEquals(1, started.size());
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    /** A finger drawn from right to left across the view. */
    private static void swipeLeft(View view) {
        // All events share one down time. Their event times run from 0 to 120 ms, in 10 ms moves,
        // along the view's vertical middle.
        long time = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() * 0.8f, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Each of the ten moves goes 6% of the width further left: step 1 is at 0.74 width,
            // and step 10 at 0.8 − 0.6 = 0.2 width.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, view.getWidth() * (0.8f - step * 0.06f), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, view.getWidth() * 0.2f, y, 0));
    }

    @Test
    public void aLinkOpensTheScreenItNamesAndATabExtraItsTab() {
        ActivityController<SplashActivity> splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://app.example.page.link/?link=https://www.app.example/professionals/204-thames-interiors")));
        // The link's professional path gives home the "professional" tab extra.
        Intent home = Screens.awaitStarted(1).get(0);
        splash.pause().stop().destroy();
        assertEquals("professional", home.getStringExtra("FROM_WHICH_TAB"));
        HomeActivity activity = Screens.<HomeActivity>open(home).get();
        Intent professional = Screens.awaitStarted(1).get(0);
        assertEquals(ProfessionalInfoActivity.class.getName(), professional.getComponent().getClassName());
        // Home starts the professional screen with the id taken from the link and selects pager
        // page 1.
        assertEquals("204", professional.getStringExtra("keyProfessionalID"));
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());

        // No data, only the extra: "articles" is expected to select pager page 3.
        launch(new Intent().putExtra("FROM_WHICH_TAB", "articles"));
        home = Screens.awaitStarted(1).get(0);
        activity = Screens.<HomeActivity>open(home).get();
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
