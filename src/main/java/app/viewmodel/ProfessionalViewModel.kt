/*
 * Holds two copies of a DIY project fetched by two requests and publishes whichever arrived last
 * through status. loadProfessional stores its result in previous and carries over the like flag
 * from current; deleteItem stores its result in current. Both push the object into status.
 * syncFlags then flips the like flag and count on status and on both held copies, so calling it
 * after either load keeps all three in step.
 */
package app.viewmodel

import android.content.Context
import retrofit2.Call
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.ErrorHandler
import app.network.ApiResponse
import com.online.homify.api.DiyApiService
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.DiyProject
import com.online.homify.model.Translation2

class ProfessionalViewModel(private val context: Context) : ErrorHandler() {

    /**
     * Set by loadProfessional; its likedByUser is copied from current, so the flag carries over
     * only if current was loaded first.
     */
    var previous: DiyProject? = null

    var current: DiyProject? = null

    /**
     * After either load succeeds, this holds the same object as previous or current, not a copy.
     */
    val status = MutableLiveData<DiyProject>()


    /**
     * Returns status at once; the value arrives later from the callback, and on failure status
     * keeps its old value.
     */
    fun loadProfessional(slug: Int): MutableLiveData<DiyProject> {

        DiyApiService.fetchLocalizedQuestions(slug, language, object : RestCallback<DiyProject>() {

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                AnalyticsFacade.trackDiyQuestionTranslation(HomifyApp.getCountryCode(), slug.toString())
                postError(exception)
            }

            override fun onSuccess2(call: Call<DiyProject>, response: ApiResponse<DiyProject>) {

                this@ProfessionalViewModel.previous = response.body()
                // If current is still null, this sets the flag to null instead of keeping the
                // fetched value.
                this@ProfessionalViewModel.previous?.likedByUser = this@ProfessionalViewModel.current?.likedByUser
                status.value = this@ProfessionalViewModel.previous

                // Built from the response's locale and the current country code, and used only for
                // the analytics call below.
                val quote = Translation2(response.body().locale, HomifyApp.getCountryCode(), "")
                AnalyticsFacade.trackAnswerTranslation(quote, slug.toString())
            }
        })

        return status
    }


    fun deleteItem(id: Int) {

        DiyApiService.fetchProject(id, getAuthToken(context), object : RestCallback<DiyProject>() {

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                postError(exception)
            }

            override fun onSuccess2(call: Call<DiyProject>, response: ApiResponse<DiyProject>) {

                this@ProfessionalViewModel.current = response.body()
                status.value = this@ProfessionalViewModel.current
            }
        })
    }

    // Toggles the like flag and adjusts the like count on every held copy of the project
    fun syncFlags() {

        // With no loaded project, nothing changes.
        if (status.value != null) {

            val likedByUser = status.value?.likedByUser

            val likesCount: Int = status.value?.likesCount ?: 0

            // A null flag counts as not liked: with 5 likes, null or false gives 6 and true gives
            // 4.
            val newLikesCount = when (likedByUser ?: false) {

                false -> {
                    likesCount.plus(1)
                }
                else -> {
                    likesCount.minus(1)
                }
            }

            // Null also maps to true here, matching the count branch above, so a null flag becomes
            // liked with one more like.
            val flag = when (likedByUser) {

                true -> {
                    false
                }
                else -> {
                    true
                }
            }

            this@ProfessionalViewModel.current?.likedByUser = flag
            this@ProfessionalViewModel.current?.likesCount = newLikesCount
            this@ProfessionalViewModel.previous?.likedByUser = flag
            this@ProfessionalViewModel.previous?.likesCount = newLikesCount

            // These mutate the object in place; without a new setValue, observers of status are
            // not notified.
            status.value?.likedByUser = flag
            status.value?.likesCount = newLikesCount
        }
    }
}
