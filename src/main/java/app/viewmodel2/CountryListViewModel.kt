/*
 * Pages the countries list through AbstractPagedViewModel from page 0 and records a chosen
 * country. With a non-empty jwt the country is saved through the repository; otherwise it is
 * stored in the session and the language-changed LiveData is posted true.
 */
package app.viewmodel2

import android.content.Context
import app.viewmodel.SessionManager
import app.viewmodel.UserSettingsViewModel
import com.google.gson.reflect.TypeToken
import com.online.homify.model.Country

class CountryListViewModel(private val context: Context) : AbstractPagedViewModel<Country>(
    path = "countries",
    type = object : TypeToken<List<Country?>?>() {}.type,
    initialPage = 0
) {

    var page: Int? = null
    private var refreshing: Boolean = false

    val sessionStore = SessionManager(context)
    val repository = UserSettingsViewModel(context, sessionStore)
    // Computed once at construction while page is still null, so it starts true.
    private var firstLoad: Boolean = page == null || (page != null && page!! == -2 && sessionStore.jwt == null)
    private var selectedCountry: Country? = null

    fun isRefreshing() = refreshing

    // Only a real change notifies observers, so repeated calls with the same value cause no
    // redraw.
    fun setRefreshing(value: Boolean) {
        if (value != refreshing) {
            refreshing = value
            notifyChange()
        }
    }

    fun isFirstLoad() = firstLoad

    fun getSelectedCountry() = selectedCountry

    // A null country clears the selection without saving anything.
    fun selectCountry(country: Country?) {
        selectedCountry = country
        if (country != null) {
            when {
                sessionStore.jwt?.isNotEmpty() == true -> repository.saveCountry(country)
                else                      -> {
                    sessionStore.saveCountryLanguage(country)
                    repository.getLanguageChangedLiveData().postValue(true)
                }
            }
        }
    }
}
