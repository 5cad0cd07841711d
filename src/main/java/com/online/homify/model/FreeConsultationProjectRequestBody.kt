/*
 * Request body for a free-consultation project entry: text, id, latitude and longitude, a country
 * code and a city. It is serialized by Gson and can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel handle the six fields in one fixed order,
 * and equals and hashCode cover all of them.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The location property is sent under the JSON key city.
 */
data class FreeConsultationProjectRequestBody(
    @SerializedName("text")
    val text: String,
    @SerializedName("id")
    private val id: Int,
    @SerializedName("latitude")
    private val latitude: Double,
    @SerializedName("longitude")
    private val longitude: Double,
    @SerializedName("country_code")
    private val countryCode: String,
    @SerializedName("city")
    val location: String
) : Parcelable {
    /**
     * readString returns a nullable value in Kotlin, so each string falls back to an empty string
     * to satisfy the non-null properties. The reads follow the same order as writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readInt(),
        source.readDouble(),
        source.readDouble(),
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(id)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(countryCode)
        dest.writeString(location)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeConsultationProjectRequestBody) return false

        if (text != other.text) return false
        if (id != other.id) return false
        // Double.compareTo is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ.
        // This matches Double.hashCode below.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (countryCode != other.countryCode) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A standard 31-multiplier combination. The doubles contribute through Double.hashCode,
        // which is derived from their bit pattern.
        result = 31 * result + id
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }

    override fun toString(): String {
        return "FreeConsultationProjectRequestBody(text=$text, id=$id, latitude=$latitude, longitude=$longitude, countryCode=$countryCode, location=$location)"
    }

    companion object CREATOR : Parcelable.Creator<FreeConsultationProjectRequestBody> {
        override fun createFromParcel(parcel: Parcel): FreeConsultationProjectRequestBody {
            return FreeConsultationProjectRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<FreeConsultationProjectRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
