package com.online.homify.service

import android.content.Context
import android.content.Intent
import app.browse.ResultStatus
import com.cloudinary.android.callback.ErrorInfo
import com.online.homify.R
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.Country
import com.online.homify.model.FreeConsultationPhotoBody
import com.online.homify.model.FreeConsultationPhotoInUpload
import com.online.homify.model.FreeConsultationRequestBody
import com.online.homify.model.ImageUploadingServiceStatus
import com.online.homify.model.Limits
import com.online.homify.model.PhotoResponse
import com.online.homify.model.UploadResponse
import app.network.ApiResponse
import retrofit2.Call
import app.util.ImageConfig
import app.util.SharedPreferenceHelper

/**
 * Uploads the photos of a free-consultation inquiry and then submits the inquiry with a resolved
 * locale, reporting each stage by local broadcast. processIntent must run first: it fills the
 * mutable fields that every later callback reads. With no photos, it goes straight to locale
 * resolution and submission. Otherwise startUpload sends the photo files, and UploadResultCallback
 * copies the returned sizes and paths into the queue before submitting. The locale comes from a
 * cached country listing when it is fresh, or from a fresh fetch otherwise, with "en" as the
 * fallback. Error broadcasts carry the queue and request body back to the receiver.
 */
class UploadFreeConsultationService :
    CloudinaryUploadService("UploadFreeConsultationService") {

    /**
     * Null when the intent lacked an inquiry id. It is set per intent in processIntent.
     */
    private var inquiryId: Int? = null
    private var photoQueue: ArrayList<FreeConsultationPhotoInUpload>? = null
    private var requestBody: FreeConsultationRequestBody? = null
    private var photoIndex: Int? = null
    private var currentRequestId: String? = null

    private inner class InquiryCallback : RestCallback<UploadResponse>() {
        override fun onSuccess2(call: Call<UploadResponse>?, response: ApiResponse<UploadResponse>?) {
            // A response without a body falls back to a default Limits().
            val limits = if (response?.body() != null) Limits.parse(response.body()!!) else Limits()
            // Only queue entries with a non-null photoUri are checked, passed as their string
            // form.
            validateLimits(limits, photoQueue?.mapNotNull { it.photoUri?.toString() }?.toMutableList() ?: mutableListOf())
        }

        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            broadcastState(ImageUploadingServiceStatus.error(exception))
        }
    }

    private inner class UploadResultCallback : RestCallback<List<PhotoResponse>>() {
        override fun onSuccess2(
            call: Call<List<PhotoResponse>>?,
            response: ApiResponse<List<PhotoResponse>>?
        ) {
            broadcastState(ImageUploadingServiceStatus.uploaded())
            val photoUriList = response?.body()
            val photos = photoQueue
            // Response i is paired with queue entry i only when both lists are non-empty and equal
            // in size. Otherwise no entry gets a new photoBody.
            if (!photos.isNullOrEmpty() && !photoUriList.isNullOrEmpty()
                && photos.size == photoUriList.size
            ) {
                photos.forEachIndexed { index, photo ->
                    val publicId = ImageConfig.generateHomifyStylePath(photoUriList[index].url)!!
                    // The name is the last path segment of the generated path, for example
                    // "a/b/c.jpg" gives "c.jpg".
                    val photoName = getFileName(publicId)
                    val photoInfo = FreeConsultationPhotoBody(
                        photoName, photoUriList[index].width, photoUriList[index].height, publicId
                    )
                    photoQueue!![index].photoBody = photoInfo
                }
            }
            // Every queue entry must already hold a photoBody here, or the !! throws. A null queue
            // sets photos to null.
            requestBody?.photos = photoQueue?.map { it.photoBody!! }

            // When the cached listing is fresh, the user's country code is matched against the
            // listing entries to pick a locale. A stale listing is refetched first instead.
            if (SharedPreferenceHelper.getInstance().isCountriesListingFresh(this@UploadFreeConsultationService)) {
                val country = SharedPreferenceHelper.getInstance().getCountry(this@UploadFreeConsultationService)
                SharedPreferenceHelper.getInstance().getCountriesListing(this@UploadFreeConsultationService)
                    ?.forEach { item ->
                        if (country != null && country == item.code) {
                            requestBody?.locale = item.locale
                        }
                    }
                // No matching country, or no stored country, leaves the locale null, so "en" is
                // used.
                if (requestBody?.locale == null) {
                    requestBody?.locale = "en"
                }
                submitInquiry()
            } else {
                fetchInquiryPhotos()
            }
            // Temporary upload files are removed on both the success and error paths of the
            // upload.
            deleteTempFiles()
        }

        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            broadcastState(ImageUploadingServiceStatus.error(exception))
            deleteTempFiles()
        }
    }

    /**
     * Sends requestBody with the stored JWT. Success broadcasts SUCCESS; failure broadcasts ERROR
     * with the queue and body attached.
     */
    private fun submitInquiry() {
        HomifyApi.syncItems(
            SharedPreferenceHelper.getInstance().getJwt(this),
            requestBody,
            object : RestCallback<Void>() {
                override fun onSuccess2(call: Call<Void>?, response: ApiResponse<Void>?) {
                    // The request is made: the host goes on from SUCCESS.
                    broadcastState(ImageUploadingServiceStatus.success())
                }

                override fun onError2(exception: HomifyException) {
                    super.onError2(exception)
                    broadcastState(ImageUploadingServiceStatus.error(exception))
                }
            }
        )
    }

    private fun startUpload2() {
        // A null or empty queue skips the photo upload entirely. It broadcasts UPLOADED and then
        // resolves the locale exactly as the upload callback does.
        if (photoQueue == null || photoQueue!!.isEmpty()) {
            broadcastState(ImageUploadingServiceStatus.uploaded())
            if (SharedPreferenceHelper.getInstance()
                    .isCountriesListingFresh(this@UploadFreeConsultationService)
            ) {
                val country = SharedPreferenceHelper.getInstance()
                    .getCountry(this@UploadFreeConsultationService)
                SharedPreferenceHelper.getInstance()
                    .getCountriesListing(this@UploadFreeConsultationService)?.forEach { item ->
                        if (country != null && country == item.code) {
                            requestBody?.locale = item.locale
                        }
                    }
                if (requestBody?.locale == null) {
                    requestBody?.locale = "en"
                }
                submitInquiry()
            } else {
                fetchInquiryPhotos()
            }
        } else {
            startUpload()
        }
    }

    private fun broadcastState(state: ImageUploadingServiceStatus) {
        val broadcastIndent = Intent("FREE_CON_UPLOAD_BROADCAST")
        broadcastIndent.putExtra("EXTRA_STATE", state)
        // Only ERROR states carry the queue and request body, so the receiver can keep the user's
        // input for another attempt.
        if (state.state == ResultStatus.ERROR) {
            broadcastIndent.putExtra("freeConsultationPhotos", photoQueue)
            broadcastIndent.putExtra("freeConsultationRequestBody", requestBody)
        }
        broadcastLocally(broadcastIndent)
    }

    /**
     * Fetches the country listing, caches it for later freshness checks and then resolves the
     * locale from the fetched list before submitting.
     */
    private fun fetchInquiryPhotos() {
        val callback = object : RestCallback<List<Country>>() {
            override fun onSuccess2(call: Call<List<Country>>, response: ApiResponse<List<Country>>) {
                SharedPreferenceHelper.getInstance()
                    .saveCountriesListing(this@UploadFreeConsultationService, response.body())
                val country = SharedPreferenceHelper.getInstance()
                    .getCountry(this@UploadFreeConsultationService)
                // A null body matches no country, so the locale falls back to "en".
                response.body()?.forEach { item ->
                    if (country != null && country == item.code) {
                        requestBody?.locale = item.locale
                    }
                }
                if (requestBody?.locale == null) {
                    requestBody?.locale = "en"
                }
                submitInquiry()
            }

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                broadcastState(ImageUploadingServiceStatus.error(exception))
            }
        }
        HomifyApi.fetchAll(callback)
    }

    override fun processIntent(intent: Intent) {
        broadcastState(ImageUploadingServiceStatus.processing())
        // getIntExtra returns -1 when the key is absent.
        inquiryId = intent.getIntExtra("freeConsultationInquiryId", -1)
        // -1 marks a missing inquiry id
        inquiryId = if (inquiryId == -1) null else inquiryId
        photoQueue = intent.getParcelableArrayListExtra("freeConsultationPhotos")
        requestBody = intent.getParcelableExtra("freeConsultationRequestBody")
        // If any of the three extras is missing, one error broadcast is sent and nothing is
        // uploaded or submitted.
        if (requestBody == null || inquiryId == null || photoQueue == null) {
            broadcastState(ImageUploadingServiceStatus.errorMessage(getString(R.string.label_upload_failed)))
            return
        }
        startUpload2()
    }

    override val uploadOptions: MutableMap<String, String>
        get() {
            val options = HashMap<String, String>()
            options["myType"] = "freeConsultation"
            options["inquiryId"] = inquiryId.toString()
            return options
        }

    override fun startUpload() {
        // Broadcasts a general "uploading" message before the request starts.
        broadcastState(ImageUploadingServiceStatus.progressing(getString(R.string.snackbar_uploading)))
        val jwt = SharedPreferenceHelper.getInstance().getJwt(this@UploadFreeConsultationService)
        // Entries without a photoUri are left out of the upload, so the response list can be
        // shorter than the queue.
        val photoUriList = photoQueue?.mapNotNull { it.photoUri } ?: mutableListOf()
        HomifyApi.uploadFiles(jwt, "INQUIRY", resolveFiles(photoUriList), uploadCallback)
    }

    override fun onError(requestId: String, error: ErrorInfo) {
        super.onError(requestId, error)
        // Any upload error reported through this callback becomes the generic upload-failed
        // message.
        broadcastState(ImageUploadingServiceStatus.errorMessage(getString(R.string.label_upload_failed)))
    }

    override fun onStart(requestId: String) {
        super.onStart(requestId)
        currentRequestId = requestId
        // Shows a one-based position, for example photoIndex 0 with 3 queued photos gives 1 and 3.
        broadcastState(
            ImageUploadingServiceStatus.progressing(
                getString(
                    R.string.snackbar_uploading_multiple_format,
                    photoIndex!! + 1, photoQueue!!.size
                )
            )
        )
    }

    override fun onSuccess(requestId: String, resultData: Map<*, *>) {
        super.onSuccess(requestId, resultData)
        // These casts throw if the result map lacks a key or holds another type.
        val publicId = resultData["public_id"] as String
        val width = resultData["width"] as Int
        val height = resultData["height"] as Int
        val imageUrl = ImageConfig.generateHomifyStylePath(resultData["url"]!!.toString())
        val photoFreeConsultation = FreeConsultationPhotoBody(publicId, width, height, imageUrl)

        // The delete token and photo body are stored on the entry at photoIndex, then startUpload2
        // runs again on the same queue.
        photoQueue!![photoIndex!!].deleteToken = resultData["delete_token"] as String
        photoQueue!![photoIndex!!].photoBody = photoFreeConsultation
        startUpload2()
    }

    override fun onFileSizeExceeded() {
        broadcastState(ImageUploadingServiceStatus.errorMessage(getString(R.string.file_size_limit_error)))
    }

    /**
     * Both are created when the service is constructed, before any intent is processed.
     */
    private val uploadCallback = UploadResultCallback()
    private val inquiryCallback = InquiryCallback()

    // Returns the last path segment, or an empty string if there is none
    fun getFileName(path: String): String {
        // The regex takes the trailing run of non-slash characters: "x/y/photo.jpg" gives
        // "photo.jpg", and "x/y/" has no match.
        val matchResult = """[^/]+$""".toRegex().find(path)
        return matchResult?.value ?: ""
    }

    companion object {
        fun createIntent(
            context: Context,
            inquiryId: Int,
            photoQueue: ArrayList<FreeConsultationPhotoInUpload>,
            requestBody: FreeConsultationRequestBody
        ): Intent {
            // The extra keys must match those read in processIntent, or that method reports a
            // missing value and stops.
            val intent = Intent(context, UploadFreeConsultationService::class.java)
            intent.putExtra("freeConsultationInquiryId", inquiryId)
            intent.putExtra("freeConsultationPhotos", photoQueue)
            intent.putExtra("freeConsultationRequestBody", requestBody)
            return intent
        }
    }
}
