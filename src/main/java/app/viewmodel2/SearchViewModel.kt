/*
 * Keeps the search's current query parameters and submits them to a FormSubmitViewModel whenever
 * they differ from the last submitted set. initialParams serves as that last-submitted copy, while
 * originalParams keeps the set given at construction. Each setter changes currentParams, updates
 * the per-key pending flags that drive loadingState, then syncs.
 */
package app.viewmodel2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.FormSubmitViewModel
import com.online.homify.model.FacetedResponse
import com.online.homify.model.NetworkState

class SearchViewModel(
    private var initialParams: HashMap<String, String>?,
    apiPath: String,
    countryCode: String
) : ViewModel() {
    var suppressSync: Boolean = false
    var isClosed: Boolean = false
    var timestamp: Long = 0
    /** Whether any filter is chosen, i.e. whether "clear all" is shown. */
    var hasFilters: Boolean = false
    private val searchRepository: FormSubmitViewModel = FormSubmitViewModel(apiPath, countryCode)
    private val originalParams = HashMap<String, String>()
    val currentParams: HashMap<String, String> = HashMap()
    val loadingState = MutableLiveData<Boolean>()
    private val pendingFlags = HashMap<String, Boolean>()

    val searchItems: MutableLiveData<NetworkState>
        get() = searchRepository.state

    val resultsLive: MutableLiveData<FacetedResponse>
        get() = searchRepository.result

    private fun syncParams() {
        // Map equality compares contents, so setting the same values again submits nothing. With
        // suppressSync true, changes accumulate, and the next unsuppressed call submits them all.
        // The copy is written into the caller's own map when one was passed.
        if (currentParams != initialParams && !suppressSync) {
            initialParams?.clear()
            if (initialParams == null) {
                initialParams = HashMap()
            }
            initialParams?.putAll(currentParams)
            searchRepository.submit(currentParams)
        }
    }

    private fun joinValues(values: ArrayList<String>, withCommas: Boolean): String {
        if (values.isEmpty()) {
            return ""
        }
        // E.g. [a, b] gives "a,b" with commas and just "a" without.
        return if (withCommas) {
            TextUtils.join(",", values)
        } else {
            values[0]
        }
    }

    fun getInitialParams(): HashMap<String, String> = originalParams

    fun setParamValues(key: String, values: ArrayList<String>, pending: Boolean, withCommas: Boolean) {
        // An empty list drops the parameter instead of sending an empty value.
        if (values.isEmpty()) {
            currentParams.remove(key)
        } else {
            currentParams[key] = joinValues(values, withCommas)
        }
        setPendingFlag(key, pending)
        syncParams()
    }

    fun setLocationParams(
        country: String?,
        location: String?,
        latitude: Double?,
        longitude: Double?,
        radius: Int?,
        pending: Boolean
    ) {
        // A null or empty country or location leaves any earlier value in place rather than
        // removing it. Radius is written only while pending is true.
        if (!TextUtils.isEmpty(country)) {
            currentParams["search_in_country"] = country!!
        }
        if (!TextUtils.isEmpty(location)) {
            currentParams["location"] = location!!
        }
        if (latitude != null) {
            currentParams["latitude"] = latitude.toString()
        }
        if (longitude != null) {
            currentParams["longitude"] = longitude.toString()
        }
        if (pending && radius != null) {
            currentParams["radius"] = radius.toString()
        }
        setPendingFlag("location", pending)
        syncParams()
    }

    /**
     * loadingState is set with setValue, so the setters must be called on the main thread.
     */
    private fun setPendingFlag(key: String, pending: Boolean) {
        if (pending) {
            pendingFlags[key] = pending
            loadingState.value = pending
            return
        }
        // Example: with flags {a: true, b: true}, clearing a keeps loading true because b is still
        // pending, and clearing b then sets it false. A key that was not pending is just recorded,
        // and loadingState is left unchanged.
        if (pendingFlags[key] == true) {
            pendingFlags[key] = pending
            // The loading state is cleared only once no key is pending any more.
            var hasPending = false
            for (value in pendingFlags.values) {
                if (!hasPending && !value) {
                    continue
                }
                hasPending = true
            }
            if (!hasPending) {
                loadingState.value = pending
            }
            return
        }
        pendingFlags[key] = pending
    }

    init {
        if (initialParams != null) {
            currentParams.putAll(initialParams!!)
            originalParams.putAll(initialParams!!)
        }
        // The first submit happens even with no parameters. Afterwards currentParams equals
        // initialParams, so only real changes resubmit.
        searchRepository.submit(currentParams)
    }
}
