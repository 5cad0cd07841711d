/*
 * Carries the requester's name, contact details, budget range and location for a free consultation
 * request. Gson maps each field to its snake_case key, and Parcelable lets the body move between
 * screens. Twelve values are written and read in one fixed order, with strings and doubles
 * interleaved. Adding or moving a field therefore needs the same change in both the Parcel
 * constructor and writeToParcel, or every later field is read from the wrong position.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Who asks for the free consultation and how to reach them.
 */
data class FreeConsultationContactBody(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("summary") val summary: String,
    @SerializedName("email") val email: String,
    @SerializedName("min_budget") val minBudget: Double,
    @SerializedName("max_budget") val maxBudget: Double,
    @SerializedName("location") val location: String,
    @SerializedName("postal_code") val postalCode: String,
    @SerializedName("mobile_number") val mobileNumber: String,
    @SerializedName("area_code") val areaCode: String?,
    @SerializedName("contact_method") val contactMethod: String?
) : Parcelable {
    /**
     * Only userId, areaCode and contactMethod can come back null. Every other string falls back to
     * an empty string when the parcel holds null, to fit its non-null property.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readDouble(),
        source.readDouble(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(userId)
            writeString(firstName)
            writeString(lastName)
            writeString(summary)
            writeString(email)
            // The budget bounds are written as raw doubles, so a min of 500.0 and a max of 2000.0
            // come back exactly as written.
            writeDouble(minBudget)
            writeDouble(maxBudget)
            writeString(location)
            writeString(postalCode)
            writeString(mobileNumber)
            writeString(areaCode)
            writeString(contactMethod)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeConsultationContactBody> =
            object : Parcelable.Creator<FreeConsultationContactBody> {
                override fun createFromParcel(source: Parcel): FreeConsultationContactBody =
                    FreeConsultationContactBody(source)

                override fun newArray(size: Int): Array<FreeConsultationContactBody?> =
                    arrayOfNulls(size)
            }
    }
}
