/*
 * A scheduled job that turns an article id into a big-picture notification. onStartJob reads the
 * article id and an optional title from the job extras, fetches the article asynchronously with
 * the stored JWT, builds a cover-image URL, and passes it to an image-loading chain whose bitmap
 * callback posts the notification. The callbacks report back through jobFinished, asking for a
 * reschedule on transient problems such as network errors, an empty body, a failed image or no
 * notification manager, and not on a 404 or missing extras. The pending article call is kept in a
 * field so that onStopJob can cancel it.
 */
package com.online.homify.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.a.f;
import com.bumptech.glide.load.engine.j;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.online.homify.R;
import com.online.homify.api.ApiClientBuilder;
import com.online.homify.api.ArticleApi;
import com.online.homify.helper.AppUtils;
import com.online.homify.helper.ImageUrlBuilder;
import com.online.homify.helper.IntentHelper;
import app.util.SharedPreferenceHelper;
import com.online.homify.model.Article;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logging.AppLogger;

public class TopArticleService extends JobService {

    /**
     * Only the most recent request is held here, so that onStopJob can cancel it.
     */
    private Call<Article> articleCall;

    @Override
    public boolean onStartJob(final JobParameters job) {
        AppLogger.tag("TopArticleService").debug("onStartJob() called with: job = [" + job + "]");
        // Without extras the job cannot know which article to fetch, so the else branch finishes
        // it without asking for a reschedule.
        if (job.getExtras() != null) {
            final String articleId = job.getExtras().getString("ARTICLE_ID");
            String receivedTitle = job.getExtras().getString("NOTIFICATION_TITLE");
            // A missing or empty title falls back to the default string; for example, extras with
            // NOTIFICATION_TITLE set to "" produce the title_top_article text.
            final String contentTitle = TextUtils.isEmpty(receivedTitle) ? getString(R.string.title_top_article) : job.getExtras().getString("NOTIFICATION_TITLE");

            // The call is enqueued rather than executed, so onStartJob returns before any response
            // arrives and all further work happens in the callbacks.
            articleCall = new ApiClientBuilder(this).create(ArticleApi.class).getArticle(articleId, SharedPreferenceHelper.getInstance().getJwt(this));
            articleCall.enqueue(new Callback<Article>() {
                @Override
                public void onResponse(Call<Article> call, final Response<Article> response) {
                    // A 404 is checked before isSuccessful because a missing article will not
                    // appear on a retry, so no reschedule is asked for.
                    if (response.code() == 404) {
                        jobFinished(job, false);
                    } else if (response.isSuccessful()) {
                        // A successful response with a null body or an empty title is treated as
                        // transient, and the else branch reschedules the job.
                        if (response.body() != null && !AppUtils.isEmpty(response.body().getTitle())) {
                            String imageUrl = null;
                            // A null anywhere along body, cover photo and path throws here; the
                            // exception is caught, so imageUrl stays null and the code below still
                            // runs.
                            try {
                                imageUrl = new ImageUrlBuilder.Builder(response.body().getCoverPhoto().getPath()).forContext(TopArticleService.this).build();
                                AppLogger.tag("TopArticleService").debug("cover photo url = %s", imageUrl);
                            } catch (NullPointerException e) {
                                AppLogger.tag("TopArticleService").debug(new Throwable("article has no valid cover photo", e));
                            }
                            int id;
                            try {
                                // The numeric article id becomes the notification id; a
                                // non-numeric id such as "abc" logs an error and returns from the
                                // callback.
                                id = Integer.parseInt(response.body().getId());
                            } catch (NumberFormatException e) {
                                AppLogger.tag("TopArticleService").error(new Throwable("I just got a top article with id not an integer", e));
                                return;
                            }
                            e_2.b(TopArticleService.this).f().a(imageUrl).a(com.bumptech.glide.f.h.b(j.a)).a(new f<Bitmap>() {
                                @Override
                                public void a(Bitmap resource, com.bumptech.glide.f.b.b_2<? super Bitmap> t) {
                                    // The tap intent uses the article id from the job extras, not
                                    // the id in the response.
                                    Intent intent = IntentHelper.IntentBuilder.build(TopArticleService.this, "articles", articleId);
                                    // One request code per article (its notification id), so the
                                    // article and message pending intents do not overwrite each other.
                                    PendingIntent contentIntent = PendingIntent.getActivity(TopArticleService.this, AppUtils.buildNotificationId(0, id),
                                            intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    // A null manager is treated as transient, so the job asks to
                                    // be rescheduled.
                                    if (notificationManager != null) {

                                        // Passing null to bigLargeIcon hides the large icon while
                                        // the notification is expanded, leaving only the big
                                        // picture.
                                        Notification.Builder notificationBuilder = new Notification.Builder(TopArticleService.this)
                                                .setContentTitle(contentTitle)
                                                .setSmallIcon(R.drawable.ic_icon_white_no_bg)
                                                .setLargeIcon(resource)
                                                .setStyle(new Notification.BigPictureStyle()
                                                        .bigPicture(resource)
                                                        .setSummaryText(response.body().getTitle())
                                                        .bigLargeIcon((Bitmap) null))
                                                .setShowWhen(true)
                                                .setContentIntent(contentIntent)
                                                .setContentText(response.body().getTitle())
                                                .setAutoCancel(true);

                                        // setColor and setCategory need API 21 and channels need
                                        // API 26, so the channel check is nested inside the first
                                        // one.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            notificationBuilder
                                                    .setColor(getResources().getColor(R.color.colorAccent))
                                                    .setCategory(Notification.CATEGORY_PROMO);

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                // The channel is created on every post; creating a
                                                // channel whose id already exists updates it rather
                                                // than adding a second one.
                                                notificationManager.createNotificationChannel(createArticleChannel());
                                                notificationBuilder.setChannelId("top_article");
                                            }
                                        }

                                        // The notification id matches the PendingIntent request
                                        // code, so a repeat for the same article replaces the
                                        // earlier notification.
                                        notificationManager.notify(AppUtils.buildNotificationId(0, id), notificationBuilder.build());
                                        jobFinished(job, false);
                                    } else {
                                        AppLogger.tag("TopArticleService").warn("Cannot get notification manager, will retry later");
                                        jobFinished(job, true);
                                    }
                                }

                                @Override
                                public void c(Drawable placeholder) {
                                    super.c(placeholder);
                                    AppLogger.tag("TopArticleService").warn("Cannot fetch image, will retry later");
                                    jobFinished(job, true);
                                }
                            });
                        } else {
                            jobFinished(job, true);
                        }
                    } else {
                        // Any other non-success code, such as 500, is treated as temporary and
                        // rescheduled.
                        AppLogger.tag("TopArticleService").warn("Cannot get the article, will retry later");
                        jobFinished(job, true);
                    }
                }

                @Override
                public void onFailure(Call<Article> call, Throwable t) {
                    // A call cancelled from onStopJob also ends up here with Retrofit, so
                    // jobFinished is called in that case as well.
                    AppLogger.tag("TopArticleService").warn("Cannot get the article, will retry later");
                    jobFinished(job, true);
                }
            });
        } else {
            AppLogger.tag("TopArticleService").warn("I have no idea which article I am suppose to get -_-");
            jobFinished(job, false);
        }
        // Returning true tells the dispatcher that work continues asynchronously and that
        // jobFinished will signal the end.
        return true;
    }

    /**
     * The channel id "top_article" must match the setChannelId call above, or notifications would
     * not be posted to this channel.
     */
    private NotificationChannel createArticleChannel() {

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        String name = getString(R.string.magazines);
        String description = getString(R.string.description_magazine_notification);
        NotificationChannel notificationChannel = new NotificationChannel("top_article", name, importance);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(true);

        notificationChannel.setLightColor(Color.WHITE);
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        return notificationChannel;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        AppLogger.tag("TopArticleService").warn("top article notification job stopped (prematurely probably)");
        // cancel the article request if it is still running
        if (articleCall != null && articleCall.isExecuted() && !articleCall.isCanceled()) {
            articleCall.cancel();
        }
        // Returning true asks the dispatcher to run the job again after the premature stop.
        return true;
    }
}
