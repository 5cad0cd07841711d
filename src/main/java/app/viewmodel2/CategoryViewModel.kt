package app.viewmodel2

import android.content.Context
import androidx.lifecycle.LiveData
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import app.viewmodel.FollowViewModel2
import com.google.gson.reflect.TypeToken
import com.online.homify.R
import com.online.homify.model.ContentPage
import com.online.homify.model.DiyProject
import com.online.homify.model.NetworkState

/**
 * Pages DIY projects from the DIY API, optionally of one category, and saves (likes) them. The
 * saved list (savedOnly) asks for the projects the user liked; selectedId is the saved project to
 * scroll to.
 */
class CategoryViewModel(
    context: Context,
    val selectedId: Int?,
    savedOnly: Boolean,
    val filter: ProjectFilter = ProjectFilter(context, savedOnly)
) : AbstractPagedViewModel<DiyProject>(
    PATH_PROJECTS,
    SharedPreferenceHelper.getInstance().getJwt(context),
    filter,
    object : TypeToken<ContentPage<DiyProject>>() {}.type,
    0,
    true,
    usesSizeParams = true
) {

    /** The query of the listing: locale, approved projects only, newest first, the category. */
    class ProjectFilter(private val context: Context, private val savedOnly: Boolean) : QueryParamsProvider {
        var categoryId: Int? = null

        /**
         * A fresh map is built on each call, so a changed categoryId shows in the next query.
         */
        override fun getQueryParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params["locale"] = SharedPreferenceHelper.getInstance().getCountryCode(context)
            params["state"] = "APPROVED"
            params["sort"] = "updatedAt,desc"
            // no category filter for a missing or non-positive id
            if (categoryId != null && categoryId!! > 0) params["category_id"] = categoryId.toString()
            if (savedOnly) params["likedByUser"] = "true"
            // Removing from values drops the whole entry. Only the stored country code can be null
            // here, so no "locale" key is sent without a value.
            params.values.removeAll(setOf(null))
            return params
        }
    }

    /** The path of the listing, as failed requests' URLs contain it. */
    val urlFragment: String = PATH_PROJECTS

    /** Projects are shown in two columns on tablets. */
    val isTablet: Boolean = context.resources.getBoolean(R.bool.isTablet)

    private val likeRepository = FollowViewModel2(context)
    private var pendingProject: DiyProject? = null
    // This is separate from filter.categoryId, so setting it changes no query.
    private var selectedCategoryId: Int? = null

    /** The state of the last save or removal. */
    val state: LiveData<NetworkState> get() = likeRepository.status

    init {
        // Errors from saving or removing appear in the listing's error stream too.
        errors.addSource(likeRepository.errorLiveData) { errors.value = it }
    }

    /** Saves the project, or removes it from the saved ones when it is saved already. */
    fun saveProject(project: DiyProject) {
        // A null likedByUser counts as not saved, so the project gets saved.
        if (project.likedByUser == true) likeRepository.unfollow(project.id) else likeRepository.follow(project.id)
    }

    /** Keeps the project to save once the user has signed in. */
    fun setPendingProject(project: DiyProject) {
        pendingProject = project
    }

    // This saves the kept project at most once. Later calls do nothing until setPendingProject is
    // called again.
    fun applyPendingProject() {
        pendingProject?.let { saveProject(it) }
        pendingProject = null
    }

    /** Lists the projects of the category (all projects for null or 0). */
    fun selectCategory(id: Int?) {
        // The filter is set before refresh(), so the reload already asks for the new category.
        // Zero or negative ids list all projects (see getQueryParams).
        filter.categoryId = id
        refresh()
    }

    /** The state of the first page of the listing. */
    fun getNetworkState(): LiveData<NetworkState> = refreshState

    // This reads the current state once without observing, so it may be null before any state is
    // posted.
    fun getCategoriesResult(): NetworkState? = refreshState.value

    /** A category to select once the listing has loaded. */
    fun getSelectedCategoryId(): Int? = selectedCategoryId

    fun setSelectedCategoryId(id: Int?) {
        selectedCategoryId = id
    }

    companion object {
        const val PATH_PROJECTS = "projects"
    }
}
