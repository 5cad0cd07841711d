/*
 * Configures the shared DIY upload flow for commenting on a DIY project. It supplies upload
 * options tagged "diyComment", the "comment" folder and its own broadcast action. Once all photos
 * are uploaded, it posts the comment with the stored JWT and country code. createIntent uses the
 * same extra keys as the question-answer service.
 */
package com.online.homify.service

import android.content.Context
import android.content.Intent
import com.online.homify.api.DiyApiService
import app.util.SharedPreferenceHelper

class UploadCommentForDiyProjectService : DiyUploadService(
    "UploadCommentForDiyProjectService"
) {
    override val uploadOptions: MutableMap<String, String>
        get() {
            val options = HashMap<String, String>()
            options["myType"] = "diyComment"
            // A null parentId becomes the text "null" here, because Kotlin's toString on null
            // returns that string.
            options["diyProjectId"] = parentId.toString()
            return options
        }

    override val uploadFolder: String
        get() = "comment"

    override fun onAllUploaded() {
        val jwt = SharedPreferenceHelper.getInstance().getJwt(this)
        val countryCode = SharedPreferenceHelper.getInstance().getCountryCode(this)
        DiyApiService.postProjectComment(
            jwt,
            (parentId ?: -1).toString(),
            requestBody,
            countryCode,
            userCallback
        )
    }

    override val broadcastAction: String
        get() = "COMMENT_DIY_UPLOAD_BROADCAST"

    companion object {
        fun createIntent(
            context: Context,
            projectId: Int, photoQueue: ArrayList<Pair<String, String?>>, comment: String
        ): Intent {
            val intent = Intent(context, UploadCommentForDiyProjectService::class.java)
            intent.putExtra("DiyParentId", projectId)
            intent.putExtra("diyPhotosQueue", photoQueue)
            intent.putExtra("diyRequestBody", comment)
            return intent
        }
    }
}
