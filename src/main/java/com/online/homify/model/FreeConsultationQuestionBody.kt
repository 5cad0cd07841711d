/*
 * Holds one answered question for a request body, serialized by Gson and passed through a Parcel.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FreeConsultationQuestionBody(
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("question_text") val questionText: String,
    @SerializedName("question_short_text") val questionShortText: String,
    @SerializedName("question_type") val questionType: String,
    @SerializedName("answers") val answers: List<FreeConsultationAnswerBody>

) : Parcelable {
    /**
     * The properties are non-null, so a null string read back becomes an empty string and a null
     * answers list becomes an empty list.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.createTypedArrayList(FreeConsultationAnswerBody.CREATOR) ?: arrayListOf()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(questionId)
            writeString(questionText)
            writeString(questionShortText)
            writeString(questionType)
            // writeTypedList writes the element count and then each answer's own fields, which
            // createTypedArrayList with the answer CREATOR reads back.
            writeTypedList(answers)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeConsultationQuestionBody> =
            object : Parcelable.Creator<FreeConsultationQuestionBody> {
                override fun createFromParcel(source: Parcel): FreeConsultationQuestionBody =
                    FreeConsultationQuestionBody(source)

                override fun newArray(size: Int): Array<FreeConsultationQuestionBody?> =
                    arrayOfNulls(size)
            }
    }
}
