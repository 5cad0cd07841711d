/*
 * Carries an inquiry request to or from the server, with Gson names for JSON, and can be sent
 * through an Android Parcel. Nested parts are Parcelable themselves. Single objects go through
 * writeParcelable and readParcelable, and lists go through writeTypedList and
 * createTypedArrayList, in the same order in both directions.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InquireRequest(
    @SerializedName("inquiry_request_id")
    val inquiryRequestId: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("budget")
    val budget: String?,
    @SerializedName("project")
    val project: FreeConsultationProjectRequestBody?,
    @SerializedName("professional")
    val professional: FreeConsultationProjectRequestBody?,
    @SerializedName("user")
    val user: FreeConsultationContactBody,
    @SerializedName("form_questions")
    val formQuestions: List<FreeConsultationQuestionBody>,
    @SerializedName("general_questions")
    val generalQuestions: List<FreeConsultationQuestionBody>,
    @SerializedName("photos")
    var photos: List<FreeConsultationPhotoBody>?,
    @SerializedName("locale")
    var locale: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. user is asserted non-null,
     * so a Parcel holding a null user throws here. The two question lists fall back to empty lists
     * if the Parcel holds null, while photos may stay null.
     */
    constructor(source: Parcel) : this(
        inquiryRequestId = source.readInt(),
        title = source.readString(),
        description = source.readString(),
        budget = source.readString(),
        project = source.readParcelable(FreeConsultationProjectRequestBody::class.java.classLoader),
        professional = source.readParcelable(FreeConsultationProjectRequestBody::class.java.classLoader),
        user = source.readParcelable(FreeConsultationContactBody::class.java.classLoader)!!,
        formQuestions = source.createTypedArrayList(FreeConsultationQuestionBody.CREATOR)
            ?: arrayListOf(),
        generalQuestions = source.createTypedArrayList(FreeConsultationQuestionBody.CREATOR)
            ?: arrayListOf(),
        photos = source.createTypedArrayList(FreeConsultationPhotoBody.CREATOR),
        locale = source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(inquiryRequestId)
        writeString(title)
        writeString(description)
        writeString(budget)
        // A flags value of 0 writes nested objects without the return-value flag. A null project
        // or professional is still written and reads back as null.
        writeParcelable(project, 0)
        writeParcelable(professional, 0)
        writeParcelable(user, 0)
        writeTypedList(formQuestions)
        writeTypedList(generalQuestions)
        writeTypedList(photos)
        writeString(locale)
    }

    /**
     * JvmField exposes CREATOR as a static Java field, which the Parcelable machinery looks up by
     * name.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InquireRequest> = object : Parcelable.Creator<InquireRequest> {
            override fun createFromParcel(source: Parcel): InquireRequest = InquireRequest(source)
            override fun newArray(size: Int): Array<InquireRequest?> = arrayOfNulls(size)
        }
    }
}
