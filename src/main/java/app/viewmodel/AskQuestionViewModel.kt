/*
 * Posts a new DIY question and loads existing ones, publishing each successful response through
 * the single result LiveData, so observers see whichever call finished last. fetchDetails stores
 * its response in previousResult, and fetchQuestion copies that object's likedByUser onto the
 * localized question it loads. The like state therefore only carries over when the details call
 * has already succeeded. Each failure records an analytics event where one is sent, goes through
 * postError and leaves result unchanged.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.ErrorHandler
import app.network.ApiResponse
import app.util.ImageConfig
import app.util.SharedPreferenceHelper
import com.online.homify.api.DiyApiService
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.DIYQuestionRequestBody
import com.online.homify.model.DiyQuestion
import com.online.homify.model.Image
import com.online.homify.model.Translation2
import retrofit2.Call

class AskQuestionViewModel(private val context: Context):ErrorHandler() {
    val result: MutableLiveData<DiyQuestion> = MutableLiveData()
    /**
     * Last localized question from fetchQuestion, holding the like state taken from
     * previousResult.
     */
    var currentResult:DiyQuestion?=null
    /**
     * Last response from fetchDetails; fetchQuestion copies likedByUser from it, and it stays null
     * until that call succeeds.
     */
    var previousResult:DiyQuestion?=null

    /**
     * Builds the request body from the stored country code plus the arguments, records the
     * category and media counts, and sends it with the auth token; a null photos or videos list
     * stays null in the body, and its size reaches analytics as null.
     */
    fun postQuestion(question: String, categoryId: Int?, description: String?, photos: List<String>?, videos: List<String>?) {
            var locale=SharedPreferenceHelper.getInstance().getCountryCode(context)

            var user = SharedPreferenceHelper.getInstance().getUser(context)

            var pix = photos?.map { Image(ImageConfig.ImageType.NOT_AVAILABLE.getUrl()) }
            var vids = videos?.map { Image(it) }

            var requestBody = DIYQuestionRequestBody(categoryId, description, locale, question, pix, vids )

            AnalyticsFacade.trackDimensions( categoryId, videos?.size, photos?.size )
            DiyApiService.updateQuestion(getAuthToken(context), requestBody, object : RestCallback<DiyQuestion>() {
                override fun onSuccess2(call: Call<DiyQuestion>, response: ApiResponse<DiyQuestion>) {
                        result.value = response.body()
                        AnalyticsFacade.trackQuestionView("${response.body().id}")
                }

                override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        // The locale event is only sent when a user is stored.
                        user?.let { AnalyticsFacade.trackUserLocale("${it.id}", locale) }
                        postError(exception)
                }
            })
    }


    /**
     * Returns result at once; the localized question arrives later through it and overwrites
     * anything fetchDetails put there.
     */
    fun fetchQuestion(questionId: Int): MutableLiveData<DiyQuestion> {
            DiyApiService.fetchLocalizedQuestionSet(questionId, getLanguage(), object : RestCallback<DiyQuestion>() {
                override fun onSuccess2(call: Call<DiyQuestion>, response: ApiResponse<DiyQuestion>) {
                        currentResult = response.body()

                        // carry the like state over from the details result
                        if (currentResult != null) {
                            // If fetchDetails has not succeeded yet, previousResult is null and
                            // likedByUser becomes null.
                            currentResult?.likedByUser = previousResult?.likedByUser
                        }
                        result.value = currentResult

                        var translationMap = Translation2(response.body().locale, HomifyApp.getCountryCode(), "")
                        AnalyticsFacade.trackDiyQuestionTranslated(translationMap, "$questionId")
                }

                override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        AnalyticsFacade.trackDiyQuestionTranslate( HomifyApp.getCountryCode(), "$questionId")
                        postError(exception)
                }
            })
            return result
    }

    fun fetchDetails(questionId: Int) {
        DiyApiService.fetchQuestion(questionId, getAuthToken(context), object : RestCallback<DiyQuestion>() {
            override fun onSuccess2(call: Call<DiyQuestion>, response: ApiResponse<DiyQuestion>) {
                    // Kept so that a later fetchQuestion can copy this question's like state.
                    previousResult = response.body()

                    result.value = previousResult
            }

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                postError(exception)
            }
        })
    }
}
