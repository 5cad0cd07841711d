/*
 * Loads a professional and tracks whether the user follows it. Construction seeds or loads the
 * professional through cache, fills the category list from HomifyApp or by loading, and reads the
 * follow state. Errors from all three repositories feed this model's errors. toggleFollow picks
 * follow or unfollow from followState, and applyPendingToggle replays one toggle when
 * pendingToggle was set.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.BaseViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.ProfessionalViewModel2
import app.viewmodel.ServiceListViewModel
import com.online.homify.app.HomifyApp
import com.online.homify.model.NetworkState
import com.online.homify.model.Professional

class ProfessionalFollowViewModel(professionalId: String?, professional: Professional?, private val context: Context): BaseViewModel<Any>() {

    val cache = ProfessionalViewModel2(context)
    val detailsRepository = ServiceListViewModel(context)
    private val followRepository = FavoritesViewModel(context)

    val followState = MutableLiveData<Boolean>()
    var pendingToggle = false
    val professionalId: String?

    init {
        errors.addSource(cache.errorLiveData) { errors.value = it }
        errors.addSource(detailsRepository.errorLiveData) { errors.value = it }
        errors.addSource(followRepository.errorLiveData) { errors.value = it }
        // A passed professional wins: it is posted to cache.result and its id is used. With no id
        // at all, nothing is loaded and followState stays unset.
        this.professionalId = if (professional != null) {
            cache.result.postValue(professional)
            professional.id
        } else {
            professionalId
        }
        if (this.professionalId != null) {
            cache.loadProfessional(this.professionalId)
            when (HomifyApp.getCategoryGroups()) {
                null    -> detailsRepository.loadList()
                else    -> detailsRepository.listLiveData.postValue(HomifyApp.getCategoryGroups())
            }
            refreshFollowState()
        }
    }

    private fun unfollow() {
        if (professionalId != null) {
            followRepository.removeFavorite(professionalId)
        }
    }

    private fun follow() {
        if (professionalId != null) {
            followRepository.addFavorite(professionalId)
        }
    }

    fun getProfessionalState(): MutableLiveData<NetworkState> = followRepository.status

    /**
     * The flag is cleared before toggling, so each request toggles once.
     */
    fun applyPendingToggle() {
        if (pendingToggle) {
            pendingToggle = false
            toggleFollow()
        }
    }

    fun refreshFollowState() {
        if (professionalId != null) {
            followState.value = followRepository.isFavorite(professionalId)
        }
    }

    /**
     * followState is not changed here, so refreshFollowState must be called to see the new state.
     * A null state counts as not followed and leads to follow(). Tracking is sent for each toggle
     * that has an id.
     */
    fun toggleFollow() {
        if (professionalId != null) {
            AnalyticsFacade.trackProfessionalFollow(professionalId)
        }
        if (followState.value == true) {
            unfollow()
        } else {
            follow()
        }
    }
}
