/*
 * Tests the rooms grid on home and the screens it leads to: the photo gallery, room info, full
 * image, the filter with its location picker, and paging. Each test starts BackendStandIn and
 * builds HomeActivity directly, then waits until the grid's adapter holds rooms. The helpers read
 * the grid and its RoomsAdapter from the live activity on each call. Results of started screens
 * are passed back by hand with receiveResult, since Robolectric does not deliver them.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;

import app.adapter.RoomsAdapter;
import app.util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** Room photos, from home's rooms tab. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    /**
     * Built fresh in startHome for each test.
     */
    private HomeActivity home;

    @Before
    public void startHome() {
        BackendStandIn.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both checks are needed: roomCount casts the adapter, which stays null until the first
        // page arrives.
        MainLooper.idleUntil(() -> grid().getAdapter() != null && roomCount() > 0);
        Screens.started();
    }

    private RecyclerView grid() {
        return home.findViewById(R.id.recycler_view);
    }

    /** The rooms in the grid: not the free-consultation card over them, nor the loading row under them. */
    private int roomCount() {
        return ((RoomsAdapter) grid().getAdapter()).getItems().size();
    }

    /** Taps the photo at the grid's position and opens the gallery the app starts for it. */
    private Activity openPhoto(int position) {
        // When the free-consultation header shows, adapter positions run one ahead of room
        // indexes, so openPhoto(0) taps adapter position 1.
        int header = ((RoomsAdapter) grid().getAdapter()).isHeaderVisible() ? 1 : 0;
        grid().findViewHolderForAdapterPosition(position + header).itemView.findViewById(R.id.image_view).performClick();
        return Screens.open(Screens.awaitStarted(1).get(0)).get();
    }

    @Test
    public void aPhotoOpensTheGalleryItsInfoAndTheFullImage() {
        // The first photo's gallery shows its professional and its project.
        Activity gallery = openPhoto(0);
        View screen = gallery.getWindow().getDecorView();
        Screens.awaitText(screen, "Thames Interiors");
        Screens.awaitText(screen, "More Victorian terrace");

        // a swipe on to the third photo shows its professional and project
        ((RecyclerView) gallery.findViewById(R.id.rv_rooms)).smoothScrollToPosition(2);
        Screens.awaitText(screen, "Northern Build Architects");
        Screens.awaitText(screen, "More Mill conversion");

        ((Toolbar) gallery.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_info).getActionView().performClick();
        Activity info = Screens.open(Screens.awaitStarted(1).get(0)).get();
        View infoScreen = info.getWindow().getDecorView();
        // The info screen shows the title, the description, the room type, the style, a call
        // button and similar rooms from the same project.
        Screens.awaitText(infoScreen, "Mill loft living room");
        Screens.awaitText(infoScreen, "Cast iron columns and brick.");
        Screens.awaitText(infoScreen, "Living room");
        Screens.awaitText(infoScreen, "Industrial");
        Screens.awaitText(infoScreen, "Call");
        Screens.awaitText(infoScreen, "Similar to Mill conversion");

        // BigImageViewer is set up with the app, so the full image screen opens and closes
        Activity full = Robolectric.buildActivity(FullImageViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullImageViewActivity.class)
                        .putExtra("imageURL", BackendStandIn.start().url() + "image/upload/1/photo.jpg")).setup().get();
        full.findViewById(R.id.ibtn_close).performClick();
        // Close finishes the screen.
        assertTrue(full.isFinishing());
    }

    @Test
    public void theFilterCountsTheRoomsItLeavesAndApplyChangesTheList() {
        home.findViewById(R.id.btn_filter).performClick();
        Intent request = Screens.awaitStarted(1).get(0);
        Activity filter = Screens.open(request).get();
        View screen = filter.getWindow().getDecorView();
        // There are 22 rooms in all before any choice. Living room leaves 2, and Industrial on top
        // of it leaves 1.
        Screens.awaitText(screen, "View 22 results");
        Screens.tap(screen, "Living room");
        Screens.awaitText(screen, "View 2 results");
        Screens.tap(screen, "Industrial");
        Screens.awaitText(screen, "View 1 results");
        filter.findViewById(R.id.btn_apply).performClick();
        // The filter's result goes to home by hand, under the same request intent home started the
        // filter with.
        shadowOf(home).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        MainLooper.idleUntil(() -> roomCount() == 1);
        // The one room left must be id 409, read through the adapter's last position.
        assertEquals(409, ((RoomsAdapter) grid().getAdapter()).getRoom(grid().getAdapter().getItemCount() - 1).getId());

        // the filter opens with those choices; a location picked far from that room leaves nothing
        home.findViewById(R.id.btn_filter).performClick();
        request = Screens.awaitStarted(1).get(0);
        filter = Screens.open(request).get();
        screen = filter.getWindow().getDecorView();
        // Reopening shows 1 result, so the filter starts from the choices already applied.
        Screens.awaitText(screen, "View 1 results");
        filter.findViewById(R.id.et_location).performClick();
        Intent locationRequest = Screens.awaitStarted(1).get(0);
        Activity location = Screens.open(locationRequest).get();
        ((EditText) location.findViewById(R.id.edt_search)).setText("Lond");
        // The suggestion sits in its own window and is found by its text.
        Screens.tap(Screens.window("London, United Kingdom"), "London, United Kingdom");
        // Picking a place finishes the location screen; its result is then fed to the filter, not
        // to home.
        MainLooper.idleUntil(location::isFinishing);
        ShadowActivity picked = shadowOf(location);
        shadowOf(filter).receiveResult(locationRequest, picked.getResultCode(), picked.getResultIntent());
        Screens.awaitText(screen, "London");
        // London is far from room 409, so the count drops to 0, and applying it leaves home
        // showing its empty message.
        Screens.awaitText(screen, "View 0 results");
        filter.findViewById(R.id.btn_apply).performClick();
        shadowOf(home).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Screens.awaitText(home.getWindow().getDecorView(), "No results were found");
    }

    @Test
    public void theFilterCountsTheRoomsOfTheStoredCountry() {
        // The stored country code changes which rooms are counted: with "de" the filter opens on
        // 5.
        SharedPreferenceHelper.getInstance().saveCountryCode(home, "de");
        home.findViewById(R.id.btn_filter).performClick();
        Activity filter = Screens.open(Screens.awaitStarted(1).get(0)).get();
        Screens.awaitText(filter.getWindow().getDecorView(), "View 5 results");
    }

    @Test
    public void theGridPagesAsTheUserScrollsAndStopsAtTheEnd() {
        // The first page holds 21 rooms.
        assertEquals(21, roomCount());
        for (int i = 0; i < 5; i++) {
            // Five scrolls of 3000 px reach the end of the grid, which makes it ask for the next
            // page.
            grid().scrollBy(0, 3000);
        }
        MainLooper.idleUntil(() -> roomCount() > 21);
        // The second page adds one room, for 22 in all, which matches the filter's full count.
        assertEquals(22, roomCount());
        // the second page was the last: scrolling on asks for nothing more (no answer to wait for: a fixed wait)
        grid().scrollBy(0, 3000);
        Screens.settle(500);
        assertEquals(22, roomCount());
    }

    @Test
    public void galleriesWithoutPhotosFinishTheirSetup() {
        // list 4, a project's photos, holds none until a project's rooms were shown (an in-memory list, no answer to wait for)
        Activity rooms = Robolectric.buildActivity(RoomGalleryActivity.class,
                RoomGalleryActivity.createViewIntent(RuntimeEnvironment.getApplication(), 4, 0)).setup().get();
        Screens.settle(200);
        assertEquals(0, ((RecyclerView) rooms.findViewById(R.id.rv_rooms)).getAdapter().getItemCount());
        // no ideabook was loaded: the ideabook gallery shows its placeholder and closes
        Activity ideabook = Robolectric.buildActivity(IdeaBookGalleryActivity.class).setup().get();
        // The placeholder is shown and the activity finishes within the same setup call.
        assertEquals(View.VISIBLE, ideabook.findViewById(R.id.no_result_placeholder).getVisibility());
        assertTrue(ideabook.isFinishing());
    }
}
