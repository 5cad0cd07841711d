/*
 * Handles the settings screen's server calls for countries, the current country, app update info
 * and language or locale changes. It caches results in a SessionManager and publishes them through
 * private MutableLiveData that getter methods expose. Most calls go through RestCallback and send
 * failures to the ErrorHandler base, but fetchOgLink forwards both outcomes to a ResponseCallback
 * the caller supplies. changeLanguage may chain into saveCountry, and both end by posting true to
 * languageChanged once a language is settled. The two-argument constructor must be used, or both
 * lateinit fields set, before any call that reads them.
 */
package app.viewmodel

import android.content.Context
import app.base.ErrorHandler
import app.network.ResponseCallback
import app.network.ApiResponse
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.Country
import com.online.homify.model.UpdateResponse
import com.online.homify.model.WebResource
import androidx.lifecycle.MutableLiveData
import retrofit2.Call

class UserSettingsViewModel : ErrorHandler {
    lateinit var sharedPreferencesRepository: SessionManager
    lateinit var context: Context
    private val countries = MutableLiveData<List<Country>?>()
    private val country = MutableLiveData<Country?>()
    private val profile = MutableLiveData<UpdateResponse>()
    private val verifiedState = MutableLiveData<Boolean>()
    private val languageChanged = MutableLiveData<Boolean>()

    constructor() : super()

    constructor(context: Context, sharedPreferencesRepository: SessionManager) : this() {
        this.context = context
        this.sharedPreferencesRepository = sharedPreferencesRepository
    }

    /**
     * The getters return the mutable instances themselves, so callers can also post into them.
     */
    fun getCountriesLiveData(): MutableLiveData<List<Country>?> {
        return countries
    }

    fun getCountryLiveData(): MutableLiveData<Country?> {
        return country
    }

    fun getProfileLiveData(): MutableLiveData<UpdateResponse> {
        return profile
    }

    fun getVerifiedLiveData(): MutableLiveData<Boolean> {
        return verifiedState
    }

    fun getLanguageChangedLiveData(): MutableLiveData<Boolean> {
        return languageChanged
    }

    fun loadCountries() {
        // A fresh cached listing is posted without a network call; otherwise the fetched list is
        // posted and then cached.
        if (sharedPreferencesRepository.isCountriesListingFresh()) {
            countries.postValue(sharedPreferencesRepository.getCountriesListing())
        } else {
            HomifyApi.fetchAll(object : RestCallback<List<Country>>() {
                override fun onError2(exception: HomifyException) {
                    super.onError2(exception)
                    reportError(exception)
                }

                public override fun onSuccess2(call: Call<List<Country>?>, response: ApiResponse<List<Country>?>) {
                    val countryList = response.body
                    countries.postValue(countryList)
                    // A null body reaches observers as null but is stored as an empty list.
                    sharedPreferencesRepository.setCountriesListing(countryList ?: ArrayList())
                }
            })
        }
    }

    /**
     * Errors here reach only the caller's callback, not postError, because OgLinkCallback never
     * calls reportError.
     */
    fun fetchOgLink(ogLink: String, callback: ResponseCallback<WebResource>) {
        HomifyApi.fetchInvoice(ogLink, OgLinkCallback(callback))
    }

    private fun reportError(exception: HomifyException) {
        postError(exception)
    }

    fun loadProfile() {
        // The update flag must be non-null: true publishes the response on profile, and false only
        // posts true to verifiedState.
        HomifyApi.fetchOffers("android", getLanguage(), 328, object : RestCallback<UpdateResponse>() {
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                reportError(exception)
            }

            public override fun onSuccess2(call: Call<UpdateResponse>, response: ApiResponse<UpdateResponse>) {
                // An empty body is ignored; otherwise either the update info or the verified flag is published
                response.body?.let { if (it.update!!) profile.postValue(it) else verifiedState.postValue(true) }
            }
        })
    }

    fun changeLanguage(language: String) {
        HomifyApi.fetchConfig(language, object : RestCallback<Country>() {
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                reportError(exception)
            }

            public override fun onSuccess2(call: Call<Country>, response: ApiResponse<Country>) {
                // When the stored country has the same language as the response but a different
                // code, the stored country is kept and resent through saveCountry. For example, a
                // stored language de with code AT and a response of de with DE keeps AT. Any other
                // case, including having no stored country, stores the response and signals
                // languageChanged directly.
                if (sharedPreferencesRepository.getCountryLanguage() != null && sharedPreferencesRepository.getCountryLanguage()?.language.equals(response.body.language) && !sharedPreferencesRepository.getCountryLanguage()?.code.equals(response.body.code)) {
                    saveCountry(sharedPreferencesRepository.getCountryLanguage()!!)

                } else {
                    sharedPreferencesRepository.saveCountryLanguage(response.body)
                    languageChanged.postValue(true)
                }
            }
        })
    }

    fun loadCountry() {
        HomifyApi.fetchDefaultConfig(object : RestCallback<Country>() {
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                reportError(exception)
                // The stored country is cleared on failure, so no earlier value remains stored.
                sharedPreferencesRepository.clearCountry()
            }

            public override fun onSuccess2(call: Call<Country?>, response: ApiResponse<Country?>) {
                country.postValue(response.body)
                // The same body, possibly null, is both posted and saved as the address.
                sharedPreferencesRepository.saveAddress(response.body)
            }
        })
    }

    fun saveCountry(countryLanguage: Country) {
        HomifyApi.sendMessage(getAuthToken(context), countryLanguage.locale, object : RestCallback<Void>() {
            // The chosen country is stored locally even when the server call fails, but
            // languageChanged is posted only on success.
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                sharedPreferencesRepository.saveCountryLanguage(countryLanguage)
                reportError(exception)
            }

            public override fun onSuccess2(call: Call<Void>, response: ApiResponse<Void>) {
                sharedPreferencesRepository.saveCountryLanguage(countryLanguage)
                languageChanged.postValue(true)
            }
        })
    }

    /**
     * Unlike saveCountry, this stores nothing locally; it only tells the server and posts
     * languageChanged on success.
     */
    fun changeLocale(locale: String) {
        HomifyApi.sendMessage(getAuthToken(context), locale, object : RestCallback<Void>() {
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                reportError(exception)
            }

            public override fun onSuccess2(call: Call<Void>, response: ApiResponse<Void>) {
                languageChanged.postValue(true)
            }
        })
    }

    /**
     * Private callback that hands REST results for an og link to the caller's ResponseCallback after
     * the base class handles errors.
     */
    private class OgLinkCallback(private val callback: ResponseCallback<WebResource>) : RestCallback<WebResource>() {
        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            callback.onError(exception)
        }

        public override fun onSuccess2(call: Call<WebResource?>, response: ApiResponse<WebResource?>) {
            callback.onSuccess(response.body)
        }

    }
}
