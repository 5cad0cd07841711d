/*
 * Delivers push messages to NotificationFCMService as Firebase messaging intents and checks the
 * notifications that follow and the screens their taps open. push builds the intent and starts the
 * service. awaitWork polls WorkManager's unique work by name, because handling a push runs as
 * unique work whose final state the tests check. notifications and notification read what the
 * NotificationManager shadow holds. tap launches a notification's saved intent and returns the
 * single activity intent started from it.
 */
package com.online.homify.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.online.homify.views.activities.ArticleActivity;
import com.online.homify.views.activities.ConversationsActivity;
import com.online.homify.views.activities.MessagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStandIn;
import testing.MainLooper;
import testing.Screens;

/** Push messages, as Play services hand them to the app, become notifications that open what they name. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFCMServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    /** Hands a push message with these data entries (key, value, ...) to the app's messaging service. */
    private void push(String... data) {
        // The ACTION_MESSAGING_EVENT action and the class make the intent reach the service like
        // one from Play services, and "from" names the sender.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setClass(app, NotificationFCMService.class)
                .putExtra("from", "homify-sender");
        // data is read in key/value pairs, so it must have an even length: a trailing key without
        // a value throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        // The service is created and given the intent directly, with flags 0 and start id 1.
        Robolectric.buildService(NotificationFCMService.class, message).create().startCommand(0, 1);
    }

    /** Runs the looper until the unique work is finished (10 s at most); its states. */
    private List<WorkInfo> awaitWork(String name) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        // The state looked at is that of the newest WorkInfo. An empty list means no work has been
        // queued yet.
        while ((work.isEmpty() || !work.get(work.size() - 1).getState().isFinished()) && System.currentTimeMillis() < end) {
            Screens.settle(50);
            // At the deadline the list is returned as it stands, unfinished or empty, and the
            // caller's check decides.
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        }
        return work;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The notification shown with this text. */
    private Notification notification(String text) {
        for (Notification shown : notifications()) {
            // Matches the whole text exactly; the first notification with it wins.
            if (text.equals(shown.extras.getString(Notification.EXTRA_TEXT))) {
                return shown;
            }
        }
        throw new AssertionError("no notification '" + text + "'");
    }

    /** Taps the notification: opens home as its intent says; the screen home goes on to. */
    private Intent tap(Notification notification) {
        // The pending intent opens home; home then starts the screen the notification names, which
        // is the intent returned.
        Screens.open(shadowOf(notification.contentIntent).getSavedIntent());
        return Screens.awaitStarted(1).get(0);
    }

    @Test
    public void aTopArticleAndANewMessageAreNotifiedAndOpenWhatTheyName() throws Exception {
        Screens.signIn("ben@example.com", "ben-pass-2");
        // The notification's text comes from the article fetched for id 503, not from the push's
        // title.
        push("type", "top_article", "id", "503", "title", "Top article");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("top_article_tag").get(0).getState());
        push("type", "new_message", "id", "802", "title", "Nordic Kitchens", "body", "Yes, we work in London.");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("new_message_tag").get(0).getState());
        // a message of another conversation after it: each notification keeps its own conversation
        push("type", "new_message", "id", "801", "title", "Studio Holz & Licht", "body", "See you on Tuesday.");
        // The article and two messages make three notifications; the third push's work is not
        // awaited, so the count is polled.
        MainLooper.idleUntil(() -> notifications().size() == 3);

        Notification article = notification("Patios for hot summers");
        Intent opened = tap(article);
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        Activity articleScreen = Screens.open(opened).get();
        Screens.awaitText(articleScreen.getWindow().getDecorView(), "Patios for hot summers");

        // The later message's intent carries its own conversation id, 801, not the 802 of the
        // message before.
        assertEquals("801", shadowOf(notification("See you on Tuesday.").contentIntent).getSavedIntent().getStringExtra("ITEM_ID"));
        opened = tap(notification("Yes, we work in London."));
        assertEquals(ConversationsActivity.class.getName(), opened.getComponent().getClassName());
        // The conversations screen goes on to open the message thread by itself.
        Screens.open(opened);
        Intent conversation = Screens.awaitStarted(1).get(0);
        assertEquals(MessagesActivity.class.getName(), conversation.getComponent().getClassName());
        Activity messages = Screens.open(conversation).get();
        Screens.awaitText(messages.getWindow().getDecorView(), "Do you also work in London?");
    }

    @Test
    public void anUnknownOrIncompletePushNotifiesNothing() throws Exception {
        // An unknown type, a missing type and a missing id queue no top_article work at all.
        push("type", "promotion", "id", "503");
        push("title", "no type");
        push("type", "top_article", "title", "no article");
        assertTrue(awaitWork("top_article_tag").isEmpty());
        // an article the backend doesn't know
        push("type", "top_article", "id", "599");
        // An id unknown to the backend still queues work, but it finishes without succeeding.
        WorkInfo.State unknown = awaitWork("top_article_tag").get(0).getState();
        assertTrue(unknown.isFinished() && unknown != WorkInfo.State.SUCCEEDED);
        // a conversation id that is no number
        push("type", "new_message", "id", "latest", "body", "Hello");
        // A conversation id that is not a number still lets the work succeed, yet no notification
        // is shown.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("new_message_tag").get(0).getState());
        assertEquals(0, notifications().size());
    }
}
