/*
 * Wraps one shared Retrofit HomifyApi instance in methods that build a request and enqueue it
 * asynchronously with a caller-supplied RestCallback, so each method returns at once and the
 * result arrives through the callback. Most methods first set callback.responseType to the Type of
 * a TypeToken subclass nested at the end of the object. Those subclasses keep generic arguments
 * such as List<DiyPhotoResponse> that erasure would otherwise drop. Four methods enqueue without
 * touching responseType. Uploads turn files into multipart parts first, and requestPath reaches
 * any path under the base URL with a caller-chosen Type.
 */
package com.online.homify.api

import app.network.HomifyApi
import app.network.RetrofitClient
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.online.homify.model.DIYQuestionEditRequestBody
import com.online.homify.model.DIYQuestionRequestBody
import com.online.homify.model.DiyComment
import com.online.homify.model.DiyCommentAuthor
import com.online.homify.model.DiyCommentRequest
import com.online.homify.model.DiyPhotoResponse
import com.online.homify.model.DiyProject
import com.online.homify.model.DiyQuestion
import com.online.homify.model.UploadResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.lang.reflect.Type

object DiyApiService {

    /**
     * Created once, on first use of DiyApiService, from the DIY service factory; every method
     * below sends its request through this same instance.
     */
    private var api: HomifyApi = RetrofitClient.createDiyService(HomifyApi::class.java)

    fun fetchGeneralQuestions(callback: RestCallback<UploadResponse>) {
        callback.responseType = GeneralQuestionsToken().type
        api.getUploadLimits().enqueue(callback)
    }

    fun fetchProject(id: Int?, token: String?, callback: RestCallback<DiyProject>) {
        callback.responseType = ProjectToken().type
        api.getProject(id, token).enqueue(callback)
    }

    fun fetchQuestion(id: Int?, token: String?, callback: RestCallback<DiyQuestion>) {
        callback.responseType = QuestionToken().type
        api.getQuestion(id, token).enqueue(callback)
    }

    fun updateQuestion(token: String?, diyQuestionRequestBody: DIYQuestionRequestBody, callback: RestCallback<DiyQuestion>) {
        callback.responseType = UpdateQuestionToken().type
        api.postQuestion(token, diyQuestionRequestBody).enqueue(callback)
    }

    fun postProjectComment(token: String?, diyProjectId: String, text: String?, locale: String?, callback: RestCallback<DiyComment>) {
        callback.responseType = SubmitProjectCommentToken().type
        api.postProjectComment(token, diyProjectId, DiyCommentRequest(locale, text)).enqueue(callback)
    }

    fun postQuestionComment(token: String?, diyQuestionId: String, text: String?, locale: String?, callback: RestCallback<DiyComment>) {
        callback.responseType = SubmitQuestionCommentToken().type
        api.postQuestionAnswer(token, diyQuestionId, DiyCommentRequest(locale, text)).enqueue(callback)
    }

    /**
     * This method and the next three set no responseType, so the callback keeps whatever value it
     * already held; this one enqueues the api's deleteProjectLikes call.
     */
    fun fetchProjectAuthor(token: String?, diyProjectId: String, callback: RestCallback<DiyCommentAuthor>) {
        api.deleteProjectLikes(token, diyProjectId).enqueue(callback)
    }

    fun fetchProjectSummary(token: String?, diyProjectId: String, callback: RestCallback<DiyCommentAuthor>) {
        api.likeProject(token, diyProjectId).enqueue(callback)
    }

    fun deleteCommentReply(token: String?, diyProjectId: String, diyCommentId: String, callback: RestCallback<DiyCommentAuthor>) {
        api.deleteProjectCommentLike(token, diyProjectId, diyCommentId).enqueue(callback)
    }

    fun fetchCommentReply(token: String?, diyProjectId: String, diyCommentId: String, callback: RestCallback<DiyCommentAuthor>) {
        api.likeProjectComment(token, diyProjectId, diyCommentId).enqueue(callback)
    }

    fun updateQuestionAnswer(token: String?, diyQuestionId: String, diyQuestionRequestBody: DIYQuestionEditRequestBody, callback: RestCallback<Unit>) {
        callback.responseType = UpdatedQuestionToken().type
        api.updateQuestion(token, diyQuestionId, diyQuestionRequestBody).enqueue(callback)
    }

    fun fetchLocalizedQuestions(projectId: Int, language: String, callback: RestCallback<DiyProject>) {
        callback.responseType = LocalizedQuestionsToken().type
        api.translateProject(projectId, language).enqueue(callback)
    }

    fun fetchLocalizedQuestionSet(questionId: Int, language: String, callback: RestCallback<DiyQuestion>) {
        callback.responseType = LocalizedQuestionSetToken().type
        api.translateQuestion(questionId, language).enqueue(callback)
    }

    fun uploadFiles(token: String?, type: String, files: List<File>, callback: RestCallback<List<DiyPhotoResponse>>) {
        val parts = mutableListOf<MultipartBody.Part>()
        // Each file becomes its own part under the form field "file", carrying the file's name; an
        // empty list still enqueues the request with zero parts.
        for (file in files) {
            // asRequestBody streams the file when OkHttp writes the request, so each file must
            // still exist and be readable after this method returns.
            val requestBody = file.asRequestBody("text/plain".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
            parts.add(part)
        }
        callback.responseType = FileUploadToken().type
        api.uploadFiles(token, type, parts).enqueue(callback)
    }

    fun requestPath(path: String, token: String?, map: Map<String, String>?, type: Type?, callback: RestCallback<JsonElement>) {
        // type may be null and is stored as-is; the full URL is built by plain string
        // concatenation, so no slash is inserted or removed between base URL and path.
        callback.responseType = type
        // path is relative to the API base URL
        api.fetchUrl(RetrofitClient.getBaseUrl() + path, token, map).enqueue(callback)
    }

    /**
     * Each empty subclass captures its type argument, so TypeToken's type returns the full
     * parameterized Type; callers make a new instance on every call.
     */
    class SubmitProjectCommentToken : TypeToken<DiyComment>()

    class SubmitQuestionCommentToken : TypeToken<DiyComment>()

    class UpdateQuestionToken : TypeToken<DiyQuestion>()

    class QuestionToken : TypeToken<DiyQuestion>()

    class ProjectToken : TypeToken<DiyProject>()

    class GeneralQuestionsToken : TypeToken<UploadResponse>()

    class LocalizedQuestionsToken : TypeToken<DiyProject>()

    class LocalizedQuestionSetToken : TypeToken<DiyQuestion>()

    class UpdatedQuestionToken : TypeToken<DiyQuestion>()

    /**
     * Its type is List<DiyPhotoResponse> as a parameterized Type, not the raw List class.
     */
    class FileUploadToken : TypeToken<List<DiyPhotoResponse>>()
}
