package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import app.viewmodel.FavoriteProjectsViewModel
import com.google.gson.reflect.TypeToken
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Project

/**
 * The signed-in user's bookmarked projects, paged 21 at a time from page 0, and the saving and
 * removing of a project's bookmark. A save asked for while signed out is kept until onSignedIn.
 */
class ListContentViewModel(context: Context) : ProjectListViewModel<Project>(
    "users/project-bookmark",
    SharedPreferenceHelper.getInstance().getJwt(context),
    object : QueryParamsProvider {
        /**
         * A missing country or language is sent as an empty string, not left out.
         */
        override fun getQueryParams(): HashMap<String, String> = hashMapOf(
            Pair("country", SharedPreferenceHelper.getInstance().getCountry(context) ?: ""),
            Pair("language", HomifyApp.getCountryCode() ?: "")
        )
    },
    object : TypeToken<List<Project>>() {}.type,
    0,
    21
) {
    private val bookmarksRepository = FavoriteProjectsViewModel(context)
    private val grid = context.resources.getBoolean(R.bool.isTablet)
    private var bookmarkedProjectId: String? = null
    private var pendingProject: Project? = null

    init {
        // Bookmark errors appear in the listing's error stream too.
        errors.addSource(bookmarksRepository.errorLiveData) { errors.value = it }
    }

    fun isGrid(): Boolean = grid

    /** The project to scroll to once it has loaded. */
    fun getBookmarkedProjectId(): String? = bookmarkedProjectId

    fun setBookmarkedProjectId(id: String?) {
        bookmarkedProjectId = id
    }

    /** Removes the project's bookmark when it has one, else adds one. */
    fun toggleSave(project: Project) {
        // A project without a projectId is ignored.
        project.projectId?.let {
            // The toggle follows the repository's stored state, not a flag on the project.
            if (bookmarksRepository.isFavorite(it)) bookmarksRepository.removeFavorite(it)
            else bookmarksRepository.addFavorite(it)
        }
    }

    // This only keeps the project. Nothing is sent until onSignedIn.
    fun saveProjectLocally(project: Project) {
        pendingProject = project
    }

    fun onSignedIn() {
        // The kept project is cleared before the toggle, so it is applied once.
        pendingProject?.let {
            pendingProject = null
            toggleSave(it)
        }
        // This reloads even with no kept project, so the newly signed-in user's bookmarks show.
        reloadBookmarks()
    }

    fun reloadBookmarks() {
        bookmarksRepository.reloadFavorites()
    }

    fun favoriteIds(): MutableLiveData<ArrayList<String>> = bookmarksRepository.favoritesLiveData
}
