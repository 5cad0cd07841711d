package app.viewmodel2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.ErrorHandler
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import app.viewmodel.FavoriteArticlesViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.ProductSearchViewModel
import app.viewmodel.ProfessionalsViewModel
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.Article
import com.online.homify.model.NetworkState
import com.online.homify.model.PagedResult
import com.online.homify.model.Professional
import com.online.homify.model.Room
import retrofit2.Call

/**
 * The search overview: the first rooms, professionals and articles found for [query], loaded one
 * after the other (rooms, then professionals, then articles), and the bookmarking of the
 * professionals ("users") and articles ("projects") shown.
 */
class ProfessionalSearchViewModel2(private val context: Context = HomifyApp.appContext()) : BaseViewModel<Any>() {

    private val roomSearch = ProfessionalsViewModel(context)
    private val professionalSearch = ProfessionalSearch(context)
    private val articleSearch = ProductSearchViewModel(context)
    private val professionalBookmarks = FavoritesViewModel(context)
    private val articleBookmarks = FavoriteArticlesViewModel(context)

    /**
     * These are ids kept while signed out. The flush methods apply them once.
     */
    private var pendingUserId: String? = null
    private var pendingProjectId: String? = null

    /** The search term; setting a new one starts loading its results. */
    var query: String? = null
        set(value) {
            // The term is compared before it is stored, so repeating the same term, or setting
            // null, starts no load.
            val changed = value != field
            field = value
            // Only the rooms section starts here. Professionals and articles load through their
            // own refresh calls.
            if (changed && value != null) refreshCategories()
        }

    /** The order in which the result sections are shown. */
    var page: Int? = null

    /** The professional bookmarked last, which the snackbar's "show" action opens. */
    var lastUserId: String? = null

    /** The article bookmarked last, which the snackbar's "show" action opens. */
    var lastProjectId: String? = null

    val categoriesLiveData: LiveData<List<Room>> get() = roomSearch.searchResults

    val professionalsLiveData: LiveData<List<Professional>> get() = professionalSearch.results

    val favouriteLiveData: LiveData<List<Article>> get() = articleSearch.searchResults

    /** The state of the last professional bookmark change. */
    val userLiveData: LiveData<NetworkState> get() = professionalBookmarks.status

    /** The state of the last article bookmark change. */
    val projectLiveData: LiveData<NetworkState> get() = articleBookmarks.getFavoriteStatusLiveData()

    init {
        // All five sources feed one error stream, so an error from any section or bookmark change
        // is shown the same way.
        errors.addSource(roomSearch.errorLiveData) { errors.value = it }
        errors.addSource(professionalSearch.errorLiveData) { errors.value = it }
        errors.addSource(articleSearch.errorLiveData) { errors.value = it }
        errors.addSource(professionalBookmarks.errorLiveData) { errors.value = it }
        errors.addSource(articleBookmarks.errorLiveData) { errors.value = it }
    }

    fun refreshCategories() {
        // the facade takes the page size first, then the page
        roomSearch.searchProfessionals(RESULT_COUNT, 0, query ?: "")
    }

    fun refreshProfessionals() {
        // A null term is searched as "".
        professionalSearch.search(query ?: "")
    }

    fun refreshFavourites() {
        // the facade takes the page size first, then the page
        articleSearch.search(RESULT_COUNT, 0, query ?: "")
    }

    /** Whether any section found something. */
    fun hasResults(): Boolean =
        !categoriesLiveData.value.isNullOrEmpty() || !professionalsLiveData.value.isNullOrEmpty() ||
            !favouriteLiveData.value.isNullOrEmpty()

    fun isBookmarkedProfessional(id: String): Boolean = professionalBookmarks.isFavorite(id)

    /**
     * A null id is never bookmarked.
     */
    fun isBookmarkedMagazine(id: String?): Boolean = id != null && articleBookmarks.isFavorite(id)

    /** Bookmarks the professional, or removes the bookmark when it is set already. */
    fun saveUser(id: String?) {
        if (id == null) return
        // This toggles on the stored bookmark state. Only an add sets lastUserId, so a removal
        // leaves the previous value.
        if (professionalBookmarks.isFavorite(id)) {
            professionalBookmarks.removeFavorite(id)
        } else {
            lastUserId = id
            professionalBookmarks.addFavorite(id)
        }
    }

    /** Bookmarks the article, or removes the bookmark when it is set already. */
    fun saveProject(articleId: String?) {
        if (articleId == null) return
        // This toggles on the stored bookmark state. Only an add sets lastProjectId.
        if (articleBookmarks.isFavorite(articleId)) {
            articleBookmarks.removeFavorite(articleId)
        } else {
            lastProjectId = articleId
            articleBookmarks.addFavorite(articleId)
        }
    }

    /** Keeps the professional to bookmark once the user has signed in. */
    fun setPendingUser(id: String?) {
        pendingUserId = id
    }

    /** Keeps the article to bookmark once the user has signed in. */
    fun setPendingProject(articleId: String?) {
        pendingProjectId = articleId
    }

    fun flushPendingUser() {
        // With nothing kept, saveUser(null) does nothing. The id is cleared afterwards, so it is
        // applied once.
        saveUser(pendingUserId)
        pendingUserId = null
    }

    fun flushPendingProject() {
        // With nothing kept, saveProject(null) does nothing. The id is cleared afterwards, so it
        // is applied once.
        saveProject(pendingProjectId)
        pendingProjectId = null
    }

    /** Reads the bookmarked professionals again, after they changed on another screen. */
    fun clearUsers() {
        // This reloads the bookmarks rather than emptying them.
        professionalBookmarks.refreshFavorites()
    }

    /** Reads the bookmarked articles again, after they changed on another screen. */
    fun clearProjects() {
        articleBookmarks.reloadFavorites()
    }

    /** The professionals listing searched for a term. */
    private class ProfessionalSearch(private val context: Context) : ErrorHandler() {
        val results = MutableLiveData<List<Professional>>()

        fun search(searchTerm: String) {
            // This asks for page 0 of RESULT_COUNT, like the rooms and articles sections.
            HomifyApi.searchNearby(
                RESULT_COUNT, 0, getDeviceInfo(context), getLanguage(), searchTerm,
                SharedPreferenceHelper.getInstance().getSearchCountry(context),
                HomifyApp.getPageSeed(), HomifyApp.getLatitude(), HomifyApp.getLongitude(),
                object : RestCallback<PagedResult<Professional>>() {
                    override fun onSuccess2(call: Call<PagedResult<Professional>>, response: ApiResponse<PagedResult<Professional>>) {
                        // Only the result list is posted. The rest of the PagedResult is dropped.
                        results.postValue(response.body().result)
                    }

                    override fun onError2(exception: HomifyException) {
                        // RestCallback's own handling runs first, then the error goes to
                        // errorLiveData, which the overview's error stream observes.
                        super.onError2(exception)
                        postError(exception)
                    }
                })
        }
    }

    companion object {
        /** Each section shows the first five results. */
        private const val RESULT_COUNT = 5
    }
}
