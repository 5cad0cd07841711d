/*
 * Builds a top-article notification. It fetches the article with Retrofit, loads a square
 * thumbnail of its cover photo with Glide when there is one, and posts a big-picture notification
 * that opens the articles tab. Control passes from startWork through the Retrofit callback, and
 * through the Glide target when an image exists, into showNotification. Success is set only inside
 * showNotification's helper callback. A network failure yields retry; a missing title or any
 * unsuccessful HTTP response other than 404 yields failure; a 404, empty input, a helper error or
 * a non-numeric article id cancel the future.
 */
package com.online.homify.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.common.util.concurrent.ListenableFuture
import com.online.homify.R
import com.online.homify.model.Article
import com.online.homify.views.activities.HomeActivity
import logging.AppLogger
import app.network.AccountApi
import app.network.RetrofitClient
import notification.NotificationHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.ImageConfig
import app.util.ImageUrlTransformer.ImageUrlBuilder
import app.util.SharedPreferenceHelper

class TopArticleWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {

    /**
     * Assigned in startWork just before enqueue, so it must not be read before startWork runs.
     */
    private lateinit var articleApiCall: Call<Article>;

    companion object InputDataFactory {
        /**
         * Keys must match the getString calls in startWork.
         */
        fun createInputData(articleId: String?, title: String?) =
                workDataOf("ARTICLE_ID" to articleId, "NOTIFICATION_TITLE" to title)
    }

    /**
     * The future stays pending across two asynchronous steps: the Retrofit call and the optional
     * Glide image load.
     */
    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        if (inputData.keyValueMap.isEmpty()) {
            AppLogger.tag("TopArticleService").error("Something is really wrong with making notification for Top Article")
            completer.setCancelled()
        } else {
            // A null id is still sent to getArticle; the server response then decides the outcome.
            val articleId = inputData.getString("ARTICLE_ID")
            val notificationTitle = inputData.getString("NOTIFICATION_TITLE")
                    ?: applicationContext.getString(R.string.title_top_article)

            // The article is requested for the country kept in shared preferences.
            articleApiCall = RetrofitClient.createService(AccountApi::class.java)
                    .getArticle(articleId, SharedPreferenceHelper.getInstance().getCountry(applicationContext))

            articleApiCall.enqueue(object : Callback<Article> {
                override fun onFailure(call: Call<Article>, throwable: Throwable) {
                    // A network error or timeout is retried later.
                    completer.set(Result.retry())
                }

                override fun onResponse(call: Call<Article>, response: Response<Article>) {
                    if (response.isSuccessful) {
                        val article = response.body()
                        // An article without a non-blank title fails permanently, with no retry
                        // and no notification.
                        if (article != null && !article.title.isNullOrBlank()) {
                            var imageUrl: String? = null
                            val coverPhoto = article.coverPhoto
                            // Only a cover photo with an image yields a URL, built as a square
                            // thumbnail; otherwise the notification has no picture.
                            if (coverPhoto?.image != null) {
                                val imageUrlBuilder = ImageUrlBuilder(coverPhoto.image!!, ImageConfig.ImageType.THUMBNAIL)
                                imageUrl = imageUrlBuilder.setSquare().build()
                            }

                            // The notification id comes from the article id in the response, not
                            // the input id; for example, "abc" gives null, and showNotification
                            // then cancels without posting.
                            val articleIntegerId = article.articleId?.toIntOrNull()

                            if (imageUrl != null) {
                                // Each of the three target callbacks calls showNotification, so
                                // the completer is resolved whether the image loads, fails or is
                                // cleared.
                                Glide.with(applicationContext)
                                        .asBitmap()
                                        .load(imageUrl)
                                        .apply(ImageConfig.THUMBNAIL_OPTIONS)
                                        .into(object : CustomTarget<Bitmap>() {

                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                val body = response.body()?.title ?: notificationTitle
                                                showNotification(articleId, notificationTitle, body, articleIntegerId, completer, resource)
                                            }

                                            // A failed image load still shows the notification,
                                            // just without a picture.
                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                super.onLoadFailed(errorDrawable)
                                                val body = response.body()?.title ?: notificationTitle
                                                showNotification(articleId, notificationTitle, body, articleIntegerId, completer)
                                            }

                                            // A cleared target also ends in a notification without
                                            // a picture, so the work is not left pending.
                                            override fun onLoadCleared(placeholder: Drawable?) {
                                                val body = response.body()?.title ?: notificationTitle
                                                showNotification(articleId, notificationTitle, body, articleIntegerId, completer)
                                            }
                                        })
                            } else {
                                showNotification(articleId, notificationTitle, article.title ?: notificationTitle, articleIntegerId, completer)
                            }
                        } else {
                            completer.set(Result.failure())
                        }
                    } else {
                        // A missing article (404) cancels the work and any other HTTP error fails
                        // it; neither case is retried.
                        if(response.code()==404){
                            completer.setCancelled()
                        }else{
                            completer.set(Result.failure())
                        }
                    }
                }
            })
        }
    }

    /**
     * Builds the tap intent and the expanded picture style, then lets NotificationHelper build the
     * notification; it is posted under the type-0 id in the success callback.
     */
    fun showNotification(articleId: String?,
                     notificationTitle: String?,
                     notificationBody: String?,
                     articleIntegerId: Int?,
                     completer: CallbackToFutureAdapter.Completer<Result>,
                     notificationImage: Bitmap? = null) {

        val articleIntent = HomeActivity.createIntentWithTab(applicationContext, "articles", articleId)
        // One request code per article (its notification id, type 0), so each notification keeps
        // its own extras; 123 only when the id is not numeric. Message codes end in 1.
        val articlePendingIntent = PendingIntent.getActivity(applicationContext,
                articleIntegerId?.let { NotificationHelper.notificationId(0, it) } ?: 123, articleIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // With no image, bigPicture receives null; the cast picks the Bitmap overload of
        // bigLargeIcon, and null hides the large icon when the notification is expanded.
        val bigPictureStyle = Notification.BigPictureStyle()
                .bigPicture(notificationImage)
                .setSummaryText(notificationBody)
                .bigLargeIcon(null as Bitmap?)
        // Channel "top_article" and group "promo" keep these apart from message notifications.
        NotificationHelper.showNotification(
                context = applicationContext,
                title = notificationTitle,
                message = notificationBody,
                notificationCategoryId = "top_article",
                channelName = applicationContext.getString(R.string.magazines),
                channelDescription = applicationContext.getString(R.string.description_magazine_notification),
                contentIntent = articlePendingIntent,
                groupKey = "promo",
                onErrorAction = { completer.setCancelled() },
                onSuccessAction = { notificationManager, notificationBuilder ->
                    if (articleIntegerId != null) {
                        // 0 is the notification type used for top articles
                        val articleNotificationId = NotificationHelper.notificationId(0, articleIntegerId)
                        // Reusing the same id for the same article replaces an earlier
                        // notification for it instead of adding a second one.
                        notificationManager.notify(articleNotificationId, notificationBuilder.build())
                        completer.set(Result.success())
                    } else {
                        completer.setCancelled()
                    }
                },
                image = notificationImage,
                bigPictureStyle = bigPictureStyle
        )
    }
}
