/*
 * Turns a new-message push payload into a system notification, running as a WorkManager job whose
 * result is set from callbacks through CallbackToFutureAdapter. createInputData packs title, body
 * and conversation id under the keys startWork reads back. startWork builds a PendingIntent for
 * the conversations tab and hands it to NotificationHelper.showNotification. In the success
 * callback it raises the stored badge count, records the message and posts the notification unless
 * chat is open. The future is cancelled on empty input or when the helper reports an error, and
 * set to success when the success callback finishes.
 */
package com.online.homify.service

import android.app.PendingIntent
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.common.util.concurrent.ListenableFuture
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Conversation
import com.online.homify.model.Message
import com.online.homify.views.activities.HomeActivity
import logging.AppLogger
import notification.NotificationHelper
import app.util.SharedPreferenceHelper

class NewMessageNotificationWorker(appContext: Context, params: WorkerParameters)
    : ListenableWorker(appContext, params) {

    companion object InputDataFactory {
        /**
         * Keys must match the getString calls in startWork, and a null argument makes getString
         * return null for that key.
         */
        fun createInputData(title: String?, message: String?, conversationId: String?) =
                workDataOf("NOTIFICATION_TITLE" to title, "NOTIFICATION_BODY" to message, "NOTIFICATION_CONVERSATION_ID" to conversationId)
    }

    /**
     * The work stays running until one of the callbacks below sets or cancels the completer.
     */
    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->

        if (inputData.keyValueMap.isEmpty()) {
            AppLogger.tag("NewMessageNotificationW").error("Something is really wrong with making notification for new message")
            completer.setCancelled()
        } else {
            val notificationTitle = inputData.getString("NOTIFICATION_TITLE")
            val notificationBody = inputData.getString("NOTIFICATION_BODY")
            val conversationId = inputData.getString("NOTIFICATION_CONVERSATION_ID")

            // A null conversation id is passed through here as well; the request code below then
            // falls back to 1234, which all such messages share.
            val conversationIntent = HomeActivity.createIntentWithTab(applicationContext, "conversations", conversationId)

            // PendingIntents with the same request code (one per conversation: its notification id,
            // type 1) and an equal intent are shared. FLAG_UPDATE_CURRENT overwrites their extras
            // with this message's.
            val conversationPendingIntent = PendingIntent.getActivity(applicationContext,
                    conversationId?.toIntOrNull()?.let { NotificationHelper.notificationId(1, it) } ?: 1234,
                    conversationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

            // The notification is posted in onSuccessAction below, using the built notification
            // and the manager the helper passes in.
            NotificationHelper.showNotification(
                    context = applicationContext,
                    title = notificationTitle,
                    message = notificationBody,
                    notificationCategoryId = "new_message",
                    channelName = applicationContext.getString(R.string.message),
                    channelDescription = applicationContext.getString(R.string.messages_description),
                    contentIntent = conversationPendingIntent,
                    groupKey = "msg",
                    onErrorAction = { completer.setCancelled() },
                    onSuccessAction = { notificationManager, notificationBuilder ->
                        val cId = conversationId?.toIntOrNull()
                        if (cId != null) {
                            // 1 is the notification type used for messages
                            val notificationId = NotificationHelper.notificationId(1, cId)
                            // Badge and cached conversation are updated only when a user is
                            // stored; for example, a stored badge count of 3 is written back as 4.
                            val userFromSharedPreference = SharedPreferenceHelper.getInstance().getUser(applicationContext)
                            if (userFromSharedPreference != null) {
                                // The new message and its conversation are appended to the list
                                // returned by HomifyApp.getCategories.
                                val message = Message(notificationBody, notificationId)
                                val conversation = Conversation(conversationId, null, message, null)
                                HomifyApp.getCategories().add(conversation)
                                val badgeCount = userFromSharedPreference.badgeNotificationMessages
                                SharedPreferenceHelper.getInstance().setBadgeCount(applicationContext, badgeCount + 1)
                                AppLogger.log("badge set is${badgeCount}1")
                            }

                            // While chat is open, no system notification is posted, but the badge
                            // and list updates above still happen and the work still succeeds; a
                            // non-numeric conversation id skips both and also succeeds.
                            if (!HomifyApp.isChatOpen)
                                notificationManager.notify(notificationId, notificationBuilder.build())
                        }
                        completer.set(Result.success())
                    }
            )
        }
    }
}
