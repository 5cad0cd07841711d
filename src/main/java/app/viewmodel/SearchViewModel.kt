/*
 * Runs term searches and key lookups, each returning a new LiveData that a named callback fills
 * later. A search result is posted both to that call's own LiveData and to the shared
 * searchResults, so searchResults holds the last response from any search. Key lookups only fill
 * their own LiveData. Both requests send language and device info, searches using a stored country
 * code instead when one exists, and errors go through postError.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.Attribute
import com.online.homify.model.GeocodeResponse
import com.online.homify.model.PlaceDetails
import com.online.homify.model.SearchResults
import retrofit2.Call

class SearchViewModel : ErrorHandler() {
    /**
     * Must be assigned before search or loadByKey, since both read it.
     */
    lateinit var context: Context
    var searchResults: MutableLiveData<List<Attribute>> = MutableLiveData()

    /**
     * Posts to both LiveData objects with postValue, which queues delivery to the main thread
     * instead of notifying observers inside the callback.
     */
    class SearchCallback(private val liveData: MutableLiveData<List<Attribute>>, private val viewModel: SearchViewModel) : RestCallback<SearchResults>() {
        override fun onSuccess2(call: Call<SearchResults>, response: ApiResponse<SearchResults>) {
                liveData.postValue(response.body().results)
                viewModel.searchResults.postValue(response.body().results)
        }

        override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                viewModel.postError(exception)
        }
    }

    class DetailCallback(private val liveData: MutableLiveData<PlaceDetails>, private val viewModel: SearchViewModel) : RestCallback<GeocodeResponse>() {
        override fun onSuccess2(call: Call<GeocodeResponse>, response: ApiResponse<GeocodeResponse>) {
                liveData.postValue(response.body().result)
        }

        override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                viewModel.postError(exception)
        }
    }

    fun search(serachTerm: String): LiveData<List<Attribute>> {
            var liveData = MutableLiveData<List<Attribute>>()

            var country = SharedPreferenceHelper.getInstance().getCountryLanguage(context)
            // Uses the stored country's code when one is saved; otherwise device info is sent in
            // its place.
            val locale = if (country != null) country.code else getDeviceInfo(context)

            HomifyApi.fetchAggregate(serachTerm, locale, getLanguage(), SearchCallback(liveData, this))
            return liveData
    }

    /**
     * Each call gets its own LiveData, so overlapping lookups do not overwrite each other's
     * result.
     */
    fun loadByKey(key: String): MutableLiveData<PlaceDetails> {
            var liveData = MutableLiveData<PlaceDetails>()
            HomifyApi.fetchStatistics(key, getDeviceInfo(context), getLanguage(), DetailCallback(liveData, this))
            return liveData
    }
}
