package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.online.homify.R

/**
 * Builds the app's push notifications: the channel named by the category id (made on first use
 * from Android O), then a notification that opens contentIntent. The builder is handed to
 * onSuccessAction, which picks the id and posts it.
 */
object NotificationHelper {

    fun showNotification(context: Context,
                         title: String?,
                         message: String?,
                         notificationCategoryId: String,
                         channelName: String,
                         channelDescription: String,
                         contentIntent: PendingIntent,
                         groupKey: String,
                         onErrorAction: () -> Unit,
                         onSuccessAction: (NotificationManager, Notification.Builder) -> Unit,
                         image: Bitmap? = null,
                         bigPictureStyle: Notification.BigPictureStyle? = null) {
        // Without a notification manager nothing is built: only onErrorAction runs.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (notificationManager == null) {
            onErrorAction()
            return
        }
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Making a channel whose id exists is allowed and keeps the importance set when it was
            // first made.
            val channel = NotificationChannel(notificationCategoryId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelDescription
            notificationManager.createNotificationChannel(channel)
            Notification.Builder(context, notificationCategoryId)
        } else {
            // This constructor is deprecated from Android O; it runs only below O, where channels
            // do not exist.
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        // Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.drawable.ic_icon_white_no_bg)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setGroup(groupKey)
                .setAutoCancel(true)
        // The image and the style are each added only when given.
        if (image != null) builder.setLargeIcon(image)
        if (bigPictureStyle != null) builder.setStyle(bigPictureStyle)
        // The helper never posts: onSuccessAction picks the id and posts.
        onSuccessAction(notificationManager, builder)
    }

    /**
     * One id per notification type and item: the type is the last decimal digit, so article 42
     * (type 0) is 420 and conversation 42 (type 1) is 421.
     */
    fun notificationId(type: Int, id: Int): Int = id * 10 + type
}
