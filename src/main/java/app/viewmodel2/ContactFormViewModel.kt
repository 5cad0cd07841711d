/*
 * Holds the state of a contact form: six TextInputHelper fields pre-filled from the stored user
 * profile, a dialing-code prefix, and a primary and a secondary location, each with coordinates
 * and a country code. Email and phone edits are handed to ContactVerificationViewModel. Each of
 * those two checks keeps its subscriptions in its own CompositeDisposable, which is cleared before
 * a new check starts and again in onCleared. While useCurrentLocation is true, the secondary
 * location follows the primary one through onLocationSelected and onSwitchChanged. isValid checks
 * the fields in a fixed order and shows the error of the first one that fails.
 */
package app.viewmodel2

import android.content.Context
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.util.ImageConfig
import app.util.SharedPreferenceHelper
import app.util.TextInputHelper
import app.viewmodel.ContactVerificationViewModel
import io.reactivex.disposables.CompositeDisposable
import com.online.homify.R

class ContactFormViewModel(context: Context): BaseViewModel<Any>() {

    /**
     * Runs the email and phone verifications.
     */
    private val autocomplete = ContactVerificationViewModel(context)
    /**
     * Subscriptions of the email check; secondaryErrorState below holds those of the phone check.
     */
    private val primaryErrorState = CompositeDisposable()
    private val secondaryErrorState = CompositeDisposable()

    private val profile = SharedPreferenceHelper.getInstance().getUser(context)
    val defaultCountryCode = SharedPreferenceHelper.getInstance().getJwt(context)
    /**
     * Shared by every non-email field. It posts mandatory_field for blank text and returns whether
     * the text is non-blank.
     */
    private val requiredValidator = RequiredValidator::validate

    val countryCodePrefix = MutableLiveData<String>()
    val useCurrentLocation = MutableLiveData<Boolean>()

    val countryCodeInput = TextInputHelper(
        profile?.lastName,
        required = false,
        validator = requiredValidator,
        preSet = !profile?.lastName.isNullOrBlank())

    val regionInput = TextInputHelper(
        profile?.firstName,
        required = false,
        validator = requiredValidator,
        preSet = !profile?.firstName.isNullOrBlank())

    val emailInput = TextInputHelper(
        profile?.email,
        required = true,
        validator = EmailValidator::validate,
        preSet = !profile?.email.isNullOrBlank(),
        listener = object : TextInputHelper.Listener {
            override fun onDataChanged(changedData: String, textInputHelper: TextInputHelper) {
                // Clearing disposes an in-flight check, so only the result for the latest text can
                // arrive.
                primaryErrorState.clear()
                autocomplete.verifyEmail(changedData, textInputHelper, primaryErrorState)
            }
        })

    val phoneInput = TextInputHelper(
        removeAreaPrefix(profile?.phone),
        required = true,
        validator = requiredValidator,
        preSet = !profile?.phone.isNullOrBlank(),
        listener = object : TextInputHelper.Listener {
            override fun onDataChanged(changedData: String, textInputHelper: TextInputHelper) {
                // Blank input starts no check and leaves any earlier one running.
                if (changedData.isNotBlank()) {
                    secondaryErrorState.clear()
                    // With prefix "+49" and input "1701234", "+491701234" is verified.
                    autocomplete.verifyPhone(countryCodePrefix.value + changedData,
                            textInputHelper, secondaryErrorState)
                }
            }
        })

    // the stored address is only used when it comes with a complete location
    private val initialAddress = profile?.role.takeIf {
        // The role must be non-blank, the nickname non-null, and both coordinates non-null and not
        // exactly 0.0; if any condition fails, the address becomes an empty string.
        it?.isNotBlank() == true && profile?.nickname != null &&
                profile?.latitude != null && profile?.latitude != 0.0 &&
                profile?.longitude != null && profile?.longitude != 0.0
    } ?: ""

    val addressInput = TextInputHelper(
        initialAddress, required = false, validator = requiredValidator,
            preSet = initialAddress.isNotBlank())

    val secondaryAddressInput = TextInputHelper(
            initialAddress, required = false, validator = requiredValidator,
            preSet = initialAddress.isNotBlank())

    /**
     * These start from the profile even when initialAddress was dropped. The primary values change
     * only in onLocationSelected, the secondary ones in setSecondaryLocation or onSwitchChanged.
     */
    var latitude = profile?.latitude
        private set
    var longitude = profile?.longitude
        private set
    var secondaryLatitude = profile?.latitude
        private set
    var secondaryLongitude = profile?.longitude
        private set
    var countryCode = profile?.country
        private set
    var secondaryCountryCode = profile?.country
        private set
    var editing = false

    init {
        // Starting as true means the first onLocationSelected also fills the secondary location.
        useCurrentLocation.value = true
        // A stored phone "+44-20123" gives "+44"; without a hyphen the result is empty.
        var countryCode = profile?.phone.extractCountryCode().orEmpty()
        val userCountryCode = SharedPreferenceHelper.getInstance().getDialingCountryCode(context).orEmpty()
        // prefix of the stored phone number, else the stored dialing code, else +49
        countryCode = if (countryCode.isBlank()) {
            if (userCountryCode.isBlank()) "+49" else userCountryCode
        } else countryCode
        // postValue delivers later on the main thread, so the prefix value is still null directly
        // after construction.
        countryCodePrefix.postValue(countryCode)
    }

    /**
     * Returns the text after the first hyphen, so "+49-1701234" gives "1701234". Null, or text
     * without a hyphen, is returned unchanged.
     */
    private fun removeAreaPrefix(phone: String?): String? {
        if (phone != null && phone.contains("-")) {
            return phone.substring(phone.indexOf("-")+1)
        }
        return phone
    }

    /**
     * Takes the text up to the last hyphen, so "+1-555-0100" yields "+1-555". Without a hyphen, or
     * for null, null is returned.
     */
    private fun String?.extractCountryCode(): String? {
        return if (this != null && this.contains("-")) {
            this.substring(0, this.lastIndexOf("-"))
        } else null
    }

    /**
     * Only the first field that is invalid or blank has its error shown again; later fields are
     * not touched. The validator results are ignored, and any failing branch returns false, so
     * true requires every field to be valid and non-blank.
     */
    fun isValid(): Boolean {
        when {
            (!countryCodeInput.isValid || countryCodeInput.text.value.isNullOrBlank()) -> {
                countryCodeInput.validator(countryCodeInput.text.value.orEmpty(),
                        countryCodeInput.errorMsg, false)
            }
            (!regionInput.isValid || regionInput.text.value.isNullOrBlank()) -> {
                regionInput.validator(regionInput.text.value.orEmpty(),
                        regionInput.errorMsg, false)
            }
            (!emailInput.isValid || emailInput.text.value.isNullOrBlank()) -> {
                emailInput.onTextChanged(emailInput.text.value.orEmpty(), 0, 0, 0)
            }

            (!phoneInput.isValid || phoneInput.text.value.isNullOrBlank()) -> {
                phoneInput.onTextChanged(phoneInput.text.value.orEmpty(), 0, 0, 0)
            }
            (!addressInput.isValid || addressInput.text.value.isNullOrBlank()) -> {
                addressInput.validator(addressInput.text.value.orEmpty(),
                        addressInput.errorMsg, false)
            }
            (!secondaryAddressInput.isValid || secondaryAddressInput.text.value.isNullOrBlank()) -> {
                secondaryAddressInput.validator(secondaryAddressInput.text.value.orEmpty(),
                        secondaryAddressInput.errorMsg, false)
            }
            else -> return true
        }
        return false
    }

    fun onCountryCodeChanged(countryCode: String?) {
        // Null, blank or unchanged codes are ignored. The prefix is set with value, not postValue,
        // so the listener call below already reads the new prefix.
        if (countryCode?.isNotBlank() == true && countryCode!! != countryCodePrefix.value) {
            countryCodePrefix.value = countryCode!!
            // The listener prepends countryCodePrefix itself, so only the entered number is passed.
            phoneInput.listener?.onDataChanged(phoneInput.text.value.orEmpty(), phoneInput)
        }
    }

    /**
     * The new state is posted, so useCurrentLocation.value keeps the old state until delivery.
     * Switching on copies the primary location into the secondary one. Switching off keeps the
     * secondary values until setSecondaryLocation replaces them.
     */
    fun onSwitchChanged(switch: CompoundButton, isChecked: Boolean) {
        if (useCurrentLocation.value != isChecked) {
            useCurrentLocation.postValue(isChecked)
            if (isChecked) {
                secondaryLatitude = latitude
                secondaryLongitude = longitude
                secondaryCountryCode = countryCode
                secondaryAddressInput.text.value = addressInput.text.value
                // With hasError false, the validator posts mandatory_field when the copied address
                // is blank.
                secondaryAddressInput.isValid = secondaryAddressInput.validator(secondaryAddressInput.text.value.orEmpty(),
                        secondaryAddressInput.errorMsg, false)
            }
        }
    }

    /**
     * Stores the picked place as the primary location and validates it. While useCurrentLocation
     * is true, the same place also becomes the secondary location.
     */
    fun onLocationSelected(location: String, latitude: Double, longitude: Double, countryCode: String) {
        this.latitude = latitude
        this.longitude = longitude
        this.countryCode = countryCode
        addressInput.text.value = location
        addressInput.isValid = addressInput.validator(
                location,
                addressInput.errorMsg, false)

        if (useCurrentLocation.value == true) {
            setSecondaryLocation(location, latitude, longitude, countryCode)
        }
    }

    /**
     * Lets the secondary location be set on its own, for example when useCurrentLocation is false.
     */
    fun setSecondaryLocation(location: String, latitude: Double, longitude: Double, countryCode: String) {
        secondaryLatitude = latitude
        secondaryLongitude = longitude
        secondaryCountryCode = countryCode
        secondaryAddressInput.text.value = location
        secondaryAddressInput.isValid = secondaryAddressInput.validator(
                location,
                secondaryAddressInput.errorMsg, false)
    }

    private object RequiredValidator {
        /**
         * Posts the error only when hasError is false: mandatory_field for blank text, otherwise
         * null to clear it. The return value never depends on hasError.
         */
        fun validate(text: String, errorMsg: MutableLiveData<Int?>, hasError: Boolean): Boolean {
            if (!hasError) {
                errorMsg.postValue(if (text.isBlank()) R.string.mandatory_field else null)
            }
            return text.isNotBlank()
        }
    }

    private object EmailValidator {
        fun validate(text: String, errorMsg: MutableLiveData<Int?>, hasError: Boolean): Boolean {
            val isValid = text.isNotBlank() && ImageConfig.EMAIL_PATTERN.matcher(text.trim()).matches()
            if (hasError) {
                errorMsg.postValue(if(text.isBlank()) R.string.mandatory_field else null)
                if (text.isNotBlank()) {
                    errorMsg.postValue(if (!ImageConfig.EMAIL_PATTERN
                                    .matcher(text.trim()).matches()) R.string.email_invalid_hint else null)
                }
            }
            return isValid
        }
    }

    override fun onCleared() {
        // Disposing pending verifications keeps their results from arriving after the view model
        // is gone.
        primaryErrorState.clear()
        secondaryErrorState.clear()
        super.onCleared()
    }
}
