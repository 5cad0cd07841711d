/*
 * Represents an inquiry with its status, remark and optional request details. It is carried
 * between components as a Parcelable and compared in RecyclerView lists through DIFF_CALLBACK.
 * fromResponse builds one from an InquireResponse: it copies the scalar fields and uses Gson to
 * parse the response's request into an InquireRequest.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class Inquire(
    @SerializedName("inquiry_request_id")
    val inquiryRequestId: Int,

    @SerializedName("status")
    var status: Int,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("remark")
    var remark: String?,

    @SerializedName("request")
    val request: InquireRequest?
) : Parcelable {
    /**
     * Prefers the project's location, then the professional's, and falls back to an empty string
     * when neither is present.
     */
    val requestName: String?
        get() = request?.project?.location ?: request?.professional?.location ?: ""

    /**
     * Same fallback order as requestName, applied to the text of the project or professional.
     */
    val requestDescription: String?
        get() = request?.project?.text ?: request?.professional?.text ?: ""

    /**
     * Reads in the order writeToParcel writes; a null creation date from the parcel is replaced by
     * an empty string.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString()?:"",
        source.readString(),
        source.readParcelable(InquireRequest::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(inquiryRequestId)
        writeInt(status)
        writeString(createdAt)
        writeString(remark)
        writeParcelable(request, 0)
    }

    /**
     * Subclassing TypeToken captures InquireRequest as the target type that Gson needs for
     * fromJson.
     */
    private class InquireTypeToken : TypeToken<InquireRequest>()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Inquire> = object : Parcelable.Creator<Inquire> {
            override fun createFromParcel(source: Parcel): Inquire = Inquire(source)
            override fun newArray(size: Int): Array<Inquire?> = arrayOfNulls(size)
        }

        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Inquire> =
            object : DiffUtil.ItemCallback<Inquire>() {
                // Remarks match only when both are null or both hold the same text.
                override fun areContentsTheSame(oldItem: Inquire, newItem: Inquire): Boolean {
                    // The request is not compared, so a change only there does not mark the item
                    // as changed.
                    return oldItem.createdAt == newItem.createdAt &&
                            oldItem.status == newItem.status &&
                            oldItem.remark == newItem.remark
                }

                override fun areItemsTheSame(oldItem: Inquire, newItem: Inquire): Boolean {
                    // Identity is the inquiry request id alone.
                    return oldItem.inquiryRequestId == newItem.inquiryRequestId
                }
            }


        fun fromResponse(inquireResponse: InquireResponse): Inquire {
            return Inquire(
                inquireResponse.inquiryRequestId,
                inquireResponse.status,
                inquireResponse.createdAt,
                inquireResponse.remark,
                GsonBuilder().serializeNulls().create().fromJson(
                    inquireResponse.request,
                    InquireTypeToken().type
                )
            )
        }
    }
}
