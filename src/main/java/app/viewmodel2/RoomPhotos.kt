/*
 * Extends a paged list of rooms with a per-project toggle kept by a FavoriteProjectsViewModel, and
 * with project details from a ProfessionalDetailViewModel. loading mirrors isFavorite for the
 * project: loadData posts it, and it is reset after each successful add or remove. The overridden
 * refresh flips that state, while retry reruns the inherited list load.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.util.SharedPreferenceHelper
import app.viewmodel.FavoriteProjectsViewModel
import app.viewmodel.ProfessionalDetailViewModel
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.NetworkState
import com.online.homify.model.Project
import com.online.homify.model.Room
import app.data.QueryParamsProvider

class RoomPhotos(
    context: Context,
    projectId: String? = null,
    project: Project? = null,
    observe: Boolean = true
) : ProjectListViewModel<Room>(
    "room-photos",
    null,
    object : QueryParamsProvider {
        /**
         * Builds the list query. An explicit Project's id wins over the projectId argument, and
         * any missing value is sent as an empty string.
         */
        override fun getQueryParams(): HashMap<String, String> {
            val result = HashMap<String, String>()
            result["country"] = SharedPreferenceHelper.getInstance().getCountry(context) ?: ""
            result["language"] = HomifyApp.getCountryCode() ?: ""
            result["project_id"] = (if (project != null) project.projectId else projectId) ?: ""
            return result
        }
    },
    object : TypeToken<List<Room>>() {}.type,
    0,
    5
) {
    private val roomRepository: FavoriteProjectsViewModel = FavoriteProjectsViewModel(context)
    val photoRepository: ProfessionalDetailViewModel = ProfessionalDetailViewModel(context)
    val loading = MutableLiveData<Boolean>()
    val projectId: String? = if (project != null) project.projectId else projectId
    // True when only an id was given, not a Project.
    val newProject: Boolean = project == null
    var pendingRefresh = false
    val roomLiveData: MutableLiveData<NetworkState>
        get() = roomRepository.statusLiveData

    private fun loadLocal() {
        if (projectId != null) {
            roomRepository.addFavorite(projectId)
        }
    }

    private fun loadRemote() {
        if (projectId != null) {
            roomRepository.removeFavorite(projectId)
        }
    }

    // Chooses removal when loading is true, and addition when it is false or still null, e.g.
    // right after construction, before the value posted by loadData arrives.
    override fun refresh() {
        if (projectId != null) {
            AnalyticsFacade.trackProjectOpenFull(projectId)
        }
        if (loading.value == true) {
            loadRemote()
        } else {
            loadLocal()
        }
    }

    /** Loads the rooms again, e.g. after a page failed to load. */
    fun retry() = super.refresh()

    // Consumes the flag before refreshing, so one request triggers at most one refresh.
    fun refreshIfPending() {
        if (pendingRefresh) {
            pendingRefresh = false
            refresh()
        }
    }

    fun loadData() {
        if (projectId != null) {
            loading.postValue(roomRepository.isFavorite(projectId))
        }
    }

    init {
        if (observe) {
            if (project != null) {
                // Seeding result with the passed Project gives observers a value before
                // loadDetails runs.
                photoRepository.result.value = project
            }
            photoRepository.loadDetails(this.projectId)
            // Forward errors of both repositories to this view model's error stream.
            errors.addSource(photoRepository.errorLiveData) { errors.value = it }
            errors.addSource(roomRepository.errorLiveData) { errors.value = it }
        }
        if (this.projectId != null) {
            loadData()
        }
        // An add or remove the backend confirmed changes the state, before the screen hears of it.
        roomRepository.statusLiveData.observeForever { state ->
            if (state?.status == com.online.homify.model.TaskStatus.SUCCESS && this.projectId != null) loading.value = roomRepository.isFavorite(this.projectId)
        }
    }
}
