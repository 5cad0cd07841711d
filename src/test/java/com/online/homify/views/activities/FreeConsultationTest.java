/*
 * Robolectric tests of the free consultation flow and of the user's inquiry requests. The first
 * test walks the form step by step: pick a category, answer a question, attach a gallery photo,
 * give a title and budget, then pick an address through LocationActivity. It sends the request,
 * runs UploadFreeConsultationService by hand, hands the form's result back to home, and finds the
 * new request in MyInquireRequestActivity. Results between activities, and the service start, do
 * not happen on their own under Robolectric. So each one is captured as a started Intent and
 * delivered with shadowOf(...).receiveResult or Robolectric.buildService. assertNextRefused checks
 * the toast and the unchanged pager position on each step left empty. The last test covers the
 * sign-in hand-off, returning a picked request, and moving a request to the outdated list.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.online.homify.R;
import com.online.homify.model.Inquire;
import com.online.homify.service.UploadFreeConsultationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.contracts.FreeConsultationContract;
import app.contracts.SelectInquireRequestContract;
import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** A free consultation request, from home's card through its steps to the user's requests. */
@RunWith(RobolectricTestRunner.class)
public class FreeConsultationTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Launches SplashActivity and waits for the two intents it starts; the first is home's, which
     * is opened and returned.
     */
    private static HomeActivity home() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Screens.<HomeActivity>open(Screens.awaitStarted(2).get(0)).get();
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void aRequestSentFromHomesCardIsAmongTheUsersRequests() throws Exception {
        Screens.signIn("ben@example.com", "ben-pass-2");
        HomeActivity home = home();
        // The card's text is awaited first because home fills it asynchronously; tapping before it
        // appears would find nothing.
        Screens.awaitText(screen(home), "Get a free consultation");
        Screens.tap(screen(home), "Get a free consultation");
        // The form's intent is kept so that home can later receive the form's result against the
        // same Intent.
        Intent formIntent = Screens.awaitStarted(1).get(0);
        FreeConsultationActivity form = Screens.<FreeConsultationActivity>open(formIntent).get();
        View page = screen(form);

        Screens.awaitText(page, "Kitchen");
        Screens.tap(page, "Kitchen");
        Screens.tap(page, "Next");
        Screens.awaitText(page, "What should the new kitchen have? *");
        Screens.tap(page, "New cabinets");
        // a photo of the room, picked from the gallery
        View photos = (View) Screens.find(page, "Photos of the room").getParent();
        ((ViewGroup) photos.findViewById(R.id.ll_image)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Gallery item 0 was chosen above; a real 40×30 PNG is written to the cache so that the
        // form can read a file behind the Uri it is given.
        File photo = new File(form.getCacheDir(), "kitchen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery choice started an activity; its intent is taken here and answered with
        // RESULT_OK and the file Uri, as a picker would return.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screens.tap(page, "Next");

        Screens.awaitText(page, "When do you want to start?");
        Screens.type(page, "Title *", "New kitchen in Camden");
        // a budget with cents is kept as typed
        Screens.type(page, "Budget", "5000.50-8000");
        // The field must keep "5000.50-8000" exactly as typed, cents included, before it is
        // replaced by the whole-number range sent below.
        assertEquals("5000.50-8000", Screens.field(page, "Budget").getText().toString());
        Screens.type(page, "Budget", "5000-8000");
        Screens.tap(page, "Next");

        Screens.awaitText(page, "Your contact information");
        Screens.tap(page, "Your address");
        // Tapping the address starts LocationActivity; the test opens it from the captured intent
        // and drives the place search itself.
        Intent pickPlace = Screens.awaitStarted(1).get(0);
        LocationActivity places = Screens.<LocationActivity>open(pickPlace).get();
        ((TextView) places.findViewById(R.id.edt_search)).setText("Lon");
        Screens.awaitText(screen(places), "London, United Kingdom");
        Screens.tap(screen(places), "London, United Kingdom");
        // Picking a place finishes LocationActivity. Its result code and intent are then passed to
        // the form by hand, because the result does not reach the form on its own here.
        MainLooper.idleUntil(places::isFinishing);
        shadowOf(form).receiveResult(pickPlace, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        Screens.tap(page, "Next");

        Screens.awaitText(page, "Is everything correct?");
        Screens.tap(page, "Send request");
        // "Send request" starts the upload service; it is built and given startCommand(0, 1)
        // (flags 0, start id 1), so the upload runs and the form can reach "All done".
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadFreeConsultationService.class, upload).create().startCommand(0, 1);
        Screens.awaitText(page, "All done");
        Screens.tap(page, "Show me professionals");
        // "Show me professionals" must finish the form, and its result, handed to home, is
        // expected to move home's pager to index 1.
        assertTrue(form.isFinishing());
        // home shows the professionals near the project
        shadowOf(home).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        MainLooper.idleUntil(() -> ((ViewPager2) home.findViewById(R.id.viewPager)).getCurrentItem() == 1);

        // Opens the requests screen through home's method rather than through a menu, then follows
        // the intent it starts.
        home.openInquireRequests();
        MyInquireRequestActivity requests = Screens.<MyInquireRequestActivity>open(Screens.awaitStarted(1).get(0)).get();
        Screens.awaitText(screen(requests), "New kitchen in Camden");
        // The backend already holds a second request, so the list shows both the new and the
        // earlier one.
        Screens.awaitText(screen(requests), "A loft in Camden");
        Screens.tap(screen(requests), "New kitchen in Camden");
        // Tapping a request shows its details, including the location and the answer picked in the
        // question step.
        Screens.awaitText(screen(requests), "Project location: London");
        assertTrue(Screens.texts(screen(requests)).contains("New cabinets"));
    }

    /** Next, on a step left empty: the form says what is missing and stays on the step. */
    private static void assertNextRefused(View page, ViewPager2 steps, String message) {
        // The step index is read before the tap so that staying in place can be told apart from
        // moving on.
        int step = steps.getCurrentItem();
        // Clearing toasts first means the message checked can only come from this Next tap.
        ShadowToast.reset();
        Screens.tap(page, "Next");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(step, steps.getCurrentItem());
    }

    @Test
    public void aStepLeftEmptyKeepsTheFormOnIt() {
        Screens.signIn("ben@example.com", "ben-pass-2");
        // The form is built straight from FreeConsultationContract's intent instead of from home,
        // and this variant opens on the professional categories.
        FreeConsultationActivity form = Robolectric.buildActivity(FreeConsultationActivity.class,
                new FreeConsultationContract().buildIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        View page = screen(form);
        ViewPager2 steps = form.findViewById(R.id.view_pager);
        // "with a professional": nothing picked
        Screens.awaitText(page, "Kitchen Planners");
        assertNextRefused(page, steps, "Please select a project");
        Screens.tap(page, "Kitchen Planners");
        Screens.tap(page, "Next");
        // the mandatory question unanswered
        Screens.awaitText(page, "What should the new kitchen have? *");
        assertNextRefused(page, steps, "Please answer the mandatory questions");
        Screens.tap(page, "A new worktop");
        Screens.tap(page, "Next");
        // the title is mandatory
        Screens.awaitText(page, "When do you want to start?");
        assertNextRefused(page, steps, "Please answer the mandatory questions");
        Screens.type(page, "Title *", "Kitchen for a studio");
        Screens.tap(page, "Next");
        // no address
        Screens.awaitText(page, "Your contact information");
        // The contact step reports the missing address as text on the page, not as a toast, so
        // assertNextRefused does not apply.
        Screens.tap(page, "Next");
        Screens.awaitText(page, "This field is mandatory");
        // Index 3 is the fourth step: 0 category, 1 question, 2 details, 3 contact.
        assertEquals(3, steps.getCurrentItem());
    }

    @Test
    public void theUsersRequestsSplitIntoCurrentAndOutdatedAndOneIsPickedForAMessage() {
        // signed out, the list hands on to sign-in
        SelectInquireRequestActivity select = Robolectric.buildActivity(SelectInquireRequestActivity.class).setup().get();
        // Signed out, SelectInquireRequestActivity starts NotLoggedInActivity and finishes itself.
        assertEquals(NotLoggedInActivity.class.getName(), Screens.awaitStarted(1).get(0).getComponent().getClassName());
        assertTrue(select.isFinishing());

        Screens.signIn("anna@example.com", "anna-pass-1");
        // A fresh instance is built after sign-in, because the first one has already finished.
        select = Robolectric.buildActivity(SelectInquireRequestActivity.class).setup().get();
        Screens.awaitText(screen(select), "New kitchen for a flat in Berlin");
        Screens.tap(screen(select), "New kitchen for a flat in Berlin");
        assertTrue(select.isFinishing());
        // The contract turns the finished activity's result back into an Inquire, so the tapped
        // row must carry request id 901.
        Inquire picked = new SelectInquireRequestContract().parseResult(shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(901, picked.getInquiryRequestId());

        MyInquireRequestActivity requests = Robolectric.buildActivity(MyInquireRequestActivity.class).setup().get();
        View list = screen(requests);
        Screens.awaitText(list, "New kitchen for a flat in Berlin");
        // A request that is not current stays off the current list until the outdated tab is
        // picked.
        assertFalse(Screens.texts(list).contains("Bathroom renovation"));
        Screens.tap(list, "Outdated requests");
        Screens.awaitText(list, "Bathroom renovation");
        // deactivated, a request is outdated
        Screens.tap(list, "Current requests");
        // Walks up from the title's text view to the first ancestor that holds the row's more
        // button, that is, the row itself.
        View row = (View) Screens.find(list, "New kitchen for a flat in Berlin").getParent();
        while (row.findViewById(R.id.ib_more) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ib_more).performClick();
        // Gives the popup menu time to appear before its window is searched.
        Screens.settle(100);
        // The popup opens in its own window; the newest window view, last in the list, is taken as
        // the popup's, and entry 1 is clicked, then confirmed in the dialog.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView menu = Screens.find(windows.get(windows.size() - 1), ListView.class);
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With its only current request deactivated, the current tab shows its empty text, and the
        // request moves to the outdated tab.
        Screens.awaitText(list, "No requests yet");
        Screens.tap(list, "Outdated requests");
        Screens.awaitText(list, "New kitchen for a flat in Berlin");
    }
}
