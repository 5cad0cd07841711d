/*
 * Checks a project page reached from professional 205's page: its rooms, its info sheet, and its
 * bookmark action, both signed in and signed out. openProject opens the professional by intent,
 * taps the project and opens the ProjectInfoActivity it starts; tapAction clicks toolbar items
 * through their action views. Each test starts BackendStandIn afresh.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import testing.Screens;

/** A project, opened from its professional's page. */
@RunWith(RobolectricTestRunner.class)
public class ProjectInfoTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    /** The professional's page (Northern Build Architects), its project "Mill conversion" tapped. */
    private static Activity openProject() {
        // Built by hand with the keyProfessionalID extra rather than through a factory method; 205
        // is Northern Build Architects.
        Activity professional = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalInfoActivity.class)
                .putExtra("keyProfessionalID", "205")).get();
        View page = professional.getWindow().getDecorView();
        Screens.awaitText(page, "Mill conversion");
        Screens.tap(page, "Mill conversion");
        Intent project = Screens.awaitStarted(1).get(0);
        assertEquals(ProjectInfoActivity.class.getName(), project.getComponent().getClassName());
        return Screens.open(project).get();
    }

    /**
     * Clicks the item's action view rather than selecting the menu item, so only a click listener
     * on that view is triggered.
     */
    private static void tapAction(Activity activity, int id) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.findItem(id).getActionView().performClick();
    }

    @Test
    public void aProjectShowsItsRoomsAndInfoAndIsBookmarked() {
        // Signing in first means the save action bookmarks straight away instead of asking for
        // sign-in.
        Screens.signIn("ben@example.com", "ben-pass-2");
        Activity project = openProject();
        View screen = project.getWindow().getDecorView();
        Screens.awaitText(screen, "Northern Build Architects");
        Screens.awaitText(screen, "Call");
        RecyclerView rooms = project.findViewById(R.id.recycler_view);
        // Waits until the adapter is set and holds exactly the project's two rooms.
        testing.MainLooper.idleUntil(() -> rooms.getAdapter() != null && ((app.adapter.RoomAdapter) rooms.getAdapter()).getDataItemCount() == 2);

        tapAction(project, R.id.action_info);
        // The info sheet is found as its own window, by its description text.
        View sheet = Screens.window("Flats in an old cotton mill.");
        Screens.awaitText(sheet, "Manchester");
        Screens.awaitText(sheet, "Styles: Industrial");

        tapAction(project, R.id.action_save);
        Screens.awaitText(screen, "Project bookmarked");
        // the bookmark is kept: the saved projects list it
        Screens.tap(screen, "Show");
        Activity saved = Screens.open(Screens.awaitStarted(1).get(0)).get();
        Screens.awaitText(saved.getWindow().getDecorView(), "Mill conversion");
    }

    @Test
    public void signedOutTheBookmarkAsksForSignIn() {
        // Nothing signs in here, so saving must start NotLoggedInActivity.
        Activity project = openProject();
        Screens.awaitText(project.getWindow().getDecorView(), "Northern Build Architects");
        tapAction(project, R.id.action_save);
        Intent signIn = Screens.awaitStarted(1).get(0);
        assertEquals(NotLoggedInActivity.class.getName(), signIn.getComponent().getClassName());
    }
}
