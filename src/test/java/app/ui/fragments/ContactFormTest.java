/*
 * Drives the contact form end to end under Robolectric. Each test opens profile 204, taps Message,
 * launches the activity that tap started and waits for the form. The first test checks the email
 * validation, the character count and that a refused send leaves the form open with no new
 * conversation. The second signs in first, then checks the prefilled fields and the conversation
 * the backend keeps.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;


import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.online.homify.views.activities.DistributedMessageActivity;
import com.online.homify.views.activities.ProfessionalInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** The contact form (ContactFormFragment in MessagesActivity), opened from a professional's page. */
@RunWith(RobolectricTestRunner.class)
public class ContactFormTest {

    /**
     * Started before each test and read through kept, which lists the JsonElements stored under a
     * collection name.
     */
    private BackendStandIn backend;

    /** A request of more than the 140 characters the form asks for. */
    private static final String MESSAGE = "We would like to open up our kitchen. ".repeat(4);

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
    }

    /**
     * The profile must show its title before Message is tapped. awaitStarted(1) yields the single
     * intent the tap started, and open launches it.
     */
    private static Activity contactForm() {
        Activity profile = Screens.open(ProfessionalInfoActivity.Companion.createIntentById(RuntimeEnvironment.getApplication(), "204")).get();
        Screens.awaitText(profile.getWindow().getDecorView(), "Victorian terrace");
        Screens.tap(profile.getWindow().getDecorView(), "Message");
        Activity form = Screens.open(Screens.awaitStarted(1).get(0)).get();
        Screens.awaitText(form.getWindow().getDecorView(), "Your message");
        return form;
    }

    @Test
    public void theFormChecksItsFieldsBeforeAndWhileSending() {
        Activity form = contactForm();
        View screen = form.getWindow().getDecorView();

        // an email being typed keeps its field and shows its error only once left
        EditText email = Screens.field(screen, "Email");
        // Focus is given first, so that leaving the field later is what triggers the check.
        email.requestFocus();
        email.setText("carla@");
        // the error stays hidden: nothing to wait for, so a fixed wait
        Screens.settle(1000);
        assertTrue(email.hasFocus());
        // The EditText sits inside an inner frame of the TextInputLayout, hence the two getParent
        // calls.
        TextInputLayout emailLayout = (TextInputLayout) email.getParent().getParent();
        assertEquals(null, emailLayout.getError());
        // Moving focus to another field is the blur that makes the email error appear.
        Screens.field(screen, "Your name").requestFocus();
        MainLooper.idleUntil(() -> emailLayout.getError() != null);
        assertEquals("Please enter a valid email", String.valueOf(emailLayout.getError()));
        // nothing typed yet, the count is 0
        assertTrue(Screens.texts(screen).contains("0 characters"));

        // a bad email sent while still typed in: refused, and the email says why
        email.requestFocus();
        email.setText("anna.example.com");
        Screens.settle(300);
        assertEquals(null, emailLayout.getError());
        Screens.tap(screen, "Send");
        MainLooper.idleUntil(() -> emailLayout.getError() != null);
        assertEquals("Please enter a valid email", String.valueOf(emailLayout.getError()));

        // a message under 140 characters is not sent, and the form can be sent again
        int conversations = backend.kept("conversations").size();
        Screens.field(screen, "Your message").setText("Too short.");
        Screens.field(screen, "Your name").setText("Carla Jones");
        email.setText("anna@example.com");
        Screens.field(screen, "Mobile number").setText("2079460000");
        Screens.field(screen, "Location").performClick();
        Screens.pickPlace(form, Screens.awaitStarted(1).get(0), "lond", "London, United Kingdom");
        Screens.tap(screen, "Send");
        // Send becoming enabled again marks the end of the attempt, so the count is compared only
        // after it.
        MainLooper.idleUntil(() -> Screens.find(screen, "Send").isEnabled());
        assertFalse(form.isFinishing());
        // The count is unchanged from before the tap, which shows the short message created no
        // conversation.
        assertEquals(conversations, backend.kept("conversations").size());

        // a registered email has to sign in first
        Screens.field(screen, "Your message").setText(MESSAGE);
        // A fixed wait, because nothing on screen changes before sending that the test could wait
        // for.
        Screens.settle(500);
        Screens.tap(screen, "Send");
        Screens.window("An account with this email already exists. Please sign in.");
        assertFalse(form.isFinishing());
    }

    @Test
    public void aSignedInUsersFormComesFilledInAndIsSent() {
        // Signing in before the form opens is what fills in the name and email the test then
        // awaits.
        Screens.signIn("ben@example.com", "ben-pass-2");
        Activity form = contactForm();
        View screen = form.getWindow().getDecorView();
        Screens.awaitText(screen, "Ben Carter");
        Screens.awaitText(screen, "ben@example.com");
        Screens.field(screen, "Your message").setText(MESSAGE);
        Screens.field(screen, "Location").performClick();
        Screens.pickPlace(form, Screens.awaitStarted(1).get(0), "lond", "London, United Kingdom");
        Screens.tap(screen, "Send");

        // Success is judged by the next screen started and by what the backend kept, not by the
        // form itself.
        assertEquals(DistributedMessageActivity.class.getName(), Screens.awaitStarted(1).get(0).getComponent().getClassName());
        boolean kept = false;
        for (JsonElement c : backend.kept("conversations")) {
            // Members are compared as exact JSON text, so both order and quoting must match; 204
            // is the profile that was opened.
            kept |= c.getAsJsonObject().get("_members").toString().equals("[\"102\",\"204\"]")
                    && c.getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject().get("content").getAsString().equals(MESSAGE);
        }
        // One matching conversation is enough, so conversations kept earlier do not fail the test.
        assertTrue(kept);
    }
}
