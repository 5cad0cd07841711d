/*
 * Drives the account flows through real screens under Robolectric, against the backend that
 * BackendStandIn.start() brings up before each test. Robolectric only records the activities a
 * click starts, so each step takes the started intent from Screens.awaitStarted, opens it with
 * Screens.open, and hands a finished screen's result back to its caller with receiveResult. The
 * first test is one ordered story: the sign-in it begins with is what lets the profile edit, the
 * notification switch, the country change and the sign-out reach the backend. The second test
 * covers refused sign-ins and sign-ups on NotLoggedInActivity and the new account's profile check.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.network.ErrorMessages;
import app.util.SharedPreferenceHelper;
import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** The account, from home's account entry. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startBackend() {
        // Runs before each test so every request the screens make has a backend to answer it;
        // UserSteps.backend later returns its JSON for a path, which the assertions read.
        BackendStandIn.start();
    }

    @Test
    public void signInEditTheProfileSetNotificationsAndCountryThenSignOut() {
        HomeActivity home = UserSteps.home();
        UserSteps.tapAction(home, R.id.action_profile);
        View profile = home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment").getView();
        profile.findViewById(R.id.button_sign_up_in_fl).performClick();
        // The click only records the started intent; opening it by hand gives a controller whose
        // result and lifecycle the test drives below.
        Intent signIn = Screens.awaitStarted(1).get(0);
        ActivityController<Activity> screen = Screens.open(signIn);
        UserSteps.submitSignIn(screen.get(), "ben@example.com", "ben-pass-2");
        // The sign-in screen finishes itself after a successful sign-in, once its result is set,
        // so waiting for isFinishing also waits for that result.
        MainLooper.idleUntil(screen.get()::isFinishing);
        // Home gets the result code and intent the sign-in screen set, as the system would deliver
        // them on return; only then does the profile show the signed-in name.
        shadowOf(home).receiveResult(signIn, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        // Ends the finished screen's lifecycle before the test moves on to the profile.
        screen.pause().stop().destroy();
        Screens.awaitText(profile, "Ben Carter");

        // the profile: a taken user name is refused, then name, dialing code and photo are saved
        profile.findViewById(R.id.edit_profile).performClick();
        Activity edit = Screens.open(Screens.awaitStarted(1).get(0)).get();
        View form = edit.getWindow().getDecorView();
        // Waiting for the current user name makes sure the form is filled before its fields are
        // changed.
        Screens.awaitText(form, "bencarter");
        // Field order matters: index 0 is the user name and index 1 the full name, as the saved
        // values checked below show.
        List<EditText> fields = UserSteps.views(form, EditText.class);
        fields.get(0).setText("annaweber");
        // Gives pending work time to run, so the typed user name has been taken in before the
        // submit.
        Screens.settle(500);
        edit.findViewById(R.id.button_submit).performClick();
        Screens.awaitText(form, edit.getString(R.string.user_name_taken));
        // "annaweber" is taken, so the submit shows user_name_taken and the form stays open.
        assertFalse(edit.isFinishing());
        fields.get(0).setText("ben.miller");
        // From the full name "Ben Miller" the backend ends up with last_name "Miller", as asserted
        // below.
        fields.get(1).setText("Ben Miller");
        // Clicking tv_errors opens the dialing-code list as the next started activity.
        edit.findViewById(R.id.tv_errors).performClick();
        Intent dialing = Screens.awaitStarted(1).get(0);
        Activity codes = Screens.open(dialing).get();
        Screens.awaitText(codes.getWindow().getDecorView(), "Germany(+49)");
        ((RecyclerView) codes.findViewById(R.id.tag_list)).getChildAt(0).performClick();
        // The first row, Germany(+49), goes back to the form as the list's result, which is why
        // the saved phone reads "+49-2071234567".
        shadowOf(edit).receiveResult(dialing, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        edit.findViewById(R.id.iv_profile_camera_overlay).performClick();
        UserSteps.tapListItem(edit.getString(R.string.browse_photos));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Answering the picker with a bundled drawable's resource Uri gives the form a photo
        // without a real gallery.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("android.resource://com.online.homify/drawable/logo_white")));
        Screens.settle(500);
        edit.findViewById(R.id.button_submit).performClick();
        // The form finishes itself once the save went through, so the backend's myProfile can be
        // read next.
        MainLooper.idleUntil(edit::isFinishing);
        JsonObject ben = UserSteps.backend("myProfile").getAsJsonObject();
        assertEquals("Miller", ben.get("last_name").getAsString());
        assertEquals("ben.miller", ben.get("user_name").getAsString());
        assertEquals("+49-2071234567", ben.get("phone").getAsString());
        // Only the presence of an avatar url is checked, not its value.
        assertTrue(ben.getAsJsonObject("avatar").has("url"));

        // email notifications are kept on the account
        profile.findViewById(R.id.button_notifications).performClick();
        Activity notifications = Screens.open(Screens.awaitStarted(1).get(0)).get();
        Screens.settle(500);
        // The second switch on the notifications screen is the email one, and it starts unchecked.
        CompoundButton email = UserSteps.views(notifications.getWindow().getDecorView(), CompoundButton.class).get(1);
        assertFalse(email.isChecked());
        email.performClick();
        // Waits for any change away from 2, then the next line pins the new value to 1, so a slow
        // save and a wrong value fail apart.
        MainLooper.idleUntil(() -> UserSteps.backend("email/subscription-status?type=1").getAsJsonObject().get("notification_interval_id").getAsInt() != 2);
        assertEquals(1, UserSteps.backend("email/subscription-status?type=1").getAsJsonObject().get("notification_interval_id").getAsInt());

        // another country: its language, and home starts again
        profile.findViewById(R.id.button_change_country).performClick();
        Activity countries = Screens.open(Screens.awaitStarted(1).get(0)).get();
        // The list is awaited by its first row, which is the one picked and saved below.
        Screens.awaitText(countries.getWindow().getDecorView(), "Deutsch (DE)");
        ((RecyclerView) countries.findViewById(R.id.country_recycler_view)).getChildAt(0).performClick();
        countries.findViewById(R.id.save_button_tv).performClick();
        MainLooper.idleUntil(countries::isFinishing);
        // Saving a country starts home again, so the next started activity must be HomeActivity.
        assertEquals(HomeActivity.class.getName(), Screens.awaitStarted(1).get(0).getComponent().getClassName());
        // The picked row sets the app's country code to "de".
        assertEquals("de", HomifyApp.getCountryCode());
        // the country that the requests send
        assertEquals("de", SharedPreferenceHelper.getInstance().getCountry(home));

        profile.findViewById(R.id.btn_sign_out).performClick();
        // Signed out, the profile shows the sign_up label again.
        Screens.awaitText(profile, home.getString(R.string.sign_up));
        assertNull(SharedPreferenceHelper.getInstance().getUser(home));
        // The same myProfile request now returns an error object with error_code 497 instead of a
        // profile.
        assertEquals(497, UserSteps.backend("myProfile").getAsJsonObject().get("error_code").getAsInt());
    }

    @Test
    public void signInChecksItsFormAndARefusedPasswordOrTakenEmailShowsWhy() {
        // turned once: the restored form still signs in and closes the screen
        Activity screen = Screens.open(NotLoggedInActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).recreate().get();
        View form = screen.getWindow().getDecorView();
        // Both values are refused by the form, so each field shows its own hint.
        UserSteps.submitSignIn(screen, "ben@example", "ben");
        Screens.awaitText(form, screen.getString(R.string.email_invalid_hint));
        Screens.awaitText(form, screen.getString(R.string.password_invalid_hint));

        UserSteps.submitSignIn(screen, "ben@example.com", "not-bens-pass");
        // A wrong password shows the general error as a toast; the screen stays open and no user
        // is stored.
        MainLooper.idleUntil(() -> ErrorMessages.generalError.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(SharedPreferenceHelper.getInstance().getUser(screen));

        // signing up with an email that has an account
        UserSteps.tapText(form, screen.getString(R.string.sign_up));
        List<EditText> fields = UserSteps.views(form, EditText.class);
        fields.get(1).setText("new-pass-3");
        Screens.settle(500);
        ((android.view.ViewGroup) screen.findViewById(R.id.sign_button_view_switcher)).getChildAt(0).performClick();
        // The refusal comes as a dialog, polled until it is showing, then checked for the general
        // error text and its type.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(refused.getWindow().getDecorView()).contains(ErrorMessages.generalError));
        assertFalse(screen.isFinishing());
        assertTrue(refused instanceof AlertDialog);

        // a new account has no number yet: its profile asks for one and checks none
        refused.dismiss();
        // A new email lets the sign-up go through, and the screen finishes.
        fields.get(0).setText("carla@example.com");
        Screens.settle(500);
        ((android.view.ViewGroup) screen.findViewById(R.id.sign_button_view_switcher)).getChildAt(0).performClick();
        MainLooper.idleUntil(screen::isFinishing);
        // EditProfileActivity is opened directly for the new account.
        Activity edit = Screens.open(new Intent(screen, EditProfileActivity.class)).get();
        // Two parents up from the "Mobile number" field is its TextInputLayout, which holds the
        // error shown under the field.
        TextInputLayout number = (TextInputLayout) Screens.field(edit.getWindow().getDecorView(), "Mobile number").getParent().getParent();
        MainLooper.idleUntil(() -> number.getError() != null);
        assertEquals(edit.getString(R.string.mandatory_field), String.valueOf(number.getError()));
    }
}
