/*
 * Queries rooms from three remote endpoints and publishes them through shared LiveData fields.
 * fetchProfessionals and filterProfessionals both write to professionals, so whichever response
 * arrives last wins; searchProfessionals writes to searchResults instead. All three set
 * hasResults, which is true only when the page is non-empty and another page follows. context must
 * be set, by the secondary constructor or directly, before any fetch.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.PagedResult
import com.online.homify.model.Room
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import retrofit2.Call

class ProfessionalsViewModel() : ErrorHandler() {
    /**
     * Must be assigned before any fetch, since every fetch reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    val professionals: MutableLiveData<List<Room>?> = MutableLiveData()
    val searchResults: MutableLiveData<List<Room>> = MutableLiveData()
    val hasResults: MutableLiveData<Boolean> = MutableLiveData()

    constructor(context: Context) : this() {
        this.context = context
    }

    fun fetchProfessionals(
        page: Int,
        pageSize: Int,
        spaceCategory: String?,
        styleType: String?,
        materialCategory: String?,
        state: String?,
        country: String?,
        latitude: Double?,
        longitude: Double?
    ): MutableLiveData<List<Room>?> {
        // Sends a fresh page seed sized by pageSize, whereas searchProfessionals reuses
        // HomifyApp.getPageSeed().
        HomifyApi.searchItems(
            page,
            pageSize,
            getDeviceInfo(context),
            getLanguage(),
            spaceCategory,
            styleType,
            materialCategory,
            HomifyApp.getFreshPageSeed(pageSize),
            state,
            country,
            latitude, longitude,
            object : RestCallback<PagedResult<Room>>() {
                override fun onSuccess2(
                    call: Call<PagedResult<Room>>,
                    response: ApiResponse<PagedResult<Room>>
                ) {
                    // postValue lets this run off the main thread. The cast throws
                    // ClassCastException if result is a List that is not an ArrayList.
                    professionals.postValue(response.body().result as ArrayList)
                    // For example, a page of 5 rooms with a next page gives true, while an empty
                    // page or the last page gives false.
                    hasResults.postValue(response.body().hasNext() && response.body().result.size > 0)
                }

                override fun onError2(e: HomifyException) {
                    super.onError2(e)
                    postError(e)
                }
            })
        // Returns the shared field at once. Its value arrives later, when the callback posts it.
        return professionals
    }

    /**
     * params are sent as given, and the map may hold null values.
     */
    fun filterProfessionals(params: HashMap<String, String?>): MutableLiveData<List<Room>?> {
        HomifyApi.queryWithParams(getDeviceInfo(context), getLanguage(), params,
            object : RestCallback<PagedResult<Room>>() {
                override fun onSuccess2(
                    call: Call<PagedResult<Room>>,
                    response: ApiResponse<PagedResult<Room>>
                ) {
                    // setValue is used here, unlike fetchProfessionals, so this callback must run
                    // on the main thread or it throws.
                    // whether more pages follow is set first: the list's observers read it
                    hasResults.value = response.body().hasNext() && response.body().result.size > 0
                    professionals.value = response.body().result
                }

                override fun onError2(e: HomifyException) {
                    super.onError2(e)
                    postError(e)
                }
            })
        return professionals
    }

    fun searchProfessionals(
        page: Int, pageSize: Int, searchTerm: String
    ): MutableLiveData<List<Room>> {
        // The country comes from the stored search country, not from the country language.
        val countryCode = SharedPreferenceHelper.getInstance().getSearchCountry(context)
        HomifyApi.searchNearbyItems(
            page,
            pageSize,
            getDeviceInfo(context),
            getLanguage(),
            searchTerm,
            countryCode,
            HomifyApp.getPageSeed(),
            HomifyApp.getLatitude(), HomifyApp.getLongitude(),
            object : RestCallback<PagedResult<Room>>() {
                override fun onSuccess2(
                    call: Call<PagedResult<Room>>,
                    response: ApiResponse<PagedResult<Room>>
                ) {
                    // Writes only searchResults and leaves professionals untouched. hasResults,
                    // however, is shared with the other two fetches.
                    searchResults.postValue(response.body().result as List<Room>)
                    hasResults.postValue(response.body().hasNext() && response.body().result.size > 0)
                }

                override fun onError2(e: HomifyException) {
                    super.onError2(e)
                    postError(e)
                }
            })
        return searchResults
    }

    /**
     * Posts asynchronously, so a response that arrives later can still replace this value.
     */
    fun setHasResults(values: Boolean) = hasResults.postValue(values)

    /**
     * Posts null, which the nullable type of professionals allows. Observers must handle null as
     * an empty state.
     */
    fun clearProfessionals() = professionals.postValue(null)
}
