/*
 * A Robolectric test of HomeActivity as SplashActivity's launch opens it, signed out. It picks
 * each bottom-navigation item in turn and waits for an item expected from the backend on that tab.
 * The rooms list is counted, and the favourites tab is expected to show a sign-in form instead of
 * content.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;
import testing.Screens;

/** The home shell, as the launch opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void eachTabShowsTheStandInsItems() {
        // Home is reached through the splash, as at launch; of the two intents it starts, the
        // first is home's.
        Robolectric.buildActivity(SplashActivity.class).setup();
        List<Intent> started = Screens.awaitStarted(2);
        HomeActivity home = Screens.<HomeActivity>open(started.get(0)).get();
        BottomNavigationView nav = home.findViewById(R.id.bottomNavigationView);
        View screen = home.getWindow().getDecorView();

        // Lets the rooms list load before its adapter is counted.
        Screens.settle(500);
        RecyclerView rooms = home.findViewById(R.id.recycler_view);
        // The header row, when shown, is not a room, so it is subtracted: 22 adapter items with a
        // header give 21 rooms.
        assertEquals(21, rooms.getAdapter().getItemCount() - (((app.adapter.RoomsAdapter) rooms.getAdapter()).isHeaderVisible() ? 1 : 0));

        nav.setSelectedItemId(R.id.nav_professionals);
        Screens.awaitText(screen, "Thames Interiors");

        nav.setSelectedItemId(R.id.nav_magazines);
        Screens.awaitText(screen, "Ten ideas for small kitchens");

        nav.setSelectedItemId(R.id.nav_favorite); // signed out: the sign-in form in its place
        Screens.awaitText(screen, "Don't have an account?");

        // The DIY item must be visible in the menu before it is selected, since a hidden item
        // would not be reachable by a user.
        assertTrue(nav.getMenu().findItem(R.id.nav_diy).isVisible());
        nav.setSelectedItemId(R.id.nav_diy);
        Screens.awaitText(screen, "Build a pallet sofa");
    }
}
