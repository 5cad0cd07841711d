/*
 * Drives the gallery's save-to-ideabook sheet end to end under Robolectric, with BackendStandIn
 * started before each test. openGallery opens the gallery from the home grid. Each test then opens
 * the sheet from the fl_left heart and checks the outcome on the sheet, in a toast or on the
 * gallery's heart icon. heart reports which drawable resource the icon was created from, so a save
 * shows as the switch from the border heart to the filled one. edits and collectEdits gather the
 * visible text fields in tree order, so the tests address them by index.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;
import com.online.homify.views.activities.HomeActivity;
import com.online.homify.views.activities.NotLoggedInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.network.ErrorMessages;
import app.network.RetrofitClient;
import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** Saving a photo of the gallery to an ideabook, through the save sheet (NotificationsFragment). */
@RunWith(RobolectricTestRunner.class)
public class SaveToIdeabookTest {

    /**
     * Starts the backend before each test, ahead of any activity that loads from it.
     */
    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    /** The gallery goes on loading after a test's last check: its answers land in that test, not in the next one's app. */
    @After
    public void awaitTheGallerysCalls() {
        // Runs the main looper until the shared OkHttp dispatcher has no call in flight, so
        // answers to calls still running are handled inside this test.
        MainLooper.idleUntil(() -> RetrofitClient.INSTANCE.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Home's rooms tab, its second photo (the terrace kitchen, 408) tapped: the gallery. */
    private static Activity openGallery() {
        // setup takes the activity to the resumed state, but the grid's adapter is filled
        // asynchronously, so the next line waits for it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // More than two items makes sure the tapped position, 1 or 2, exists.
        MainLooper.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        Screens.started();
        // A visible header shifts every photo one position down, so the second photo sits at
        // position 1 without a header and at 2 with one.
        int header = ((app.adapter.RoomsAdapter) grid.getAdapter()).isHeaderVisible() ? 1 : 0;
        grid.findViewHolderForAdapterPosition(1 + header).itemView.findViewById(R.id.image_view).performClick();
        // Robolectric records a started activity but does not launch it, so the gallery is built
        // from the single intent the tap started.
        Activity gallery = Screens.open(Screens.awaitStarted(1).get(0)).get();
        // This text appears only once the photo's data has loaded, so later steps act on a filled
        // gallery.
        Screens.awaitText(gallery.getWindow().getDecorView(), "Thames Interiors");
        return gallery;
    }

    /**
     * Compares by the resource id the drawable was created from, because two drawables from the
     * same resource are different objects.
     */
    private static int heart(Activity gallery) {
        ImageView icon = gallery.findViewById(R.id.fl_left).findViewById(R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The text fields on show under root, top to bottom. */
    private static List<EditText> edits(View root) {
        // The depth-first walk puts fields in tree order, so index 0 is the first visible field.
        List<EditText> out = new ArrayList<>();
        collectEdits(root, out);
        return out;
    }

    @Test
    public void aPhotoIsSavedIntoAPickedIdeabookAndShowsSaved() {
        // Signing in before the gallery opens makes the sheet save directly instead of asking for
        // sign-in.
        Screens.signIn("ben@example.com", "ben-pass-2");
        Activity gallery = openGallery();
        // Before any save the photo is in no ideabook, so the heart shows the border drawable.
        assertEquals(R.drawable.baseline_favorite_border_black_24, heart(gallery));

        gallery.findViewById(R.id.fl_left).performClick();
        View sheet = Screens.window("Garden");
        // findViewById returns the first match in the tree, so this taps the favorite control of
        // the first ideabook row.
        sheet.findViewById(R.id.favorite).performClick();
        // saved, the sheet marks Garden
        MainLooper.idleUntil(() -> sheet.findViewById(R.id.favorite) instanceof ImageView && shadowOf(((ImageView) sheet
                .findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_black_24dp);

        // closed, the sheet has the gallery load the photo again: the backend keeps it in Garden
        ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) gallery)
                .getSupportFragmentManager().findFragmentByTag("NotificationsFragment")).dismiss();
        // The filled heart can only come from the reload, so it shows the backend really stored
        // the photo in Garden.
        MainLooper.idleUntil(() -> heart(gallery) == R.drawable.ic_favorite_black_24dp);
    }

    @Test
    public void aNewIdeabookNeedsAName() {
        Screens.signIn("ben@example.com", "ben-pass-2");
        Activity gallery = openGallery();
        gallery.findViewById(R.id.fl_left).performClick();
        View sheet = Screens.window("Save to ideabook");
        Screens.tap(sheet, "Create new ideabook");
        // Lets the create form appear before its field is looked up.
        Screens.settle(200);
        EditText name = edits(sheet).get(0);
        // Setting and then clearing the text leaves an empty name after a text change, so Save
        // sees "" rather than an untouched field.
        name.setText("x");
        name.setText("");
        Screens.tap(sheet, "Save");
        // An empty name is refused, and the refusal surfaces as a toast with the bad-request
        // message.
        MainLooper.idleUntil(() -> ErrorMessages.badRequest.equals(ShadowToast.getTextOfLatestToast()));

        // The same sheet, with a valid name, now saves and puts the photo into the new ideabook.
        name.setText("Kitchens");
        Screens.tap(sheet, "Save");
        Screens.awaitText(gallery.getWindow().getDecorView(), "Photo saved to ideabook");
        MainLooper.idleUntil(() -> heart(gallery) == R.drawable.ic_favorite_black_24dp);
    }

    @Test
    public void signedOutTheSaveSignsInFirst() {
        // Without a sign-in, the save has to pass through the sign-in screen.
        Activity gallery = openGallery();
        gallery.findViewById(R.id.fl_left).performClick();
        View sheet = Screens.window("Create new ideabook");
        Screens.tap(sheet, "Create new ideabook");
        Screens.settle(200);
        edits(sheet).get(0).setText("Terrace ideas");
        Screens.tap(sheet, "Save");

        // Saving while signed out starts exactly one activity, the sign-in screen, instead of
        // calling the backend.
        Intent signIn = Screens.awaitStarted(1).get(0);
        assertEquals(NotLoggedInActivity.class.getName(), signIn.getComponent().getClassName());
        Activity screen = Screens.open(signIn).get();
        Screens.tap(screen.getWindow().getDecorView(), "Sign in");
        Screens.settle(200);
        // After "Sign in" is tapped, only the sign-in form is shown, so field 0 is the e-mail and
        // field 1 the password.
        List<EditText> fields = edits(screen.getWindow().getDecorView());
        fields.get(0).setText("ben@example.com");
        fields.get(1).setText("ben-pass-2");
        // Gives the form time to react to the typed text before the button is pressed.
        Screens.settle(500);
        ((android.view.ViewGroup) screen.findViewById(R.id.sign_button_view_switcher)).getChildAt(0).performClick();
        // The screen finishes itself once sign-in has succeeded.
        MainLooper.idleUntil(screen::isFinishing);

        // signed in, the screen saves the ideabook with the photo and hands its ids back
        shadowOf(gallery).receiveResult(signIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Screens.awaitText(gallery.getWindow().getDecorView(), "Photo saved to ideabook");
    }

    /**
     * A view that is not shown is skipped together with all its children; shown ones are added,
     * then their children are walked in index order.
     */
    private static void collectEdits(View view, List<EditText> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            out.add((EditText) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectEdits(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
