package app.browse

import android.os.Parcelable

/**
 * Declares no parcel methods, so every subclass must supply writeToParcel, describeContents and
 * CREATOR.
 */
sealed class ApiService: Parcelable {
  open val typeCode: String get() = ""
  open val isExpandable: Boolean get() = false
}
