/*
 * Uploads the photos attached to a DIY question, then submits the question's details with the
 * resulting photo URLs, reporting each stage through local broadcasts. processIntent reads the
 * queue, request body and parent id from the intent and picks one of two paths. The Cloudinary
 * path uploads photos one at a time, with the base-class callbacks onStart, onSuccess and onError
 * feeding back into uploadNext. The other path fetches limits for validateLimits and uses a
 * startUpload override that sends all files in one call. Both paths end in submitResult, which
 * copies URLs into the details by position and calls updateQuestionAnswer; the fields set in
 * processIntent are state that every later callback reads.
 */
package com.online.homify.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsFacade
import app.browse.ResultStatus
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import com.cloudinary.android.callback.ErrorInfo
import com.online.homify.R
import com.online.homify.api.DiyApiService
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.DIYQuestionEditRequestBody
import com.online.homify.model.DiyPhotoResponse
import com.online.homify.model.DiyQuestion
import com.online.homify.model.ImageUploadingServiceStatus
import com.online.homify.model.Limits
import com.online.homify.model.UploadResponse
import com.online.homify.model.User
import retrofit2.Call

class UploadImagesFoDiyQuestionService :
  CloudinaryUploadService("UploadImageForDiyQuestionService") {

  /**
   * Set only from the intent extra; when it is null, processIntent stops before any upload.
   */
  private var parentId: Int? = null
  private var requestBody: DiyQuestion? = null
  // Each entry holds the local path and, once uploaded, the remote URL
  private var photoQueue: ArrayList<Pair<String, String?>>? = null
  /**
   * Index in photoQueue of the photo now uploading on the Cloudinary path, or null when none is
   * left; onStart and onSuccess assert it is non-null.
   */
  private var currentIndex: Int? = null
  /**
   * Holds the stored User; only its id is read, and only for analytics.
   */
  private var question: User? = null

  /**
   * parentId is non-null whenever an upload starts, because processIntent stops otherwise.
   */
  override val uploadOptions: Map<String, String> get() {
    return hashMapOf(
      "myType" to "diyQuestion",
      "diyQuestionId" to parentId.toString()
    )
  }

  override fun processIntent(intent: Intent) {
    broadcastState(ImageUploadingServiceStatus.processing())

    @Suppress("UNCHECKED_CAST")
    photoQueue = intent.getSerializableExtra(DIY_PHOTOS_QUEUE_EXTRA) as? ArrayList<Pair<String, String?>>
    requestBody = intent.getParcelableExtra(DIY_REQUEST_BODY_EXTRA)
    // -1 marks a missing extra, so an actual id of -1 is treated as missing too.
    val diyParentId = intent.getIntExtra(DIY_PARENT_ID_EXTRA, -1)
    parentId = if (diyParentId == -1) {
      null
    } else {
      diyParentId
    }
    question = SharedPreferenceHelper.getInstance().getUser(this)

    // Both values are needed later: requestBody supplies the details and parentId the update call.
    if (requestBody == null || parentId == null) {
      broadcastState(ImageUploadingServiceStatus.errorMessage(getString(R.string.label_upload_failed)))
    } else if (usesCloudinary()) {
      uploadNext()
    } else {
      sendRequest(responseCallback)
    }
  }

  override fun startUpload() {
    broadcastState(ImageUploadingServiceStatus.progressing(getString(R.string.snackbar_uploading)))

    val jwt = SharedPreferenceHelper.getInstance().getJwt(this)
    // A null queue gives an empty list instead of failing.
    val localPaths = photoQueue?.map { item -> Uri.parse(item.first) } ?: ArrayList()
    DiyApiService.uploadFiles(jwt, "question", resolveFiles(localPaths), uploadCallback)
  }

  override fun onError(requestId: String, error: ErrorInfo) {
    super.onError(requestId, error)

    val requestLocal = requestBody
    val userId = question?.id
    val locale = requestLocal?.locale
    if (requestLocal != null && userId != null && locale != null) {
      AnalyticsFacade.trackQuestionReply(requestLocal.id.toString(), userId, locale)
    }

    broadcastState(ImageUploadingServiceStatus.errorMessage(getString(R.string.label_upload_failed)))
  }

  override fun onStart(requestId: String) {
    super.onStart(requestId)

    // Example: currentIndex 1 with three queued photos gives the numbers 2 and 3 for the message.
    val progressMessage = getString(R.string.snackbar_uploading_multiple_format, currentIndex!! + 1, photoQueue!!.size)
    broadcastState(ImageUploadingServiceStatus.progressing(progressMessage))
  }

  override fun onSuccess(requestId: String, resultData: Map<*, *>) {
    super.onSuccess(requestId, resultData)

    val requestLocal = requestBody
    val userId = question?.id
    val locale = requestLocal?.locale
    if (requestLocal != null && userId != null && locale != null) {
      val uuid = resultData["public_id"].toString()
      AnalyticsFacade.trackPhotoQuestion(uuid, requestLocal.id.toString(), userId, locale)
    }

    val currentItem = photoQueue!![currentIndex!!]
    // Pair is immutable, so the item is copied with its URL and put back at the same index,
    // keeping the queue order that the URL copying relies on.
    val newItem = currentItem.copy(second = resultData["url"].toString())
    photoQueue?.removeAt(currentIndex!!)
    photoQueue?.add(currentIndex!!, newItem)

    // Moves on to the next photo without a URL, or submits once none remain.
    uploadNext()
  }

  override fun onFileSizeExceeded() {
    broadcastState(ImageUploadingServiceStatus.errorMessage(getString(R.string.file_size_limit_error)))
  }

  // Uploads the first photo without a remote URL, or submits the question once all are uploaded
  private fun uploadNext() {
    // Example: [(a, url), (b, null), (c, null)] gives 1. When every item has a URL, indexOfFirst
    // returns -1 and takeIf turns it into null. A null queue also yields null, so the question is
    // submitted with no URLs copied.
    currentIndex = photoQueue?.indexOfFirst { item -> item.second == null }.takeIf { index -> index != -1 }

    if (currentIndex == null) {
      broadcastState(ImageUploadingServiceStatus.uploaded())

      val diyQuestionRequestBody = requestBody?.toDetails()
      // URLs are matched to photos by position, so they are copied only when the queue and the
      // details' photos have the same size; with 3 queued and 2 photos, none are set.
      if (!photoQueue.isNullOrEmpty() && diyQuestionRequestBody?.photos?.size == photoQueue?.size) {
        photoQueue?.forEachIndexed { index, item ->
          if (item.second != null) {
            diyQuestionRequestBody?.photos?.get(index)?.setUrl(item.second ?: "")
          }
        }
      }
      submitResult(diyQuestionRequestBody)
    } else {
      val diyQuestionRequestBody = requestBody
      val userId = question?.id
      val locale = diyQuestionRequestBody?.locale
      if (diyQuestionRequestBody != null && userId != null && locale != null) {
        AnalyticsFacade.trackQuestionAnswer(diyQuestionRequestBody.id.toString(), userId, locale)
      }

      // The entry's first value is the local path, parsed back into a Uri.
      val currentFile = Uri.parse(photoQueue!![currentIndex!!].first)
      uploadPhoto(currentFile)
    }
  }

  /**
   * Handles the single multi-file upload started by startUpload.
   */
  private val uploadCallback = object : RestCallback<List<DiyPhotoResponse>>() {
    override fun onSuccess2(call: Call<List<DiyPhotoResponse>>, response: ApiResponse<List<DiyPhotoResponse>>?) {
      broadcastState(ImageUploadingServiceStatus.uploaded())

      @Suppress("UNCHECKED_CAST")
      val uploadedPhotos = response?.body
      val diyQuestionRequestBody = requestBody?.toDetails()
      // Response item i is matched to photo i by position, so the queue, the details' photos and
      // the response must all have the same size.
      if (!photoQueue.isNullOrEmpty() && photoQueue?.size == diyQuestionRequestBody?.photos?.size && !uploadedPhotos.isNullOrEmpty() && photoQueue?.size == uploadedPhotos.size) {
        photoQueue?.forEachIndexed { index, _ ->
          diyQuestionRequestBody?.photos?.get(index)?.setUrl(uploadedPhotos[index].url)
        }
      }
      submitResult(diyQuestionRequestBody)

      // Temp files are deleted once the submit call has been made, and also on upload error.
      deleteTempFiles()
    }

    override fun onError2(exception: HomifyException) {
      super.onError2(exception)

      broadcastState(ImageUploadingServiceStatus.error(exception))

      deleteTempFiles()
    }
  }

  /**
   * Handles the limits fetched by sendRequest on the non-Cloudinary path.
   */
  private val responseCallback = object : RestCallback<UploadResponse>() {
    override fun onSuccess2(call: Call<UploadResponse>, response: ApiResponse<UploadResponse>?) {
      // A missing body falls back to default Limits.
      val limits = response?.body?.let {
        Limits.parse(it)
      } ?: Limits()

      val filesPathArray = photoQueue?.map { it.first } ?: ArrayList()
      validateLimits(limits, filesPathArray)
    }

    override fun onError2(exception: HomifyException) {
      super.onError2(exception)
      broadcastState(ImageUploadingServiceStatus.error(exception))
    }
  }

  /**
   * Last step of both paths; the success state is broadcast only after the details are saved.
   */
  private val questionCallback = object : RestCallback<Unit>() {
    override fun onSuccess2(call: Call<Unit>, response: ApiResponse<Unit>?) {
      broadcastState(ImageUploadingServiceStatus.success())

      parentId?.let { AnalyticsFacade.trackQuestionClose(it.toString()) }
    }

    override fun onError2(exception: HomifyException) {
      super.onError2(exception)
      broadcastState(ImageUploadingServiceStatus.error(exception))

      val requestLocal = requestBody
      val userId = question?.id
      val locale = requestLocal?.locale
      if (requestLocal != null && userId != null && locale != null) {
        AnalyticsFacade.trackQuestionShare(requestLocal.id.toString(), userId, locale)
      }
    }
  }

  /**
   * A null body ends the flow here, with no broadcast after the uploaded state sent earlier.
   */
  private fun submitResult(requestBody: DIYQuestionEditRequestBody?) {
    if (requestBody == null) {
      return
    }
    val id = requestBody.id
    val locale = requestBody.locale
    val photos = requestBody.photos
    if (id != null && locale != null && photos != null) {
      AnalyticsFacade.trackQuestionImages(id.toString(), locale, photos.size.toString())
    }

    val jwt = SharedPreferenceHelper.getInstance().getJwt(this)
    // -1 is only used if parentId is null, which processIntent already rules out.
    DiyApiService.updateQuestionAnswer(jwt, (parentId ?: -1).toString(), requestBody, questionCallback)
  }

  /**
   * Sent through broadcastLocally with a fixed action; the state is always attached.
   */
  private fun broadcastState(state: ImageUploadingServiceStatus) {
    Intent("QUESTION_DIY_UPLOAD_BROADCAST").apply {
      putExtra("EXTRA_STATE", state)
      // Error broadcasts also carry the queue, with any URLs filled in so far, and the request
      // body, so the receiver gets the current state.
      if (state.state == ResultStatus.ERROR) {
        putExtra(DIY_PHOTOS_QUEUE_EXTRA, photoQueue)
        putExtra(DIY_REQUEST_BODY_EXTRA, requestBody)
      }
      broadcastLocally(this)
    }
  }

  fun sendRequest(response: RestCallback<UploadResponse>) {
    DiyApiService.fetchGeneralQuestions(response)
  }

  companion object {
    private const val DIY_PHOTOS_QUEUE_EXTRA = "diyPhotosQueue"
    private const val DIY_REQUEST_BODY_EXTRA = "diyRequestBody"
    private const val DIY_PARENT_ID_EXTRA = "DiyParentId"

    /**
     * A parentId of -1 is read back as missing and makes processIntent report a failure.
     */
    fun createIntent(context: Context, parentId: Int, photoQueue: ArrayList<Pair<String, String?>>, question: DiyQuestion): Intent {
      return Intent(context, UploadImagesFoDiyQuestionService::class.java)
        .apply {
          putExtra(DIY_PARENT_ID_EXTRA, parentId)
          putExtra(DIY_PHOTOS_QUEUE_EXTRA, photoQueue)
          putExtra(DIY_REQUEST_BODY_EXTRA, question)
        }
    }
  }
}
