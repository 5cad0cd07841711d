package app.browse

import android.os.Parcelable

/**
 * Declares no parcel methods, so every subclass must supply writeToParcel, describeContents and
 * CREATOR.
 */
sealed class ApiService: Parcelable {
  open val typeCode: String get() = ""
  open val isExpandable: Boolean get() = false
  open val isAll: Boolean get() = false
  open fun getTypeIds(): String = typeCode
  /** Whether the requests under this status can still be acted on (deactivated, noted). */
  open fun isEnabled(): Boolean = isAll
}
