/*
 * Tracks which project ids are favorites, keeping an in-memory list that mirrors the one stored by
 * SessionManager. Adding and removing first call the API with the auth token. Only on success does
 * the stored list change; favoriteProjects is then replaced with the list the repository returns
 * and posted through favoritesLiveData. statusLiveData moves to running when a request starts and
 * to success or failed when its callback runs, and errors also go through postError.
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

class FavoriteProjectsViewModel(private val context: Context): ErrorHandler() {
    private val favoritesRepository=SessionManager(context)

    /**
     * Loaded from the repository in init and replaced only by repository results, so isFavorite
     * answers from the last loaded or changed list, not from the server.
     */
    var favoriteProjects: ArrayList<String>
    var favoritesLiveData: MutableLiveData<ArrayList<String>>
    val statusLiveData: MutableLiveData<NetworkState>

    init {
            favoritesLiveData = MutableLiveData<ArrayList<String>>()
            statusLiveData = MutableLiveData<NetworkState>()

            favoriteProjects = favoritesRepository.getFavoriteProjects()
    }

    fun isFavorite(projectId: String): Boolean {
        return favoriteProjects.contains(projectId)
    }

    fun removeFavorite(projectId: String) {
            statusLiveData.setValue(NetworkState.running())

            // A projectId that is not a number is sent as null, since toIntOrNull returns null for
            // it.
            HomifyApi.deleteAttachment(getAuthToken(context), projectId.toIntOrNull(), object : RestCallback<Void>() {
                override fun onSuccess2(call: Call<Void>?, response: ApiResponse<Void>?) {
                        favoriteProjects = favoritesRepository.removeFavoriteProject(projectId)
                        favoritesLiveData.postValue(favoriteProjects)
                        statusLiveData.setValue(NetworkState.success())
                }

                override fun onError2(exception: HomifyException) {
                    super.onError2(exception)
                    postError(exception)
                    statusLiveData.setValue(NetworkState.failed(exception))
                }
            })
    }

    fun addFavorite(projectId: String) {
            statusLiveData.setValue(NetworkState.running())
            HomifyApi.cancelReservation(getAuthToken(context), projectId.toIntOrNull(), AddFavoriteCallback(projectId,this))
    }

    /**
     * Rereads the stored list without any network call and posts it to observers.
     */
    fun reloadFavorites() {
            favoriteProjects = favoritesRepository.getFavoriteProjects()
            favoritesLiveData.postValue(favoriteProjects)
    }

    /**
     * Named callback for addFavorite that holds the view model, so on success it updates the same
     * repository, list and LiveData fields that removeFavorite's anonymous callback uses.
     */
    class AddFavoriteCallback(private val projectId: String, private val viewModel: FavoriteProjectsViewModel) : RestCallback<Void>() {
        override fun onSuccess2(call: Call<Void>?, response: ApiResponse<Void>?) {
                AnalyticsFacade.trackProjectSelect(projectId)
                viewModel.favoriteProjects = viewModel.favoritesRepository.addFavoriteProject(projectId)
                viewModel.favoritesLiveData.postValue(viewModel.favoriteProjects)
                viewModel.statusLiveData.setValue(NetworkState.success())
        }

        override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                AnalyticsFacade.trackProjectShare(projectId)
                viewModel.postError(exception)
                viewModel.statusLiveData.setValue(NetworkState.failed(exception))
        }
    }
}
