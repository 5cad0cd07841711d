/*
 * Saves and unsaves professionals and articles through two favorites repositories, and exposes
 * their status and saved ids. Each toggle first tracks an analytics event, then checks the
 * repository's current favorites to choose between add and remove. A caller can park an id as
 * pending and later flush it, which toggles it once and clears it. Errors from both repositories
 * are forwarded into the single errors stream inherited from BaseViewModel.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.online.homify.api.HomifyException
import app.analytics.AnalyticsFacade
import app.base.BaseViewModel
import app.viewmodel.FavoriteArticlesViewModel
import app.viewmodel.FavoritesViewModel
import com.online.homify.model.NetworkState

class SaveViewModel(private val context: Context) : BaseViewModel<Any?>() {

    private val professionalRepository : FavoritesViewModel = FavoritesViewModel(context)
    private val articleRepository : FavoriteArticlesViewModel = FavoriteArticlesViewModel(context)
    private var professionalId : String? = null
    private var articleId : String? = null
    private var pendingProfessionalId: String? = null
    private var pendingArticleId: String? = null


    /**
     * Both repositories feed errors, so whichever reports last sets the current value.
     */
    init {
        errors.addSource(professionalRepository.errorLiveData) { e: HomifyException? -> errors.setValue(e) }
        errors.addSource(articleRepository.errorLiveData) { e: HomifyException? -> errors.setValue(e) }
    }

    /**
     * Tracks an article view event before changing state. An id already in the favorites is
     * removed, and any other id is added and remembered as articleId.
     */
    fun toggleArticleSaved(articleId: String) {
        AnalyticsFacade.trackArticleView(articleId)
        if (articleRepository.isFavorite(articleId)) {
            removeArticle(articleId)
        } else {
            rememberArticle(articleId)
        }
    }

    fun toggleProfessionalSaved(id: String) {
        AnalyticsFacade.trackProfessionalFollow(id)
        if (professionalRepository.isFavorite(id)) {
            removeProfessional(id)
        } else {
            rememberProfessional(id)
        }
    }

    /**
     * A flushed id runs through toggleProfessionalSaved, so an id that became saved in the
     * meantime is removed rather than added. With no pending id nothing is toggled, and the
     * pending id is cleared either way.
     */
    fun flushPendingProfessional() {
        pendingProfessionalId.let { id ->
            if (id != null) {
                toggleProfessionalSaved(id)
            }
        }
        pendingProfessionalId = null
    }

    fun flushPendingArticle() {
        pendingArticleId.let { id ->
            if (id != null) {
                toggleArticleSaved(id)
            }
        }
        pendingArticleId = null
    }

    /**
     * Only adds record the id, so professionalId keeps the last added id even after a later
     * removal.
     */
    private fun rememberProfessional(id: String) {
        professionalId = id
        professionalRepository.addFavorite(id)
    }

    private fun removeProfessional(id: String) {
        professionalRepository.removeFavorite(id)
    }

    private fun rememberArticle(id: String) {
        articleId = id
        articleRepository.addFavorite(id)
    }

    private fun removeArticle(id: String) {
        articleRepository.removeFavorite(id)
    }

    fun getProfessionalResults(): MutableLiveData<NetworkState> = professionalRepository.status

    fun getArticleResults(): MutableLiveData<NetworkState> = articleRepository.getFavoriteStatusLiveData()

    fun getProfessionalId(): String? = professionalId

    fun getArticleId(): String? = articleId

    fun getSavedProfessionalIds(): ArrayList<String> = professionalRepository.favorites

    fun setProfessionalId(id: String?) { professionalId = id }

    fun setArticleId(id: String?) { articleId = id}

    fun setPendingProfessionalId(id: String?) { pendingProfessionalId = id }

    fun setPendingArticleId(id: String?) { pendingArticleId = id }

    fun reloadArticles() { articleRepository.reloadFavorites() }

    fun getSavedArticleIds(): ArrayList<String> = articleRepository.favoriteArticles

    fun reloadProfessionals() { professionalRepository.refreshFavorites() }
}
