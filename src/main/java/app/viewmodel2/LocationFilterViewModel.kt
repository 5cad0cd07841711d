/*
 * Holds a search location filter: a city label, a country code kept in city, coordinates and an
 * optional result limit. Construction prefers the passed values and falls back to those stored in
 * SharedPreferenceHelper. updateLocation applies a device location at once and then
 * reverse-geocodes it off the main thread, storing city, coordinates and country on success.
 * resetLocation returns to the saved values, and checkCityChange sets the limit to radius when the
 * searched city differs from the saved one.
 */
package app.viewmodel2

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import logging.AppLogger
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import com.online.homify.app.HomifyApp
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale

class LocationFilterViewModel(context: Context, initialCity: String?,
                              initialCountryCode: String?, initialLatitude: Double?,
                              initialLongitude: Double?, initialMaxResults: Int?,
                              val radius: Int) : BaseViewModel<Any>() {

    private val disposables = CompositeDisposable()

    val cityLiveData = MutableLiveData<String>()
    /**
     * The saved values are the fallbacks that resetLocation returns to; the public fields hold
     * what the filter currently uses.
     */
    private var savedCity: String
    private var savedCountryCode: String?
    private var savedLatitude: Double?
    private var savedLongitude: Double?
    var city: String?
    var latitude: Double?
    var longitude: Double?
    // a stored value of 0 is reported as 1
    var maxResults: Int? = null
        get() = when {
            field != null && field!! == 0 -> 1
            else                          -> field
        }

    private var initialized = false
    val isInitialized
        get() = initialized

    init {
        // A missing stored city becomes an empty string, so savedCity is never null.
        savedCity = SharedPreferenceHelper.getInstance().getCity(context) ?: ""
        savedCountryCode = SharedPreferenceHelper.getInstance().getSearchCountry(context)
        savedLatitude = SharedPreferenceHelper.getInstance().getLatitude(context)
        savedLongitude = SharedPreferenceHelper.getInstance().getLongitude(context)

        cityLiveData.value = initialCity ?: savedCity
        // city is filled from the country code, not a city name; updateLocation and resetLocation
        // keep the same pairing.
        city = initialCountryCode ?: savedCountryCode
        latitude = initialLatitude ?: savedLatitude
        longitude = initialLongitude ?: savedLongitude
        maxResults = initialMaxResults
        initialized = true
    }

    fun setCountryCode(value: String?) {
        savedCountryCode = value
    }

    fun getCountryCode2() = savedCountryCode

    fun setDefaultCity(value: String) {
        savedCity = value
    }

    fun getDefaultCity() = savedCity

    /**
     * Coordinates change right away, but city and country change only when geocoding succeeds. On
     * failure the stack trace is printed and the earlier city stays. The subscription joins
     * disposables, so onCleared can cancel it.
     */
    fun updateLocation(currentLocation: Location) {
        savedLatitude = currentLocation.latitude
        savedLongitude = currentLocation.longitude
        latitude = savedLatitude
        longitude = savedLongitude
        HomifyApp.setLastLocation(currentLocation)

        geocodeAddress(currentLocation.latitude, currentLocation.longitude)
            .subscribe(object : SingleObserver<Address> {
                override fun onSuccess(address: Address) {
                    val locationHelper = HelperFunctions.getCityName(address)
                    setDefaultCity(locationHelper)
                    SharedPreferenceHelper.getInstance().saveLatitude(HomifyApp.appContext(), latitude)
                    SharedPreferenceHelper.getInstance().saveLongitude(HomifyApp.appContext(), longitude)
                    SharedPreferenceHelper.getInstance().saveCity(HomifyApp.appContext(), HelperFunctions.getCityName(address))
                    if (address.countryCode != null) {
                        SharedPreferenceHelper.getInstance().saveSearchCountry(HomifyApp.appContext(), address.countryCode)
                    }
                    // The code is lowercased with the default locale before use, while the stored
                    // search country keeps the geocoder's case.
                    setCountryCode(address.countryCode?.lowercase(Locale.getDefault()))
                    city = getCountryCode2()
                    cityLiveData.postValue(getDefaultCity())
                    notifyChange()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    fun resetLocation() {
        city = getCountryCode2()
        latitude = savedLatitude
        longitude = savedLongitude
        // Clearing maxResults removes the limit. cityLiveData is posted rather than set, so this
        // call works from any thread.
        maxResults = null
        cityLiveData.postValue(getDefaultCity())
        notifyChange()
    }

    /**
     * For example, with saved city A and searchCity B the limit becomes radius. A matching city
     * leaves maxResults as it was, including any earlier radius.
     */
    fun checkCityChange(searchCity: String?) {
        if (getDefaultCity() != searchCity) {
            maxResults = radius
        }
    }

    /**
     * The lookup runs on the io scheduler and results are delivered on the main thread; a null
     * address becomes a NullPointerException error.
     */
    private fun geocodeAddress(latitude: Double, longitude: Double): Single<Address> {
        return Single.create<Address> { emitter ->
            val address = reverseGeocode(latitude, longitude)
            if (address == null) {
                emitter.onError(NullPointerException())
            } else {
                emitter.onSuccess(address)
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Asks the platform Geocoder for at most one address. Returns null, after logging, when the
     * list is empty or the lookup throws IOException.
     */
    private fun reverseGeocode(latitude: Double, longitude: Double): Address? {
        val geocoder = Geocoder(HomifyApp.appContext(), Locale.getDefault())
        try {
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)!!
            if (!addresses.isEmpty()) {
                return addresses[0]
            } else {
                AppLogger.tag(TAG).warn("Google returns no result from this coordinate: (%3.2f, %3.2f)", latitude, longitude)
            }
        } catch (e: IOException) {
            AppLogger.tag(TAG).error(Throwable("", e))
        }
        return null
    }

    /**
     * Disposing cancels any geocoding still in flight, so its callbacks don't touch a cleared
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        private val TAG = LocationFilterViewModel::class.java.simpleName
    }
}
