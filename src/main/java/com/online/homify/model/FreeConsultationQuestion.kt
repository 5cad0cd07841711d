/*
 * Models a form question with its possible answers, parsed by Gson and Java-serializable. It
 * supplies a DiffUtil callback so list adapters can tell which questions are the same item and
 * which changed.
 */
package com.online.homify.model

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FreeConsultationQuestion(
    @SerializedName("question_id") val id: Int,
    @SerializedName("question_order") val order: Int,
    @SerializedName("question") val text: String,
    @SerializedName("short_question") val shortText: String,
    @SerializedName("question_mandatory") val mandatory: Boolean,
    @SerializedName("question_type_name") val type: String,
    @SerializedName("answers") val answers: ArrayList<FreeConsultationAnswer>
) : Serializable {
    /**
     * Returns the first answer whose answerId equals id, or null when none matches.
     */
    fun findAnswer(id: Int) = answers.find { it.answerId == id }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FreeConsultationQuestion>() {
            override fun areItemsTheSame(
                oldItem: FreeConsultationQuestion,
                newItem: FreeConsultationQuestion
            ): Boolean = oldItem.id == newItem.id

            // Content equality leaves out order, so a question whose only change is its order is
            // not reported as changed; answers are compared element by element through List
            // equality.
            override fun areContentsTheSame(
                oldItem: FreeConsultationQuestion,
                newItem: FreeConsultationQuestion
            ): Boolean = oldItem.text == newItem.text
                    && oldItem.shortText == newItem.shortText
                    && oldItem.mandatory == newItem.mandatory
                    && oldItem.type == newItem.type
                    && oldItem.answers == newItem.answers

        }
    }
}
