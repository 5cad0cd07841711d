/*
 * A Robolectric test of the ideabooks listed in sub-tab 1 of home's bookmarks. Signed in, it opens
 * an ideabook's overview from its card, then renames the ideabook through its menu and edit
 * dialog. It adds a note to a photo in the gallery opened from the overview, and deletes the
 * second ideabook. After each change, ideabooks() and photo() read the backend afresh, so the
 * asserts check what was stored and not just the screen.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** The user's ideabooks, from home's bookmarks tab. */
@RunWith(RobolectricTestRunner.class)
public class IdeabooksTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void openRenameNoteAndDeleteIdeabooks() {
        UserSteps.signIn("anna@example.com", "anna-pass-1");
        HomeActivity home = UserSteps.home();
        View screen = home.getWindow().getDecorView();
        // Sub-tab 1 holds the ideabooks; "Bedrooms" is awaited so that both cards are present
        // before one is clicked.
        UserSteps.bookmarks(home, 1);
        Screens.awaitText(screen, "Bedrooms");

        // The card starts an activity for result; its intent is taken from the shadow and opened
        // as the overview, which stays open for the note step below.
        UserSteps.withId(screen, R.id.the_whole_cardview).get(0).performClick();
        Activity overview = Screens.open(shadowOf(home).getNextStartedActivityForResult().intent).get();
        Screens.awaitText(overview.getWindow().getDecorView(), "Kitchen ideas");
        ((ViewPager2) overview.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 of the overview holds the ideabook's comments.
        Screens.awaitText(overview.getWindow().getDecorView(), "Love the drawers!");

        // rename
        UserSteps.withId(screen, R.id.button_menu).get(0).performClick();
        // Picks the menu entry by its text, as the menu has no ids to click by.
        UserSteps.tapListItem(home.getString(R.string.edit_ideabook));
        // The edit dialog is nested two child fragment managers below the activity's fragments, so
        // the search flattens both levels and takes the first DialogFragment.
        DialogFragment edit = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        View form = edit.getDialog().getWindow().getDecorView();
        UserSteps.views(form, EditText.class).get(0).setText("Kitchen plans");
        // Save is found by its label among the dialog's buttons.
        UserSteps.views(form, android.widget.Button.class).stream()
                .filter(b -> home.getString(R.string.save).contentEquals(b.getText())).findFirst().get().performClick();
        Screens.awaitText(screen, "Kitchen plans");
        // The first ideabook in the backend listing is the one renamed, since the first card's
        // menu was used.
        assertEquals("Kitchen plans", ideabooks().get(0).getAsJsonObject().get("title").getAsString());

        // a note on the photo, in the ideabook's gallery, opened from the overview's photos tab
        ((ViewPager2) overview.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        // Lets the photos page lay out before its first image is clicked.
        Screens.settle(300);
        // Takes the intents started so far, so the awaitStarted(1) below sees the gallery's.
        Screens.started();
        UserSteps.withId(overview.getWindow().getDecorView(), R.id.image_view).get(0).performClick();
        Intent opened = Screens.awaitStarted(1).get(0);
        // the gallery opens at the tapped ideabook and photo
        assertEquals(0, opened.getIntExtra("ideabook_position", -1));
        assertEquals(0, opened.getIntExtra("ideabook_photo_position", -1));
        Activity gallery = Screens.open(opened).get();
        Screens.awaitText(gallery.getWindow().getDecorView(), "More Galley kitchen");
        // fl_left opens the note dialog, which is a DialogFragment directly in the gallery's
        // fragment manager.
        gallery.findViewById(R.id.fl_left).performClick();
        Screens.settle(300);
        DialogFragment note = (DialogFragment) ((FragmentActivity) gallery).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        View noteView = note.getDialog().getWindow().getDecorView();
        UserSteps.views(noteView, EditText.class).get(0).setText("Paint the fronts green");
        noteView.findViewById(R.id.iv_done).performClick();
        // The note is saved asynchronously, so the looper runs until the backend's photo carries a
        // description.
        MainLooper.idleUntil(() -> photo().has("description"));
        assertEquals("Paint the fronts green", photo().get("description").getAsString());

        // delete
        UserSteps.withId(screen, R.id.button_menu).get(1).performClick();
        UserSteps.tapListItem(home.getString(R.string.button_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> !Screens.texts(screen).contains("Bedrooms"));
        // Of the two ideabooks, one is left after the delete.
        assertEquals(1, ideabooks().size());
    }

    private static JsonArray ideabooks() {
        return UserSteps.backend("users/my-ideabooks/listing").getAsJsonObject().getAsJsonArray("result");
    }

    private static JsonObject photo() {
        return ideabooks().get(0).getAsJsonObject().getAsJsonArray("photos").get(0).getAsJsonObject();
    }
}
