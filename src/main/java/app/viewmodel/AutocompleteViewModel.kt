/*
 * Fetches search-term suggestions for one API path and publishes them through the suggestions
 * LiveData. Each fetchSuggestions call picks a country code, sends the term with paging values,
 * and either publishes the returned list or hands the error to ErrorHandler.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.PagedResult
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import retrofit2.Call
import java.util.Locale

class AutocompleteViewModel(
    private val context: Context,
    private val apiPath: String
) : ErrorHandler() {
    val suggestions = MutableLiveData<ArrayList<String>>()

    fun fetchSuggestions(searchTerm: String, page: Int = 0, pageSize: Int = 5) {
        val countryCode = SharedPreferenceHelper.getInstance().getCountryLanguage(context)
        // The stored country language wins over the session user's country. The chosen value is
        // lowercased with the default locale, and "gb" is used only when that value is null.
        val country =
            (if (countryCode != null) countryCode.code else SessionManager.getInstance().user?.country)
                ?.lowercase(Locale.getDefault()) ?: "gb"

        HomifyApi.fetchSuggestions(
            country, apiPath, searchTerm, page, pageSize,
            object : RestCallback<PagedResult<String>>() {
                override fun onSuccess2(
                    call: Call<PagedResult<String>>,
                    response: ApiResponse<PagedResult<String>>
                ) {
                    // setValue requires this callback to be delivered on the main thread. The
                    // result is copied into a new ArrayList before it is published.
                    suggestions.value = ArrayList(response.body().result)
                }

                override fun onError2(e: HomifyException) {
                    super.onError2(e)
                    postError(e)
                }
            })
    }
}
