/*
 * Fetches grouped search suggestions for a term and publishes them through suggestions. The
 * language is the locale of the stored country language, or "en" when none is stored. context must
 * be set before fetchSuggestions is called.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.SearchGroups
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import retrofit2.Call

class SuggestionsViewModel : ErrorHandler() {

    lateinit var context: Context
    val suggestions: MutableLiveData<SearchGroups> = MutableLiveData()

    fun fetchSuggestions(suggestionTerm: String): MutableLiveData<SearchGroups> {
        val countryCode = SharedPreferenceHelper.getInstance().getCountryLanguage(context)
        val language: String? = if (countryCode == null) "en" else countryCode.locale
        HomifyApi.fetchReviews(suggestionTerm, language,
            object : RestCallback<SearchGroups>() {
                override fun onSuccess2(
                    call: Call<SearchGroups>,
                    response: ApiResponse<SearchGroups>
                ) {
                    // setValue requires delivery on the main thread. Every call returns the same
                    // LiveData, so a later response replaces an earlier one whichever term it
                    // answers.
                    suggestions.value = response.body()
                }

                override fun onError2(e: HomifyException) {
                    super.onError2(e)
                    postError(e)
                }
            })
        return suggestions
    }
}
