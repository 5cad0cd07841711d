/*
 * Uploads the photos for a DIY post and then hands over to a subclass's onAllUploaded to submit
 * the text. processIntent reads the photo queue, the request body and the parent id from the
 * intent. It then either uploads the queued photos one at a time to Cloudinary, or fetches size
 * limits from the server, checks them, and posts all files in a single backend call. Both paths
 * replace the local photo paths in requestBody with server URLs and reduce matching img tags to a
 * bare src. Each state change goes out as a local broadcast on broadcastAction, and error
 * broadcasts carry the queue and the body.
 */
package com.online.homify.service

import android.content.Intent
import androidx.core.net.toUri
import com.cloudinary.android.callback.ErrorInfo
import com.online.homify.R
import com.online.homify.api.DiyApiService
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.DiyComment
import com.online.homify.model.DiyPhotoResponse
import com.online.homify.model.ImageUploadingServiceStatus
import com.online.homify.model.Limits
import com.online.homify.model.UploadResponse
import retrofit2.Call
import app.network.ApiResponse
import app.browse.ResultStatus
import app.util.SharedPreferenceHelper

abstract class DiyUploadService(name: String) : CloudinaryUploadService(name) {
    /** List of photos related with diy description, where first item of it is the path of local photo and after
     * successful uploading, second is the one that is received from server.
     */
    private var photoQueue: ArrayList<Pair<String, String?>>? = null
    /**
     * Holds the post content. Each local photo path in it is replaced by the uploaded URL before
     * onAllUploaded runs.
     */
    protected var requestBody: String? = null
    /**
     * Comes from the "DiyParentId" extra and is null when that extra is absent, which stops
     * processing.
     */
    protected var parentId: Int? = null
        private set

    /**
     * Index of current photo is being uploading
     */
    private var currentIndex: Int? = null

    /**
     * Only turns the final submit's result into a success or error broadcast.
     */
    protected val userCallback = object : RestCallback<DiyComment>() {
        override fun onSuccess2(call: Call<DiyComment>?, response: ApiResponse<DiyComment>?) {
            broadcastState(ImageUploadingServiceStatus.success())
        }

        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            broadcastState(ImageUploadingServiceStatus.error(exception))
        }
    }

    /**
     * Handles the bulk backend upload. It assumes the response order matches the queue order and
     * rewrites paths only when both lists are non-empty and the same size.
     */
    private val uploadCallback : RestCallback<List<DiyPhotoResponse>> = object : RestCallback<List<DiyPhotoResponse>>() {
        override fun onSuccess2(call: Call<List<DiyPhotoResponse>>?, response: ApiResponse<List<DiyPhotoResponse>>?) {
            broadcastState(ImageUploadingServiceStatus.uploaded())

            response?.body()?.let { photosResponse ->
                photoQueue?.let { queue ->
                    if (queue.isNotEmpty() && photosResponse.isNotEmpty()) {
                        // Check if requested photos count same as received photos count
                        if (queue.size == photosResponse.size) {
                            // Replace urls in content to ones was received from server
                            photoQueue?.forEachIndexed { index, photoYo ->
                                requestBody = requestBody?.replace(photoYo.first, photosResponse[index].url)
                                // Matches case-insensitively and drops every attribute but src
                                // from img tags that point at this URL.
                                requestBody = requestBody?.replace("(?i)<img src=\"${photosResponse[index].url}\"[^>]*>".toRegex(), "<img src=\"${photosResponse[index].url}\">")
                            }
                        }
                    }
                }
            }
            // Runs even when the body was null or the counts differed, in which case requestBody
            // keeps its local paths.
            onAllUploaded()
            deleteTempFiles()
        }

        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            broadcastState(ImageUploadingServiceStatus.error(exception))
            deleteTempFiles()
        }
    }

    private val limitsCallback = object : RestCallback<UploadResponse>() {
        override fun onSuccess2(call: Call<UploadResponse>?, response: ApiResponse<UploadResponse>?) {
            // Falls back to default Limits when the response has no body.
            val limits = response?.body()?.let { Limits.parse(it) } ?: Limits()
            validateLimits(limits, photoQueue?.map { it.first } ?: emptyList())
        }

        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            broadcastState(ImageUploadingServiceStatus.error(exception))
        }
    }

    protected abstract val broadcastAction: String

    abstract val uploadFolder: String

    abstract fun onAllUploaded()

    /**
     * Error broadcasts also carry the queue and body, so whoever receives them can resend the same
     * work.
     */
    private fun broadcastState(state: ImageUploadingServiceStatus) {
        val intent = Intent(broadcastAction)
        intent.putExtra("EXTRA_STATE", state)
        if (state.state == ResultStatus.ERROR) {
            intent.putExtra("diyPhotosQueue", photoQueue)
            intent.putExtra("diyRequestBody", requestBody)
        }
        broadcastLocally(intent)
    }

    override fun processIntent(intent: Intent) {
        broadcastState(ImageUploadingServiceStatus.processing())
        // The cast is unchecked, and a missing or differently typed extra gives a null queue,
        // which is accepted here.
        photoQueue = intent.getSerializableExtra("diyPhotosQueue") as? ArrayList<Pair<String, String?>>
        requestBody = intent.getStringExtra("diyRequestBody")
        // -1 means no parent id was passed
        parentId = intent.getIntExtra("DiyParentId", -1).let { if (it != -1) it else null }
        // Both the body and the parent id are required before any upload starts.
        if (requestBody == null || parentId == null) {
            val errorMessage = getString(R.string.label_upload_failed)
            broadcastState(ImageUploadingServiceStatus.errorMessage(errorMessage))
            return
        }
        // The Cloudinary path uploads without checking any size limits.
        if (this.usesCloudinary()) {
            uploadNextPhoto()
        } else {
            requestLimits(limitsCallback)
        }
    }

    /**
     * validateLimits calls this only after the sizes pass. All photos are sent in one request
     * along with the stored JWT.
     */
    override fun startUpload() {
        broadcastState(ImageUploadingServiceStatus.progressing(getString(R.string.snackbar_uploading)))
        DiyApiService.uploadFiles(
            SharedPreferenceHelper.getInstance().getJwt(this), uploadFolder,
            resolveFiles(photoQueue?.map { it.first.toUri() } ?: emptyList()), uploadCallback)
    }

    override fun onStart(requestId: String) {
        super.onStart(requestId)
        // uploadNextPhoto sets currentIndex before each upload. For example, index 0 of 3 photos
        // gives the values 1 and 3.
        val message = getString(R.string.snackbar_uploading_multiple_format, (currentIndex!! + 1), photoQueue!!.size)
        broadcastState(ImageUploadingServiceStatus.progressing(message))
    }

    override fun onSuccess(requestId: String, resultData: Map<*, *>) {
        super.onSuccess(requestId, resultData)
        // Replaces the pair at the current index with a copy holding the returned url. That marks
        // the photo as done, so uploadNextPhoto moves on to the next one.
        photoQueue!![currentIndex!!].copy(second = resultData["url"].toString()).let {
            photoQueue?.removeAt(currentIndex!!)
            photoQueue?.add(currentIndex!!, it)
            uploadNextPhoto()
        }
    }

    /**
     * The queue does not advance, so the remaining photos are not uploaded. The error broadcast
     * carries the queue, and a new intent with that queue resumes at the first pair without a URL.
     */
    override fun onError(requestId: String, error: ErrorInfo) {
        super.onError(requestId, error)
        val errorMessage = getString(R.string.label_upload_failed)
        broadcastState(ImageUploadingServiceStatus.errorMessage(errorMessage))
    }

    override fun onFileSizeExceeded() {
        val errorMessage = getString(R.string.file_size_limit_error)
        broadcastState(ImageUploadingServiceStatus.errorMessage(errorMessage))
    }

    /**
     * This is open so subclasses can override it; by default it asks
     * DiyApiService.fetchGeneralQuestions for the limits.
     */
    open fun requestLimits(responseCallback: RestCallback<UploadResponse>) {
        DiyApiService.fetchGeneralQuestions(responseCallback)
    }

    /**
     * Picks the first pair that has no URL yet. A null queue, or one where every pair has a URL,
     * leads to the finishing branch.
     */
    private fun uploadNextPhoto() {
        currentIndex = photoQueue?.let {
            for (i in it.indices) {
                if (it[i].second == null) {
                    return@let i
                }
            }
            null
        }

        if (currentIndex != null) {
            uploadPhoto(photoQueue!![currentIndex!!].first.toUri())
        } else {
            broadcastState(ImageUploadingServiceStatus.uploaded())

            // An empty queue skips the rewriting. A pair with a null URL would have its path
            // replaced by an empty string.
            photoQueue?.takeIf(List<Pair<String, String?>>::isNotEmpty)?.forEach {
                requestBody = requestBody?.replace(it.first, it.second ?: "")
                requestBody = requestBody?.replace("(?i)<img src=\"${it.second}\"[^>]*>".toRegex(), "<img src=\"${it.second}\">")
            }

            onAllUploaded()
        }
    }

    companion object
}
