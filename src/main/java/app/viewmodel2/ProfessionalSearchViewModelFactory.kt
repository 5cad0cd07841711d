/*
 * Supplies ProfessionalSearchViewModel instances for three fixed setups: the professionals
 * listing, the same listing filtered by a keyword, and the signed-in user's bookmarked
 * professionals. Each companion preset fixes the endpoint path, the Gson type the response is
 * parsed into (a paged result for the listing, a plain list for bookmarks), whether loading starts
 * at once, and an optional scope id. The private constructor makes these presets the only way to
 * get a factory. The stored JWT is read only when create runs, not when the factory is built.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.SharedPreferenceHelper
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.PagedResult
import com.online.homify.model.Professional
import java.lang.reflect.Type

/**
 * Builds a [ProfessionalSearchViewModel]; instances come only from the presets below.
 */
class ProfessionalSearchViewModelFactory private constructor(
    private val context: Context,
    private val path: String,
    private val searchTerm: String?,
    private val type: Type,
    private val autoLoad: Boolean?,
    private val scopeId: String?
) : ViewModelProvider.Factory {

    /**
     * The anonymous TypeToken subclasses keep the generic arguments at runtime, which a plain
     * class literal would lose. The listing and search presets differ only in the search term; the
     * bookmarks preset turns auto-loading off.
     */
    companion object {
        /** The professionals listing of the Professionals tab. */
        fun createListing(): ProfessionalSearchViewModelFactory =
            ProfessionalSearchViewModelFactory(HomifyApp.appContext(), "professionals/listing", null,
                object : TypeToken<PagedResult<Professional>>() {}.type, true, null)

        /** The professionals listing searched for the keyword. */
        fun createSearch(keyword: String?): ProfessionalSearchViewModelFactory =
            ProfessionalSearchViewModelFactory(HomifyApp.appContext(), "professionals/listing", keyword,
                object : TypeToken<PagedResult<Professional>>() {}.type, true, null)

        /**
         * The professionals the signed-in user bookmarked, a plain list; professionalId is the one
         * to scroll to, or null.
         */
        fun createBookmarks(professionalId: String?): ProfessionalSearchViewModelFactory =
            ProfessionalSearchViewModelFactory(HomifyApp.appContext(), "users/professional-bookmark", null,
                object : TypeToken<List<Professional>>() {}.type, false, professionalId)
    }

    /**
     * The cast is unchecked because create returns a ProfessionalSearchViewModel whatever
     * modelClass asks for, so requesting any other class fails with a ClassCastException where the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The query parameters are built fresh from the context and search term on each call, and
        // inboxId and extraQueryParams stay null in every preset.
        return ProfessionalSearchViewModel(
            context = context,
            path = path,
            inboxId = null,
            jwt = SharedPreferenceHelper.getInstance().getJwt(context),
            queryParams = ProfessionalSearchViewModel.SearchQueryParams.initialize(context, searchTerm),
            extraQueryParams = null,
            type = type,
            autoLoad = autoLoad,
            scopeId = scopeId
        ) as T
    }
}
