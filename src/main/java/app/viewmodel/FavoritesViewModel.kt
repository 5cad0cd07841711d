/*
 * Keeps a list of favourite professional ids in step with the server. Each add or remove sends a
 * request, and only on success does it update the local store through SessionManager and republish
 * the list. The in-memory favorites field is the cache that isFavorite reads: it is filled from
 * the store at construction, then replaced by refreshFavorites and by each successful change. The
 * progress or failure of a change goes to status and the list itself to favoritesLiveData, so a
 * screen watching both sees the whole picture.
 */
package app.viewmodel

import android.content.Context
import retrofit2.Call
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.ErrorHandler
import app.network.ApiResponse
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.NetworkState

class FavoritesViewModel(private val context: Context) : ErrorHandler() {

    private val favoritesRepository: SessionManager = SessionManager(context)

    /**
     * Read once at construction; later changes to the store are seen only after refreshFavorites
     * or a successful add or remove.
     */
    var favorites: ArrayList<String> = favoritesRepository.favoriteProfessionals

    val favoritesLiveData = MutableLiveData<ArrayList<String>>()
    val status = MutableLiveData<NetworkState>()

    fun refreshFavorites() {
        favorites = favoritesRepository.favoriteProfessionals
        favoritesLiveData.postValue(favorites)
    }

    fun addFavorite(professionalId: String) {

        // setValue must run on the main thread, so addFavorite must be called there; observers see
        // running before the request is sent.
        status.value = NetworkState.running()

        // The id is converted with toIntOrNull before sending, while the raw id is what gets stored
        // locally.
        HomifyApi.cancelRequest(getAuthToken(context), professionalId.toIntOrNull(),
                object : RestCallback<Void>() {

                    override fun onError2(exception: HomifyException) {
                        super.onError2(exception)

                        AnalyticsFacade.trackProfessionalUnfollow(professionalId)
                        postError(exception)
                        status.value = NetworkState.failed(exception)
                    }

                    override fun onSuccess2(call: Call<Void>?, response: ApiResponse<Void>?) {

                        AnalyticsFacade.trackProfessionalRate(professionalId)

                        // The list returned by the store replaces the cache, so isFavorite
                        // reflects the new id at once.
                        favorites = favoritesRepository.addFavoriteProfessional(professionalId)
                        // postValue delivers later on the main thread, so when this callback runs
                        // there, status may report success before observers receive the new list.
                        favoritesLiveData.postValue(favorites)

                        status.value = NetworkState.success()
                    }
                })
    }

    fun removeFavorite(professionalId: String) {

        status.value = NetworkState.running()

        HomifyApi.deleteRecord(getAuthToken(context), professionalId.toIntOrNull(),
                object : RestCallback<Void>() {

                    override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        postError(exception)
                        status.value = NetworkState.failed(exception)
                    }

                    override fun onSuccess2(call: Call<Void>?, response: ApiResponse<Void>?) {

                        // The local removal happens only after the server accepts the request; on
                        // error the cache and store stay unchanged.
                        favorites = favoritesRepository.removeFavoriteProfessional(professionalId)
                        favoritesLiveData.postValue(favorites)

                        status.value = NetworkState.success()
                    }
                })
    }

    fun isFavorite(professionalId: String): Boolean {

        // Checks the in-memory cache only and sends no request, so the answer is as fresh as the
        // last refresh or successful change.
        return favorites.contains(professionalId)
    }
}
