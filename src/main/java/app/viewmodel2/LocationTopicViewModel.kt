/*
 * Turns a device location, or the lack of one, into the stored search country, city and
 * coordinates, and into a Firebase Messaging topic for that country. A received location is
 * reverse geocoded off the main thread. If its country code is in the stored countries listing it
 * is applied. Otherwise, or on any error or null location, the default country from the countries
 * repository is applied, and failing that the stored user's values. applyLocation saves each
 * non-null value through SharedPreferenceHelper and switches the topic before the new country is
 * saved. All Rx subscriptions share one CompositeDisposable, which is disposed when the view model
 * is cleared.
 */
package app.viewmodel2

import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import app.viewmodel.CountryListViewModel
import app.viewmodel.SessionManager
import app.viewmodel.UserSettingsViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.online.homify.app.HomifyApp
import com.online.homify.model.Country
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException
import java.util.Locale

class LocationTopicViewModel : BaseViewModel<Any>() {

    companion object {
        private val tag: String = BaseViewModel::class.java.simpleName
    }

    /**
     * Collects every disposable handed over in onSubscribe, so pending geocoding and country
     * requests are dropped in onCleared.
     */
    private val subscriptions = CompositeDisposable()

    private val countryRepository = CountryListViewModel()

    /**
     * Within this class only true is ever posted, and only when applied coordinates have no stored
     * predecessor or lie more than 5 km from them.
     */
    val locationAllowed = MutableLiveData<Boolean>()

    fun onLocationError(ex: Exception) {
        Timber.tag(tag).d(Throwable("", ex))
        applyDefaultLocation()
    }

    fun onLocationReceived(location: Location?) {
        if (location != null) {
            val latitude = location.latitude
            val longitude = location.longitude
            // The raw location is cached on the app before geocoding, so it is kept even if the
            // address lookup fails.
            HomifyApp.setLastLocation(location)

            requestAddress(latitude, longitude)
                .subscribe(object : SingleObserver<Address> {
                    override fun onSuccess(address: Address) {
                        // Only a country code found in the stored countries listing is applied;
                        // any other code, or a null one, takes the default path.
                        if (address.countryCode.isSupportedCountry()) {
                            applyLocation(
                                    address.countryCode,
                                    HelperFunctions.getCityName(address),
                                    address.latitude,
                                    address.longitude
                            )
                        } else {
                            applyDefaultLocation()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.tag(tag).d(Throwable("", e))
                        applyDefaultLocation()
                    }

                    override fun onSubscribe(d: Disposable) {
                        subscriptions.add(d)
                    }
                })
        } else {
            applyDefaultLocation()
        }
    }

    /**
     * Last fallback: re-applies whatever the stored user holds, and each null value leaves its
     * preference untouched.
     */
    private fun refreshLocation() {
        val user = SharedPreferenceHelper.getInstance().getUser(HomifyApp.appContext())
        applyLocation(
                user?.nickname,
                user?.city,
                user?.latitude,
                user?.longitude
        )
    }

    /**
     * A match is by substring, so a listing code counts when it contains the given code. With no
     * cached listing, a country load is started and this call still answers false, so the default
     * location is used until the listing exists.
     */
    private fun String?.isSupportedCountry(): Boolean {
        if (this == null) {
            return false
        }
        val preferences = SharedPreferenceHelper.getInstance()
        val context = HomifyApp.appContext()
        val countries = preferences.getCountriesListing(context)
        return if (countries != null) {
            countries
                    .any { item -> item.code.contains(this) }
        } else {
            UserSettingsViewModel(context!!, SessionManager(context)).loadCountries()
            false
        }
    }

    private fun applyLocation(
            country: String?,
            city: String?,
            latitude: Double?,
            longitude: Double?,
    ) {
        val preferences = SharedPreferenceHelper.getInstance()
        val context = HomifyApp.appContext()
        // The previous coordinates are read before the new ones are saved below; reading them
        // afterwards would always give a distance of zero.
        val oldLatitude = preferences.getLatitude(context)
        val oldLongitude = preferences.getLongitude(context)

        if (country != null) {
            // Runs before saveSearchCountry, so updateTopicSubscription still finds the previous
            // search country and unsubscribes from it.
            updateTopicSubscription(country, false)
            preferences.saveSearchCountry(context, country)
        }

        if (city != null) {
            preferences.saveCity(context, city)
        }

        if (latitude != null) {
            preferences.saveLatitude(context, latitude)
        }

        if (longitude != null) {
            preferences.saveLongitude(context, longitude)
        }

        // Location.distanceBetween writes the distance in metres into the first array slot. An old
        // point 3 km away gives 3000 and posts nothing, while 8 km gives 8000 and posts true; with
        // no stored coordinates, true is posted.
        if (latitude != null && longitude != null) {
            val largeDistance = if (oldLatitude != null && oldLongitude != null) {
                FloatArray(1).apply {
                    Location.distanceBetween(oldLatitude, oldLongitude, latitude, longitude, this)
                }[0] > 5000.0F // 5 KM
            } else {
                true
            }

            if (largeDistance) {
                locationAllowed.postValue(true)
            }
        }
    }

    /**
     * Moves the push subscription from the stored search country's topic, upper-cased, to a new
     * one. With a supported code the new topic is that code. Otherwise, when throwable is true the
     * default country is fetched and this method runs again with its code, and when false the
     * stored country language's code becomes the topic.
     */
    private fun updateTopicSubscription(
        code: String?,
        throwable: Boolean,
    ) {
        val preferences = SharedPreferenceHelper.getInstance()
        val context = HomifyApp.appContext()

        if (code != null && code.isSupportedCountry()) {
            preferences.getSearchCountry(context)?.let {
                Timber.tag(tag)
                        .d("UnSubscribed from topic '%s'", it.uppercase(Locale.ENGLISH))
                FirebaseMessaging.getInstance()
                        .unsubscribeFromTopic(it.uppercase(Locale.ENGLISH))
            }
            FirebaseMessaging.getInstance().subscribeToTopic(code)
            Timber.tag(tag).d("Subscribed to topic '%s'", code)
        } else {
            if (throwable) {
                fetchCountry()
            } else {
                val language = preferences.getCountryLanguage(context)
                val codeToSet = language?.code
                preferences.getSearchCountry(context)?.let {
                    Timber.tag(tag)
                            .d("UnSubscribed from topic '%s'", it.uppercase(Locale.ENGLISH))
                    FirebaseMessaging.getInstance()
                            .unsubscribeFromTopic(it.uppercase(Locale.ENGLISH))
                }
                codeToSet?.let {
                    FirebaseMessaging.getInstance().subscribeToTopic(it)
                    Timber.tag(tag).d("Subscribed to topic '%s'", it)
                }
            }
        }
    }

    /**
     * Wraps the blocking geocoder call so it runs on the IO scheduler and delivers to the main
     * thread; a missing address becomes an error, so the observer falls back to the default
     * location.
     */
    private fun requestAddress(
            latitude: Double,
            longitude: Double
    ): Single<Address> {
        return Single.create<Address> { emitter ->
            val address = geocodeAddress(latitude, longitude)
            if (address == null) {
                emitter.onError(
                        NullPointerException()
                )
            } else {
                emitter.onSuccess(address)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun geocodeAddress(
            latitude: Double,
            longitude: Double
    ): Address? {
        val context = HomifyApp.appContext()
        val geocoder = Geocoder(context, Locale.getDefault())
        var address: Address? = null

        try {
            // Asks for at most one result; an empty list and an IOException both leave the result
            // null.
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            if (addresses!!.isNotEmpty()) {
                address = addresses[0]
            } else {
                Timber.tag(tag)
                        .w("Google returns no result from this coordinate: (%3.2f, %3.2f)",
                                latitude, longitude)
            }
        } catch (e: IOException) {
            Timber.tag(tag).d(Throwable("", e))
        }

        return address
    }

    /**
     * Fetches the default country from the API listing
     * and updates the topic subscription with its code
     */
    private fun fetchCountry() {
        countryRepository
                .getCountries()
                .subscribe(object : SingleObserver<Country> {
                    override fun onSubscribe(d: Disposable) {
                        subscriptions.add(d)
                    }

                    override fun onSuccess(country: Country) {
                        updateTopicSubscription(country.code, true)
                    }

                    override fun onError(e: Throwable) {
                        Timber.tag(tag).d(Throwable("", e))
                    }
                })
    }

    /**
     * Refresh location using default country extracted
     * from the core Countries endpoint
     */
    fun applyDefaultLocation() {
        // The repository's country supplies code, city and coordinates; when it has no location,
        // or the request fails, the stored user's values are used instead.
        countryRepository
                .getCountries()
                .subscribe(object : SingleObserver<Country> {
                    override fun onSubscribe(d: Disposable) {
                        subscriptions.add(d)
                    }

                    override fun onSuccess(country: Country) {
                        val location = country.location
                        if (location != null) {
                            applyLocation(
                                    country.code,
                                    location.city,
                                    location.lat,
                                    location.lng
                            )
                        } else {
                            refreshLocation()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.tag(tag).d(Throwable("", e))
                        refreshLocation()
                    }
                })
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    /**
     * Does nothing; work starts only when onLocationReceived, onLocationError or
     * applyDefaultLocation is called.
     */
    override fun onStart() {

    }
}
