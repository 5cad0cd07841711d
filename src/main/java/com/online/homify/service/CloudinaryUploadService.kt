/*
 * Runs as a foreground IntentService that gets photos to an image server, either by uploading each
 * one to Cloudinary through MediaManager or by preparing local files for an upload to the backend.
 * onHandleIntent passes each non-null intent to the subclass's processIntent. On the backend path
 * a subclass calls validateLimits, which adds up the file sizes reported by the content resolver
 * and then calls either startUpload or onFileSizeExceeded. resolveFiles turns Uris into Files,
 * copying content it cannot open directly into cache temp files. Those copies are tracked in
 * tempFiles and removed by deleteTempFiles, which onDestroy also runs. The Cloudinary callbacks
 * here only log, and subclasses extend them to drive progress.
 */
package com.online.homify.service

import android.annotation.TargetApi
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.core.app.NotificationCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.cloudinary.android.policy.UploadPolicy
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Limits
import logging.AppLogger
import app.util.writeStreamToFile
import app.util.ImageConfig
import app.network.RetrofitClient
import java.io.File

/**
 * Service responsible for uploading photos to cloudinary
 */
abstract class CloudinaryUploadService(name: String) : IntentService(name), UploadCallback {
    private val logTag = name
    /**
     * Holds the Uris of the cache temp files that resolveFiles creates, and is created on the
     * first add. Null means nothing is pending, and deleteTempFiles sets it back to null.
     */
    private var tempFiles: ArrayList<Uri>? = null

    private fun addTempFile(uri: Uri) {
        if (tempFiles == null)
            tempFiles = ArrayList()
        tempFiles?.add(uri)
    }

    /**
     * These options are applied to each Cloudinary upload before the "upload_prefix" option is
     * set.
     */
    abstract val uploadOptions: Map<String, String>

    /**
     * onCreate calls this only on O and later, because NotificationChannel needs API 26.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun startForegroundNotification() {
        val channelId = "com.online.homify"
        val channelName = "Upload photo Service"
        val notificationChannel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(notificationChannel)
        val builder = NotificationCompat.Builder(this, channelId)
        val notification = builder.setOngoing(true)
            .setSmallIcon(R.drawable.camera_icon)
            .setContentText("App is running in background")
            .setPriority(NotificationManager.IMPORTANCE_MIN)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        // Uses notification id 2 here, while the pre-O branch in onCreate uses id 1.
        startForeground(2, notification)
    }

    /**
     * @return true in case of using cloudinary service instead of backend service
     */
    protected fun usesCloudinary(): Boolean {
        return ImageConfig.current() == ImageConfig.ImageServer.CLOUDINARY
    }

    /**
     * Determines if specified list of photos match request size limitations sent by server
     */
    protected fun validateLimits(limits: Limits, uris: List<String>) {
        // Keeps a running total in maxFileUnit units. It becomes Float.MAX_VALUE when any single
        // file is over maxFileSize, so the final comparison fails.
        var size = 0f
        for (uri in uris) {
            // Each string is parsed as a Uri. A null cursor or a missing SIZE column leaves that
            // file's size at 0, so it counts as fitting.
            val cursor = contentResolver.query(uri.toUri(), null, null, null)
            var currentSize = 0f
            // The size column is in bytes; it is turned into the file unit to compare with
            // maxFileSize.
            cursor?.use {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex >= 0 && it.moveToFirst()) {
                    // For example, 3,145,728 bytes with a unit whose bytes value is 1,048,576
                    // gives 3.0.
                    currentSize = it.getLong(sizeIndex).toFloat() / limits.maxFileUnit.bytes
                }
            }
            if (currentSize > limits.maxFileSize) {
                size = Float.MAX_VALUE
                break
            }
            size += currentSize
        }
        // The request limit is first converted into the file unit so both sides use the same unit.
        // An empty list gives a size of 0, which passes unless the limit is negative.
        if (size <= limits.maxRequestUnit.convert(limits.maxFileUnit) * limits.maxRequestSize) {
            startUpload()
        } else {
            onFileSizeExceeded()
        }
    }

    /**
     * Only Uris that map to an existing regular file are deleted. Any exception is swallowed, so
     * the remaining entries are still tried.
     */
    protected fun deleteTempFiles() {
        tempFiles?.forEach {
            try {
                val file = it.toFile()
                if (file.exists() && file.isFile) {
                    // The file is removed right away.
                    file.delete()
                }
            } catch (ignore: Exception) {}
        }
        // The list is cleared even when a delete failed, so those files are not tried again.
        tempFiles = null
    }

    /**
     * Converts list of local [Uri]s to real [File]s.
     *
     * Firstly, try to load directly, and if that fails, then try to copy its content into a temporary file.
     */
    protected fun resolveFiles(uris: List<Uri>): List<File> {
        // Results keep the input order, but uris that fail both ways are dropped, so the indices
        // may not match the input list.
        val files = ArrayList<File>()
        uris.forEachIndexed { index, uri ->
            val file =
                try {
                    // toFile accepts only file-scheme Uris and throws IllegalArgumentException for
                    // others, such as content Uris, which sends them to the copy path below.
                    uri.toFile()
                } catch (e: IllegalArgumentException) {
                    try {
                        // The index goes into the name prefix, such as "temp0", to tell the copies
                        // apart. The Uri is registered before copying, so a half-written file is
                        // still deleted later.
                        File.createTempFile(
                            "temp" + index,
                            null,
                            this@CloudinaryUploadService.cacheDir
                        ).apply {
                            addTempFile(toUri())
                            // A null stream throws here, the outer catch turns that into null, and
                            // this uri is skipped.
                            HomifyApp.appContext().contentResolver.openInputStream(uri)!!.use {
                                writeStreamToFile(it)
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
            if (file != null) {
                files += file
            }
        }
        return files
    }

    /**
     * Called when all photos match the size limitations; starts the actual upload.
     */
    abstract fun startUpload()

    /**
     * Called when photos exceed the size limitations.
     */
    abstract fun onFileSizeExceeded()

    /**
     * Handles an intent received by the service.
     */
    abstract fun processIntent(intent: Intent)

    /**
     * Sends the intent as a local broadcast.
     */
    protected fun broadcastLocally(intent: Intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Uploads photo to cloudinary
     */
    fun uploadPhoto(photoUri: Uri) {
        // At most one retry is allowed, and results return to this service through its
        // UploadCallback methods.
        MediaManager.get()
            .upload(photoUri)
            .options(uploadOptions)
            .option("upload_prefix", RetrofitClient.getUploadUrl())
            .policy(UploadPolicy.Builder().maxRetries(1).build())
            .callback(this)
            .dispatch()
    }

    /**
     * The service enters the foreground as soon as it is created. Before O it uses an empty
     * Notification, because no channel is needed.
     */
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification()
        } else {
            startForeground(1, Notification())
        }
    }

    /**
     * Null intents are ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            processIntent(intent)
        }
    }

    /**
     * Removes any temp copies still left when the service stops.
     */
    override fun onDestroy() {
        deleteTempFiles()
        super.onDestroy()
    }

    override fun onStart(requestId: String) {
        AppLogger.tag(logTag).log("onStart() called with: requestId = [$requestId]")
    }

    override fun onProgress(requestId: String, bytes: Long, totalBytes: Long) {
        AppLogger.tag(logTag).log("onProgress() called with: requestId = [$requestId], bytes = [$bytes], totalBytes = [$totalBytes]")
    }

    override fun onSuccess(requestId: String, resultData: Map<*, *>) {
        AppLogger.tag(logTag).log("onSuccess() called with: requestId = [$requestId], resultData = [$resultData]")
    }

    override fun onError(requestId: String, error: ErrorInfo) {
        AppLogger.tag(logTag).log("onError() called with: requestId = [$requestId], error = [${error.code}: ${error.description}]")
        // The failure is logged twice: once as a trace line and once as an error with the code and
        // description.
        AppLogger.tag(logTag).error("Upload photo to cloudinary failed: code = '%d', description = '%s'", error.code, error.description)
    }

    override fun onReschedule(requestId: String, error: ErrorInfo) {
        AppLogger.tag(logTag).log("onReschedule() called with: requestId = [$requestId], error = [$error]")
    }

    companion object
}
