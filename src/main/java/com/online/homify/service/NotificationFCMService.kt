/*
 * Receives Firebase Cloud Messaging data messages and device token refreshes. Messages are
 * dispatched on the "type" data field: "top_article" enqueues TopArticleWorker, and "new_message"
 * sends a local broadcast to in-app listeners and enqueues NewMessageNotificationWorker. Any other
 * type is ignored. Each kind of message goes to its own unique work chain with APPEND_OR_REPLACE,
 * so requests of one kind run one after another. New tokens go through updateToken, which
 * registers the token with the backend only for a signed-in user who has a stored JWT.
 */
package com.online.homify.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.online.homify.R
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import logging.AppLogger
import app.network.ApiResponse
import retrofit2.Call
import app.util.HelperFunctions
import app.util.Logger
import app.util.SharedPreferenceHelper
import java.util.concurrent.TimeUnit

class NotificationFCMService : FirebaseMessagingService() {

    companion object {
        /**
         * Kept in the companion so it can be called with any Context, not only from this service;
         * when the user is signed out or the JWT is blank, nothing is sent.
         */
        fun updateToken(token: String, context: Context) {
            if (HelperFunctions.isUserSignedIn(context)) {
                val jwt = SharedPreferenceHelper.getInstance().getJwt(context)
                if (!jwt.isNullOrBlank()) {
                    HomifyApi.registerDevice(jwt, "android",
                            token, object : RestCallback<Void>() {

                        override fun onSuccess2(call: Call<Void>, response: ApiResponse<Void>) {
                            AppLogger.tag("NotificationFCMService").log("Firebase registration token updated")
                        }

                        // A failed registration is only logged; nothing here retries it.
                        override fun onError2(exception: HomifyException) {
                            super.onError2(exception)
                            Logger.logException(exception)
                            Logger.logMessage("FCM update token failed: " + exception.message)
                        }
                    })
                }

            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        AppLogger.tag("NotificationFCMService").log("onMessageReceived() called with: remoteMessage = [$remoteMessage]")
        // Only the data payload is read; messages without a "type" entry are dropped.
        val type = remoteMessage.data["type"]
        if (type.isNullOrBlank()) {
            return
        }
        if (type == "top_article") {
            val id = remoteMessage.data["id"]
            var title: String? = remoteMessage.data["title"]
            // Because the title is filled here, the worker's own fallback title never applies to
            // requests from this service.
            if (title == null) {
                title = getString(R.string.title_top_article)
            }

            // Without an id no work is enqueued, so the notification is lost and only a warning is
            // logged.
            if (id.isNullOrBlank()) {
                AppLogger.tag("NotificationFCMService")
                        .warn("Just got a top article notification with no id! This is what I got: $remoteMessage")
            } else {
                // With exponential backoff from 30 s, retries wait 30 s, 60 s, 120 s and so on;
                // the empty constraints let the work run even without a network connection.
                val topArticleWorkRequest = OneTimeWorkRequest.Builder(TopArticleWorker::class.java)
                        .setInputData(TopArticleWorker.InputDataFactory.createInputData(id, title))
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
                        .setConstraints(Constraints.Builder().build())
                        .build()

                // APPEND_OR_REPLACE queues this request after pending ones, but replaces the chain
                // when the chain has failed or was cancelled, so a failed or cancelled article
                // does not block later ones.
                WorkManager.getInstance(this).enqueueUniqueWork("top_article_tag"
                        , ExistingWorkPolicy.APPEND_OR_REPLACE, topArticleWorkRequest)
            }
        } else if (type == "new_message") {
            val conversationId = remoteMessage.data["id"]
            val title = remoteMessage.data["title"]
            var body = remoteMessage.data["body"]
            val attachment = remoteMessage.data["attachments"]


            // Attachment-only messages get a generic body, so the broadcast and the notification
            // still have text.
            if (body == null && attachment != null) {
                body = resources.getString(R.string.title_attachment)
            }

            AppLogger.tag("NotificationFCMService").log("conversationId = '%s', title = '%s', body = '%s'", conversationId, title, body)

            // The broadcast needs both id and body, but the worker is enqueued anyway; with a
            // missing or non-numeric id it builds the notification but does not post it.
            if (!conversationId.isNullOrBlank() && !body.isNullOrBlank()) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(createNewMessageIntent(conversationId, body))
            }

            // Linear backoff spaces retries at 30 s, 60 s, 90 s and so on.
            val messageNotificationWorkRequest = OneTimeWorkRequest.Builder(NewMessageNotificationWorker::class.java)
                    .setInputData(NewMessageNotificationWorker.InputDataFactory.createInputData(title, body, conversationId))
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 30000, TimeUnit.MILLISECONDS)
                    .setConstraints(Constraints.Builder().build())
                    .build()

            WorkManager.getInstance(this).enqueueUniqueWork("new_message_tag",
                    ExistingWorkPolicy.APPEND_OR_REPLACE, messageNotificationWorkRequest)
        }
    }


    /**
     * Each refreshed token is pushed to the backend at once through the same path as explicit
     * updates.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.tag("NotificationFCMService").log("Refreshed token")
        updateToken(token, this)
    }

    /**
     * Receivers must filter on this action; the extra keys are the same ones the message worker
     * uses for its input.
     */
    private fun createNewMessageIntent(conversationId: String?, body: String?): Intent =
            Intent("NEW_MESSAGE_BROADCAST")
                    .putExtra("NOTIFICATION_CONVERSATION_ID", conversationId)
                    .putExtra("NOTIFICATION_BODY", body)


}
