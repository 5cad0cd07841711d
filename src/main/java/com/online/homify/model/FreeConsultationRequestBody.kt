/*
 * Assembles a consultation request that is sent as JSON through Gson and also passed through a
 * Parcel. The Parcel constructor and writeToParcel share one field order: the id and strings
 * first, then the project, professional and user objects, then the question and photo lists, and
 * locale last. photos and locale are mutable with null defaults, so they can be set after the rest
 * is built.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FreeConsultationRequestBody(
    @SerializedName("inquiry_request_id") val inquiryRequestId: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("budget") val budget: String?,
    @SerializedName("project") val project: FreeConsultationProjectRequestBody?,
    @SerializedName("professional") val professional: FreeConsultationProjectRequestBody?,
    @SerializedName("user") val user: FreeConsultationContactBody,
    @SerializedName("form_questions") val formQuestions: List<FreeConsultationQuestionBody>,
    @SerializedName("general_questions") val generalQuestions: List<FreeConsultationQuestionBody>,
    @SerializedName("photos") var photos: List<FreeConsultationPhotoBody>? = null,
    @SerializedName("locale") var locale: String? = null

) : Parcelable {
    /**
     * The user is read with a non-null assertion, so a parcel holding a null user throws here.
     * Both question lists fall back to empty lists, but photos has no fallback, so a null photos
     * value stays null after the round trip.
     */
    constructor(
        source: Parcel
    ) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable(FreeConsultationProjectRequestBody::class.java.classLoader),
        source.readParcelable(FreeConsultationProjectRequestBody::class.java.classLoader),
        source.readParcelable(FreeConsultationContactBody::class.java.classLoader)!!,
        source.createTypedArrayList(FreeConsultationQuestionBody.CREATOR) ?: arrayListOf(),
        source.createTypedArrayList(FreeConsultationQuestionBody.CREATOR) ?: arrayListOf(),
        source.createTypedArrayList(FreeConsultationPhotoBody.CREATOR),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(inquiryRequestId)
            writeString(title)
            writeString(description)
            writeString(budget)
            // Nested objects are written with flags 0 rather than the incoming flags, and each
            // carries its class name so readParcelable can rebuild it with the given class loader.
            writeParcelable(project, 0)
            writeParcelable(professional, 0)
            writeParcelable(user, 0)
            writeTypedList(formQuestions)
            writeTypedList(generalQuestions)
            writeTypedList(photos)
            writeString(locale)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeConsultationRequestBody> =
            object : Parcelable.Creator<FreeConsultationRequestBody> {
                override fun createFromParcel(source: Parcel): FreeConsultationRequestBody =
                    FreeConsultationRequestBody(source)

                override fun newArray(size: Int): Array<FreeConsultationRequestBody?> =
                    arrayOfNulls(size)
            }
    }
}
