/*
 * Keeps the signed-in user's favourite article ids in step between the server, a SessionManager
 * store and LiveData. addFavorite and removeFavorite first post a running NetworkState and then
 * call HomifyApi with the auth token and language. Only after a successful response do they update
 * the store, replace favoriteArticles with the list the store returns, push that list to
 * favoriteArticlesLiveData and post success. Failures leave the list untouched, go to the
 * ErrorHandler base and post a failed state that carries the exception.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.ErrorHandler
import app.network.ApiResponse
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.NetworkState
import retrofit2.Call

class FavoriteArticlesViewModel(private val context: Context) : ErrorHandler() {
    /**
     * This is declared before favoriteArticles because that initializer reads from it, and
     * properties initialize in source order.
     */
    private val preferences = SessionManager(context)
    /**
     * In-memory copy that isFavorite reads; it changes only on reload or on a successful add or
     * remove, not when the store is written by other code.
     */
    var favoriteArticles: ArrayList<String> = preferences.getFavoriteArticles()
    val favoriteArticlesLiveData = MutableLiveData<ArrayList<String>>()
    private val favoriteStatus: MutableLiveData<NetworkState> = MutableLiveData<NetworkState>()

    fun addFavorite(articleId: String) {
        favoriteStatus.postValue(NetworkState.running())
        HomifyApi.submitRating(getAuthToken(context), getLanguage(), articleId, AddFavoriteCallback(articleId, this))
    }

    fun reloadFavorites() {
        favoriteArticles = preferences.getFavoriteArticles()
        favoriteArticlesLiveData.value = favoriteArticles
    }

    fun removeFavorite(articleId: String) {
        favoriteStatus.postValue(NetworkState.running())
        HomifyApi.postComment(getAuthToken(context), getLanguage(), articleId, object : RestCallback<Void>() {
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                reportError(exception)
                getFavoriteStatusLiveData().postValue(NetworkState.Companion.failed(exception))
            }

            public override fun onSuccess2(call: Call<Void>?, response: ApiResponse<Void>?) {
                favoriteArticles = preferences.removeFavoriteArticle(articleId)
                // The list is set synchronously with value while the status goes through
                // postValue, so list observers see the change before the success state arrives;
                // setting value requires the main thread.
                favoriteArticlesLiveData.value = favoriteArticles
                getFavoriteStatusLiveData().postValue(NetworkState.Companion.success())
            }
        })
    }

    private fun reportError(exception: HomifyException?) {
        postError(exception)
    }

    fun getFavoriteStatusLiveData(): MutableLiveData<NetworkState> {
        return favoriteStatus
    }

    fun isFavorite(articleId: String): Boolean {
        return favoriteArticles.contains(articleId)
    }

    private class AddFavoriteCallback(private val articleId: String, private val viewModel: FavoriteArticlesViewModel) : RestCallback<Void>() {
        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            AnalyticsFacade.trackArticleShare(articleId)
            viewModel.reportError(exception)
            viewModel.getFavoriteStatusLiveData().postValue(NetworkState.Companion.failed(exception))
        }

        override fun onSuccess2(call: Call<Void>?, response: ApiResponse<Void>?) {
            AnalyticsFacade.trackArticleSave(articleId)
            viewModel.favoriteArticles = viewModel.preferences.addFavoriteArticle(articleId)
            viewModel.favoriteArticlesLiveData.value = viewModel.favoriteArticles
            viewModel.getFavoriteStatusLiveData().postValue(NetworkState.Companion.success())
        }

    }


}
