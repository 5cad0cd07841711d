/*
 * Robolectric tests of the conversations list and MessagesActivity, with messages read back from
 * the backend through kept() and last(). The main test sends a message, translates, shows a
 * message delivered as a NEW_MESSAGE_BROADCAST local broadcast and sends an ideabook photo as an
 * attachment. The others cover a blank message, the signed-out hand-off to NotLoggedInActivity and
 * a conversation id the backend does not have. Screens opened through open() are recorded newest
 * first and destroyed after each test, so their broadcast receivers do not outlive it.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MessagesAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** Conversations and messages, from home's messages action. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
        // a request another screen of this process left for a conversation (the app's list is static)
        HomifyApp.getReferenceList().clear();
    }

    /** The conversation screens opened; they go at the end (their broadcast receivers with them). */
    private final List<ActivityController<Activity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Destroys each recorded screen, newest first, since open() inserts at the front.
        for (ActivityController<Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private ActivityController<Activity> open(Intent intent) {
        ActivityController<Activity> screen = Screens.open(intent);
        opened.add(0, screen);
        return screen;
    }

    /** Home's messages action, the conversation tapped: its messages screen. */
    private ActivityController<Activity> openConversation() {
        // Home's messages action starts the conversations list; its first row is tapped once the
        // other party's name has loaded, and the messages screen that opens is returned and
        // recorded.
        HomeActivity home = UserSteps.home();
        UserSteps.tapAction(home, R.id.action_messages);
        Activity conversations = open(Screens.awaitStarted(1).get(0)).get();
        Screens.awaitText(conversations.getWindow().getDecorView(), "Studio Holz & Licht");
        ((RecyclerView) conversations.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        return open(Screens.awaitStarted(1).get(0));
    }

    @Test
    public void sendTranslateHearAPushAndAttachAPhoto() {
        UserSteps.signIn("anna@example.com", "anna-pass-1");
        ActivityController<Activity> conversation = openConversation();
        Activity messages = conversation.get();
        View screen = messages.getWindow().getDecorView();
        Screens.awaitText(screen, "Hello, could you plan our living room?");

        ((EditText) messages.findViewById(R.id.edit_text_chatbox)).setText("Next Tuesday at ten?");
        messages.findViewById(R.id.button_chatbox_send).performClick();
        // The conversation holds 2 messages at the start, so 3 means the new one was stored, and
        // last() returns it because the backend lists newest first.
        MainLooper.idleUntil(() -> kept().size() == 3);
        assertEquals("Next Tuesday at ten?", last().get("content").getAsString());
        Screens.awaitText(screen, "Next Tuesday at ten?");

        // Translate is tapped by its label; the other party's message must then show in translated
        // form.
        UserSteps.tapText(screen, messages.getString(R.string.translate));
        Screens.awaitText(screen, "Gladly. When can we meet?");

        // a message written on another device
        UserSteps.backend("PUT", "users/conversation/message", "{\"conversation_id\": \"801\", \"content\": \"Or Wednesday?\"}");
        // its push, as the messaging service hands it on inside the app
        LocalBroadcastManager.getInstance(messages).sendBroadcast(new Intent("NEW_MESSAGE_BROADCAST")
                .putExtra("NOTIFICATION_CONVERSATION_ID", "801").putExtra("NOTIFICATION_BODY", "Or Wednesday?"));
        // The broadcast makes the screen reload, so the message written through the backend
        // appears.
        Screens.awaitText(screen, "Or Wednesday?");
        // reloaded newest first: the push's message at the bottom (position 0), the first one at the top
        MessagesAdapter shown = (MessagesAdapter) ((RecyclerView) messages.findViewById(R.id.recycler_view)).getAdapter();
        // The adapter is newest first: position 0 holds the pushed message, and the last position
        // holds the first message.
        assertEquals("Or Wednesday?", shown.getMessage(0).getContent());
        assertEquals("Hello, could you plan our living room?", shown.getMessage(shown.getItemCount() - 1).getContent());

        // a photo of an ideabook as an attachment
        messages.findViewById(R.id.button_attach).performClick();
        // Choice 0 of the attach dialog opens the ideabook photo picker.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        // The picker is not recorded in opened, because it is destroyed by hand below once it has
        // finished.
        ActivityController<Activity> attachments = Screens.open(Screens.awaitStarted(1).get(0));
        View picker = attachments.get().getWindow().getDecorView();
        Screens.awaitText(picker, "Kitchen ideas");
        UserSteps.withId(picker, R.id.the_whole_cardview).get(0).performClick();
        Screens.settle(500);
        UserSteps.withId(picker, R.id.image_view).get(0).performClick();
        attachments.get().findViewById(R.id.fab_send).performClick();
        assertTrue(attachments.get().isFinishing());
        attachments.pause().stop().destroy();
        // back on the conversation, the picked photo goes out
        conversation.pause().resume();
        // 3 messages, plus the pushed one, makes 4, and the attachment message makes 5; the newest
        // one must carry one attachment.
        MainLooper.idleUntil(() -> kept().size() == 5);
        assertEquals(1, last().getAsJsonArray("attachments").size());
    }

    @Test
    public void anEmptyMessageIsNotSentAndSignedOutTheSignInComesFirst() {
        HomeActivity home = UserSteps.home();
        UserSteps.tapAction(home, R.id.action_messages);
        ActivityController<Activity> conversations = open(Screens.awaitStarted(1).get(0));
        // Signed out, the conversations list finishes itself and starts NotLoggedInActivity.
        MainLooper.idleUntil(conversations.get()::isFinishing);
        assertEquals(NotLoggedInActivity.class.getName(), Screens.awaitStarted(1).get(0).getComponent().getClassName());

        UserSteps.signIn("anna@example.com", "anna-pass-1");
        Activity messages = openConversation().get();
        Screens.awaitText(messages.getWindow().getDecorView(), "Hello, could you plan our living room?");
        ((EditText) messages.findViewById(R.id.edit_text_chatbox)).setText("   ");
        messages.findViewById(R.id.button_chatbox_send).performClick();
        Screens.settle(500);
        // Still 2 stored messages, so text of only spaces is not sent, and the send button stays
        // usable.
        assertEquals(2, kept().size());
        assertTrue(messages.findViewById(R.id.button_chatbox_send).isEnabled());
    }

    @Test
    public void aConversationThatIsGoneShowsTheErrorScreenAndKeepsTheControls() {
        UserSteps.signIn("anna@example.com", "anna-pass-1");
        // "999" names a conversation the backend does not have; the awaited start is that of the
        // error screen.
        Activity messages = open(new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class)
                .putExtra(MessagesActivity.EXTRA_CONVERSATION_ID, "999")).get();
        Screens.awaitStarted(1);
        assertTrue(messages.findViewById(R.id.button_chatbox_send).isEnabled());
    }

    /** The messages the stand-in keeps in the conversation. */
    private static JsonArray kept() {
        // Reads the backend each time it is called, so each check sees the latest stored messages.
        return UserSteps.backend("conversations/801/messages").getAsJsonObject().getAsJsonArray("messages");
    }

    /** The newest (the stand-in pages them newest first). */
    private static JsonObject last() {
        return kept().get(0).getAsJsonObject();
    }
}
