/*
 * Backs a profile form. It reads the stored user's phone and name, checks a phone number and a
 * description, saves the profile remotely and loads a sorted list of country dial codes. Results
 * leave through LiveData fields, and the two description flags feed getSubmitEnabled. context and
 * sharedPreferencesRepository are lateinit and must be assigned before any method uses them.
 * Callbacks that call setValue must be delivered on the main thread.
 */
package app.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import com.online.homify.R
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.app.loadSecondCounter
import com.online.homify.model.CountryDialCode
import com.online.homify.model.Message
import com.online.homify.model.MessageRequest
import com.online.homify.model.PhoneNumber
import com.online.homify.model.Professional
import app.network.ApiResponse
import retrofit2.Call
import java.util.Collections

class UserProfileViewModel : ErrorHandler() {

    lateinit var context: Context
    lateinit var sharedPreferencesRepository: SessionManager
    var messages: MutableLiveData<List<Professional>> = MutableLiveData()
        private set
    var user: MutableLiveData<Message> = MutableLiveData()
        private set
    var countries: MutableLiveData<List<CountryDialCode>> = MutableLiveData()
        private set
    val descriptionValid: MutableLiveData<Boolean> = MutableLiveData()
    val numberTaken: MutableLiveData<Boolean> = MutableLiveData()
    val descriptionTooLong: MutableLiveData<Boolean> = MutableLiveData()
    private val phoneSuffix: MutableLiveData<String> = MutableLiveData()
    private val phonePrefix: MutableLiveData<String?> = MutableLiveData()
    val numberError: MutableLiveData<Int> = MutableLiveData()
    private val userName: MutableLiveData<String> = MutableLiveData()

    fun sendMessage(
        professionalId: String, parentMsgId: String, latitude: Double, longitude: Double, page: Int
    ): MutableLiveData<List<Professional>> {
        // Passes null as the second search argument. Each response replaces messages wholesale.
        HomifyApi.searchListings(
            professionalId, null,
            parentMsgId,
            latitude, longitude, page,
            getDeviceInfo(context),
            getLanguage(),
            object : RestCallback<List<Professional>>() {
                override fun onSuccess2(
                    call: Call<List<Professional>>,
                    response: ApiResponse<List<Professional>>
                ) {
                    messages.value = response.body()
                }

                override fun onError2(e: HomifyException) {
                    super.onError2(e)
                    postError(e)
                }
            })

        return messages
    }

    fun getPhonePrefix(): MutableLiveData<String?> {
        val profile = sharedPreferencesRepository.getUser()
        // Without a stored user, the prefix is empty. A phone without a dash is returned whole, so
        // "7700" stays "7700".
        val prefix: String? = if (profile != null) getBeforeDash(profile.phone) else ""
        val countryCode: String? = sharedPreferencesRepository.getCountryCode()
        // TextUtils.isEmpty treats null and "" alike, so either case falls back to the session
        // country code.
        phonePrefix.postValue(if (!TextUtils.isEmpty(prefix)) prefix.toString() else countryCode)
        return phonePrefix
    }

    fun getUnverifiedStatus(): MutableLiveData<Boolean> {
        // Each call creates a new LiveData holding the sign-in state at the time of the call.
        // Later sign-in changes are not reflected in it.
        val unverified = MutableLiveData<Boolean>()
        unverified.postValue(!sharedPreferencesRepository.isSignedIn())
        return unverified
    }

    fun saveLocation(latitude: Double, longitude: Double) = sharedPreferencesRepository.
        updateLocation(latitude, longitude)

    fun checkNumber(number: String) {
        // An empty number posts the mandatory-field message id without sending any request.
        if (TextUtils.isEmpty(number)) {
            numberError.postValue(R.string.mandatory_field)
        } else {
            HomifyApi.fetchStatsRange(number, getDeviceInfo(context),
                object : RestCallback<PhoneNumber>() {
                    override fun onSuccess2(
                        call: Call<PhoneNumber>,
                        response: ApiResponse<PhoneNumber>
                    ) {
                        // numberTaken is the negation of the server's valid flag, so a valid value
                        // of false gives numberTaken true.
                        val valid = !response.body().valid
                        numberTaken.value = valid

                        // 0 means no error. Otherwise the invalid-number string id is published.
                        numberError.value =
                            if (response.body().valid) 0 else R.string.invalid_number
                    }

                    override fun onError2(e: HomifyException) {
                        // Unlike most callbacks here, this one posts the error without calling
                        // super.onError2 first.
                        postError(e)
                    }
                }
            )
        }
    }

    fun validateDescription(content: String) {
        val isEmpty = TextUtils.isEmpty(content)
        // Trims spaces and control characters only, not other Unicode whitespace
        val messageContent = content.trim { it <= ' ' }
        // True when the text is empty or its trimmed length is under 140. For example, "ab  "
        // trims to 2 and is valid, and a 140-character trimmed text is not.
        val validStatus = isEmpty || messageContent.length < MAX_MESSAGE_LENGTH
        descriptionValid.postValue(validStatus)
        // Compared against 2000, so a trimmed length between 140 and 2000 is neither valid nor too
        // long.
        descriptionTooLong.postValue(content.trim { it <= ' ' }.length > MAX_DESCRIPTION_LENGTH)
    }

    /**
     * Returns a new mediator on each call. MediatorLiveData listens to its sources only while it
     * has active observers.
     */
    fun getSubmitEnabled(): MediatorLiveData<Boolean> {
        val submitEnabled = MediatorLiveData<Boolean>()

        submitEnabled.addSource(descriptionValid,
            {
                // Every change to descriptionValid becomes the submit state.
                submitEnabled.postValue(it)
            }
        )

        submitEnabled.addSource(descriptionTooLong, {
            // While descriptionValid is false, submit takes the descriptionTooLong value.
            // Otherwise changes to descriptionTooLong are ignored.
            if (descriptionValid.value == false) {
                submitEnabled.postValue(it)
            }
        })

        return submitEnabled
    }

    fun getBeforeDash(phone: String?): String? {
        var phoneStr = phone
        if (phoneStr != null && phoneStr.contains("-"))
            // Keeps the text before the first dash, so "44-20-123" gives "44".
            phoneStr = phoneStr.substring(0, phoneStr.indexOf("-"))
        return phoneStr
    }

    fun getUserName(): MutableLiveData<String> {
        userName.postValue(sharedPreferencesRepository.getContactContent())
        return userName
    }

    fun getAfterDash(phone: String?): String? {
        var number = phone
        if (number != null && number.contains("-"))
            // Keeps the text after the last dash, so "44-20-123" gives "123". Input without a dash
            // is returned unchanged.
            number = number.substring(number.lastIndexOf("-") + 1)
        return number
    }

    fun getPhoneSuffix(): MutableLiveData<String> {
        val user = sharedPreferencesRepository.getUser()
        // Nothing is posted when there is no user or phone, so phoneSuffix keeps any earlier
        // value.
        if (user != null && user.phone != null) {
            val suffix = getAfterDash(user.phone)
            phoneSuffix.postValue(if (suffix.isNullOrEmpty()) "" else suffix)
        }
        return phoneSuffix
    }

    fun saveUser(body: MessageRequest) {
        HomifyApi.createRecord(getAuthToken(context), body,
            object : RestCallback<Message>() {
                override fun onSuccess2(call: Call<Message>, response: ApiResponse<Message>) {
                    user.value = response.body()
                    // Stores the request body locally, not the server's reply, after publishing
                    // the reply.
                    sharedPreferencesRepository.updateProfile(body)
                   (context.applicationContext as? HomifyApp)?.loadSecondCounter()
                }

                // Skips super.onError2, as the callback in checkNumber does.
                override fun onError2(e: HomifyException) = postError(e)
            })
    }

    companion object {
        /**
         * Both limits are measured in characters after trimming spaces and control characters.
         */
        private val MAX_MESSAGE_LENGTH = 140
        private val MAX_DESCRIPTION_LENGTH = 2000
    }


    fun loadCountries() {
        HomifyApi.fetchLookup(getAuthToken(context),
            getLanguage(),
            object : RestCallback<Map<String, CountryDialCode>>() {
                override fun onSuccess2(
                    call: Call<Map<String, CountryDialCode>>,
                    response: ApiResponse<Map<String, CountryDialCode>>
                ) {
                    // Collects the map's values; keys are dropped and null values are skipped.
                    val countryMap = ArrayList<CountryDialCode>()

                    for (key in response.body().keys) {
                        response.body()[key]?.let { countryMap.add(it) }
                    }
                    // String.compareTo sorts by countryName case-sensitively and ignores locale.
                    Collections.sort(countryMap) { o1, o2 -> o1.countryName.compareTo(o2.countryName) }
                    countries.value = countryMap
                }

                override fun onError2(e: HomifyException) {
                    super.onError2(e)
                    postError(e)
                }
            })
    }
}
