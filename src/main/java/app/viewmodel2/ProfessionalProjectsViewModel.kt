/*
 * Pages a professional's projects five at a time from page 0, filtered by the stored country and
 * the app country code, and keeps favorite project ids from projectsRepository. openProject
 * toggles a project's favorite status. setPendingProject and flushPendingProject let one project
 * be handled later. reload refreshes the favorites and also runs once at construction.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.network.ApiUrls
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import app.viewmodel.FavoriteProjectsViewModel
import com.google.gson.reflect.TypeToken
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.NetworkState
import com.online.homify.model.Project

class ProfessionalProjectsViewModel(context: Context, professionalId: String, list: List<Project>?, val isEditable: Boolean) :
    ProjectListViewModel<Project>(
        ApiUrls.getProfessionalProjects(professionalId),
        type = object : TypeToken<List<Project?>>() {}.type,
        queryParams = object : QueryParamsProvider {
            // Built on each call, so later changes to the stored country or country code reach the
            // next request. Missing values are sent as empty strings.
            override fun getQueryParams(): HashMap<String, String> = hashMapOf(
                    Pair("country", SharedPreferenceHelper.getInstance().getCountry(context) ?: ""),
                    Pair("language", HomifyApp.getCountryCode() ?: "")
                )
        },
        initialPage = 0,
        pageSize = 5,
        items = list) {

    private val projectsRepository = FavoriteProjectsViewModel(context)
    private val isTablet = context.resources.getBoolean(R.bool.isTablet)

    var projectFilter: String? = null
    private var pendingProject: Project? = null
    var lastProjectId: String? = null

    init {
        reload()
    }

    fun setPendingProject(project: Project) {
        pendingProject = project
    }

    // Projects without a projectId are ignored. lastProjectId records only the last id added,
    // never one removed.
    fun openProject(project: Project) {
        project.projectId?.let {
            AnalyticsFacade.trackProjectOpenFull(it)
            when {
                projectsRepository.isFavorite(it) -> projectsRepository.removeFavorite(it)
                else                              -> {
                    lastProjectId = it
                    projectsRepository.addFavorite(it)
                }
            }
        }
    }

    // Only the most recent pending project is kept. It is cleared after openProject, so a second
    // flush does nothing.
    fun flushPendingProject() {
        pendingProject?.let {
            openProject(it)
            pendingProject = null
        }
    }

    fun getProjects(): MutableLiveData<ArrayList<String>> = projectsRepository.favoritesLiveData

    fun reload() {
        projectsRepository.reloadFavorites()
    }

    fun getProjectState(): MutableLiveData<NetworkState> = projectsRepository.statusLiveData
}
