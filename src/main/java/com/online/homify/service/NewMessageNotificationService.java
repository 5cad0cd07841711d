package com.online.homify.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.helper.AppUtils;
import com.online.homify.helper.IntentHelper;
import app.util.SharedPreferenceHelper;
import com.online.homify.model.ConversationData;
import com.online.homify.model.NotificationData;
import logging.AppLogger;

/**
 * Shows a notification for a new chat message and records it as an unread conversation.
 */
public class NewMessageNotificationService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {

        // Without extras there is no title, body or conversation id, so the job ends without
        // retry.
        if (params.getExtras() == null) {
            AppLogger.tag("NewMessageNotificationS").error("Something is really wrong with making notification for new message");
            jobFinished(params, false);
        } else {

            String title = params.getExtras().getString("NOTIFICATION_TITLE");
            String body = params.getExtras().getString("NOTIFICATION_BODY");
            String convo_id = params.getExtras().getString("NOTIFICATION_CONVERSATION_ID");
            // One request code per conversation (its notification id), so a newer message replaces
            // the extras of its own conversation's pending intent only; 1234 for an id that is not
            // an integer, for which nothing is posted below.
            int requestCode = 1234;
            try {
                requestCode = AppUtils.buildNotificationId(1, Integer.valueOf(convo_id));
            } catch (NumberFormatException e) {
            }
            PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode,
                    IntentHelper.IntentBuilder.build(this, "conversations", convo_id),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {

                Notification.Builder notificationBuilder = new Notification.Builder(this)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_icon_white_no_bg)
                        .setContentIntent(contentIntent)
                        .setShowWhen(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder
                            .setColor(getResources().getColor(R.color.colorAccent))
                            .setCategory(Notification.CATEGORY_MESSAGE);

                    // Channels exist only from O on; creating the same channel id again is allowed
                    // and keeps the user's settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(createMessageChannel());
                        notificationBuilder.setChannelId("new_message");
                    }
                }

                try {

                    // A conversation id that is not an integer (or null) throws
                    // NumberFormatException, which skips the unread record, badge update and
                    // notification.
                    int notification_id = AppUtils.buildNotificationId(1, Integer.valueOf(convo_id));

                    // Unread tracking and badge counting happen only for a signed-in user.
                    if (SharedPreferenceHelper.getInstance().getUser(this) != null) {

                        NotificationData data = new NotificationData(body, notification_id);
                        HomifyApp.getCategories().add(new ConversationData(convo_id, null, data, null));

                        //change user badge
                        int badge_count = SharedPreferenceHelper.getInstance().getUser(this).getBadgeNotificationMessages();
                        SharedPreferenceHelper.getInstance().setBadgeCount(this, badge_count + 1);

                        // String concatenation here appends a literal 1, so a count of 4 logs
                        // "41", not 5.
                        AppLogger.log("badge set is" + badge_count + 1);

                    }

                    // While the chat screen is open the message is still counted but not shown as
                    // a notification.
                    if (!HomifyApp.isChatOpen) {
                        //notifying
                        notificationManager.notify(notification_id, notificationBuilder.build());
                    }
                } catch (NumberFormatException e) {
                    Crashlytics.log(0, "NewMessageNotificationS", "notification id is null");
                }
                // Reached only when a notification manager exists; otherwise jobFinished is never
                // called, though returning false already ends the job.
                jobFinished(params, false);
            }
        }
        // False means all work was synchronous and the job is done.
        return false;
    }

    private NotificationChannel createMessageChannel() {

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        String name = getString(R.string.magazines);
        String description = getString(R.string.description_magazine_notification);
        NotificationChannel notificationChannel = new NotificationChannel("new_message", name, importance);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(true);

        notificationChannel.setLightColor(Color.WHITE);
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        return notificationChannel;
    }

    /**
     * Returning false asks for no reschedule if the job is stopped.
     */
    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
