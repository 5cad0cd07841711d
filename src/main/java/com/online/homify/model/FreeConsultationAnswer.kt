package com.online.homify.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One possible answer of a free-consultation question.
 */
data class FreeConsultationAnswer(
    @SerializedName("answer_id") val answerId: Int,
    @SerializedName("answer") val answer: String,
    @SerializedName("answer_type_name") val answerTypeName: String
) : Serializable
