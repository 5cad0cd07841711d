/*
 * Searches nearby articles by term, page and page size, sending the stored search country, the
 * app's latitude and longitude, device info and language with the query. Results are posted to the
 * single searchResults LiveData, so every call to search returns that same object and each
 * response replaces the previous list.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.Article
import com.online.homify.model.PagedResult
import retrofit2.Call

class ProductSearchViewModel(): ErrorHandler() {
    /**
     * Set by the secondary constructor; when the no-argument constructor is used it must be
     * assigned before search, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    val items: MutableLiveData<List<Article>> = MutableLiveData()
    val searchResults: MutableLiveData<List<Article>> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    constructor(context: Context):this() {
        this.context = context
    }

    fun search(page: Int, size: Int, searchTerm: String): MutableLiveData<List<Article>> {
        HomifyApi.searchNearbyAds(page, size, getDeviceInfo(context), getLanguage(), searchTerm,
                SharedPreferenceHelper.getInstance().getSearchCountry(context), HomifyApp.getLatitude(),
                HomifyApp.getLongitude(),object : RestCallback<PagedResult<Article>>() {
                override fun onSuccess2(call: Call<PagedResult<Article>>, response: ApiResponse<PagedResult<Article>>) {
                    searchResults.postValue(response.body().result)
                }

                override fun onError2(exception: HomifyException) {
                    super.onError2(exception)
                    postError(exception)
                }
        }
        )
        return searchResults
    }
}
