/*
 * Configures the shared DIY upload flow for answering a DIY question. It supplies upload options,
 * a folder name and a broadcast action, and posts the answer once every photo is uploaded. The
 * values parentId, requestBody and userCallback come from DiyUploadService. createIntent packs the
 * question id, photo queue and answer text under fixed extra keys.
 */
package com.online.homify.service

import android.content.Context
import android.content.Intent
import com.online.homify.api.DiyApiService
import app.util.SharedPreferenceHelper

class UploadAnswerForDiyQuestionService : DiyUploadService(
    "UploadAnswerForDiyQuestionService"
) {
    override val uploadOptions: MutableMap<String, String>
        get() {
            val options = HashMap<String, String>()
            options["myType"] = "diyAnswer"
            // parentId is nullable, and Kotlin's toString on null yields the text "null", so a
            // missing id is sent as "null" here.
            options["diyQuestionId"] = parentId.toString()
            return options
        }

    override val uploadFolder: String
        get() = "answer"

    override fun onAllUploaded() {
        val jwt = SharedPreferenceHelper.getInstance().getJwt(this)
        val countryCode = SharedPreferenceHelper.getInstance().getCountryCode(this)
        DiyApiService.postQuestionComment(
            jwt,
            (parentId ?: -1).toString(),
            requestBody,
            countryCode,
            userCallback
        )
    }

    override val broadcastAction: String
        get() = "ANSWER_DIY_UPLOAD_BROADCAST"

    companion object {
        fun createIntent(
            context: Context,
            diyQuestionId: Int, photoQueue: ArrayList<Pair<String, String?>>, answer: String
        ): Intent {
            val intent = Intent(context, UploadAnswerForDiyQuestionService::class.java)
            intent.putExtra("DiyParentId", diyQuestionId)
            intent.putExtra("diyPhotosQueue", photoQueue)
            intent.putExtra("diyRequestBody", answer)
            return intent
        }
    }
}
