package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.data.QueryParamsProvider
import com.online.homify.app.HomifyApp
import app.analytics.AnalyticsFacade
import app.util.replaceMapContents
import app.util.SharedPreferenceHelper
import app.viewmodel.FavoritesViewModel
import com.online.homify.model.NetworkState
import com.online.homify.model.Professional
import java.lang.reflect.Type
import java.util.UUID

/**
 * Manages loading and paging of the professional search listing and saving of its professionals.
 * Also manages query param state and the build of the final query params.
 */
class ProfessionalSearchViewModel(
    private val context: Context,
    path: String,
    inboxId: String?,
    jwt: String?,
    private val queryParams: SearchQueryParams,
    extraQueryParams: QueryParamsProvider?,
    type: Type,
    autoLoad: Boolean?,
    private val scopeId: String?
) : PagedListLoader(
    context = context,
    path = path,
    jwt = jwt,
    queryParamsProvider = if (extraQueryParams != null) {
        /**
         * Extra params replace the search params entirely; the search state is then left out of
         * the request.
         */
        extraQueryParams
    } else {
        queryParams
    },
    listType = type,
    autoLoad = autoLoad
) {

    // The repository refresh below runs once per instance, so saved states can be known before the
    // first toggle.
    private var initialLoad = true
    private var pageNumber: Int = 0
    private var pendingProfessional: Professional? = null
    private var pendingSaveId: String? = null
    private val repository = FavoritesViewModel(context)

    /** The height of the expanded app bar, 0 until it was measured. */
    var appBarHeight: Int = 0

    var isAppBarHidden: Boolean = false

    /** A search to hand to the host once the professionals have loaded. */
    var pendingQuery: String? = null

    /** A filter screen to open once the saved professionals are known: its type and filters. */
    var pendingContact: Pair<String, HashMap<String, String>>? = null

    init {
        repository.refreshFavorites()
    }

    // Replaces the shared filter map with the new values, then reloads from the first page.
    fun applyFilters(newFilter: HashMap<String, String>) {
        filters.replaceMapContents(HashMap(newFilter))
        refresh()
    }

    fun submitSearchTerm(query: String?) {
        setSearchTerm(query)
        refresh()
    }

    /**
     * Generates a new client-side pageSeed for the requests. Additionally, location and language
     * information is sourced from [SharedPreferenceHelper] and [HomifyApp] on every refresh.
     */
    override fun refresh() {
        // A new seed on each refresh, so later pages of one refresh share a seed. Example value:
        // "1700000000000-<uuid>".
        pageSeed = "${System.currentTimeMillis()}-${UUID.randomUUID()}"
        // Falls back to "gb" when no search country is stored.
        searchInCountry = SharedPreferenceHelper.getInstance().getSearchCountry(context) ?: "gb"
        location = SharedPreferenceHelper.getInstance().getCity(context)
        // A missing coordinate becomes "", which is still sent, unlike null.
        latitude =  if(HomifyApp.getLatitude() == null) "" else HomifyApp.getLatitude().toString()
        longitude =  if(HomifyApp.getLongitude() == null) "" else HomifyApp.getLongitude().toString()
        country = SharedPreferenceHelper.getInstance().getCountry(context)
        language = HomifyApp.getCountryCode()
        super.refresh()
    }

    /**
     * Saves or removes the [Professional] that was set as pending, then clears it.
     */
    override fun flushPendingProfessional() {
        pendingProfessional?.let { professional: Professional ->
            saveProfessional(professional)
        }
        pendingProfessional = null
    }

    /**
     * If the provided professional was already saved, remove it and vice versa. Additionally,
     * if it's a new save, keep the [Professional.id] as the pending save id.
     */
    override fun saveProfessional(professional: Professional) {
        // Professionals without an id are ignored. Only a new save records pendingSaveId; a
        // removal keeps the old value.
        professional.id?.let {
            AnalyticsFacade.trackProfessionalFollow(it)
            if (repository.isFavorite(it)) {
                repository.removeFavorite(it)
            } else {
                pendingSaveId = professional.id
                repository.addFavorite(professional.id!!)
            }
        }
    }

    override fun setPendingProfessional(professional: Professional) {
        pendingProfessional = professional
    }

    fun getResults(): MutableLiveData<NetworkState> = repository.status

    fun isInitialLoad(): Boolean = initialLoad

    fun getPendingSaveId(): String? = pendingSaveId

    fun getParams(): SearchQueryParams = queryParams

    fun getScopeId(): String? = scopeId

    fun getQuery(): String? = searchTerm

    fun getPageNumber(): Int = pageNumber

    fun getResultIds(): MutableLiveData<ArrayList<String>> = repository.favoritesLiveData

    fun setPageNumber(pageNumber: Int) { this.pageNumber = pageNumber }

    fun setInitialLoad(initialLoad: Boolean) { this.initialLoad = initialLoad }

    fun setPendingSaveId(id: String?) { this.pendingSaveId = id }

    // Shared across all instances; the filters map persists and is changed by each build.
    companion object SearchQueryParams : QueryParamsProvider {
        private var searchTerm: String? = null
        private var country: String? = null
        private var language: String? = null
        private var latitude: String? = null
        private var location: String? = null
        private var longitude: String? = null
        private var pageSeed: String? = "${System.currentTimeMillis()}-${UUID.randomUUID()}"
        private var searchInCountry: String? = null
        private val filters = HashMap<String, String?>()

        override fun getQueryParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()

            params["page_seed"] = pageSeed
            // An empty term never clears an earlier search_term left in filters.
            if (!searchTerm.isNullOrEmpty()) {
                filters["search_term"] = searchTerm
            }
            params.putAll(filters)
            // Fills only blank request entries, so values set by a filter take priority over stored
            // defaults.
            if (params["search_in_country"].isNullOrEmpty()) {
               params["search_in_country"] = searchInCountry
            }
            if (params["location"].isNullOrEmpty()) {
               params["location"] = location
            }
            // A coordinate of 0.0 counts as unset and is replaced by the stored one; for example,
            // "0" is replaced but "51.5" is kept.
            if (params["latitude"].isNullOrEmpty() || params["latitude"]?.toDoubleOrNull() == 0.0) {
                if (latitude != null) {
                    params["latitude"] = latitude.toString()
                }
            }
            if (params["longitude"].isNullOrEmpty() || params["longitude"]?.toDoubleOrNull() == 0.0) {
                if (longitude != null) {
                    params["longitude"] = longitude.toString()
                }
            }
            // Country and language are put after the filters, so they override any same-named
            // filter.
            params["country"] = country
            params["language"] = language

            // Drops entries without a value.
            params.values.removeAll(setOf(null))

            return params
        }

        /**
         * Loads the stored location defaults and sets the term; it returns the shared object
         * itself.
         */
        fun initialize(context: Context, query: String?): SearchQueryParams {
            searchInCountry = SharedPreferenceHelper.getInstance().getSearchCountry(context) ?: "gb"
            location = SharedPreferenceHelper.getInstance().getCity(context)
            latitude =  if(HomifyApp.getLatitude() == null) "" else HomifyApp.getLatitude()?.toString()
            longitude =  if(HomifyApp.getLongitude() == null) "" else HomifyApp.getLongitude()?.toString()
            country = SharedPreferenceHelper.getInstance().getCountry(context)
            language = HomifyApp.getCountryCode()

            searchTerm = query
            return this
        }

        fun getFilters() = filters

        /** The chosen filters without empty values, as a filter screen takes them. */
        fun toQueryMap(): HashMap<String, String> {
            val map = HashMap<String, String>()
            filters.forEach { (key, value) -> if (value != null) map[key] = value }
            return map
        }

        fun getPageSeed() = pageSeed

        fun getSearchInCountry() = searchInCountry

        fun getLocation() = location

        fun getSearchTerm(): String? = searchTerm

        fun getLatitude() = latitude

        fun getLongitude() = longitude

        fun getCountry() = country

        fun getLanguage() = language

        fun setSearchInCountry(s: String?) { searchInCountry = s }

        fun setLocation(s: String?) { location = s }

        fun setLatitude(s: String?) { latitude = s }

        fun setLongitude(s: String?) { longitude = s }

        fun setCountry(s: String?) { country = s }

        fun setLanguage(s: String?) { language = s }

        fun setSearchTerm(s: String?) { searchTerm = s }

    }

}
