/*
 * Sends text with the language value and receives a Translation, then publishes the result through
 * one of two LiveData fields. translate and translateForProfessional both write translatedText and
 * return it; the second also tracks analytics with the professional id. translateForProfessional1
 * writes professionalTranslatedText instead and returns nothing, so its caller must observe that
 * field. Results are posted with postValue, so they reach observers on the main thread whatever
 * thread the callback runs on.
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
import com.online.homify.app.HomifyApp
import com.online.homify.model.Translation

class TranslationViewModel() : ErrorHandler() {

    val translatedText = MutableLiveData<Translation>()
    /**
     * Kept apart from translatedText so the two translation flows do not overwrite each other.
     */
    val professionalTranslatedText = MutableLiveData<Translation>()
    /**
     * Left unset by the no-argument constructor; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    constructor(context: Context) : this() {

        this.context = context
    }

    /**
     * Returns translatedText at once; overlapping calls share it, so observers keep whichever
     * response arrives last.
     */
    fun translate(sourceText: String): MutableLiveData<Translation> {

        HomifyApi.requestQuote(sourceText, language, object : RestCallback<Translation>() {

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                postError(exception)
            }

            override fun onSuccess2(call: Call<Translation>, response: ApiResponse<Translation>) {

                translatedText.postValue(response.body())
            }
        })

        return translatedText
    }

    fun translateForProfessional(sourceText: String, professionalId: String): MutableLiveData<Translation> {

        HomifyApi.requestQuote(sourceText, language, object : RestCallback<Translation>() {

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                AnalyticsFacade.trackProfessionalLocale(HomifyApp.getCountryCode(), professionalId)
                postError(exception)
            }

            override fun onSuccess2(call: Call<Translation>, response: ApiResponse<Translation>) {

                AnalyticsFacade.trackProfessionalTranslation(response.body(), professionalId)
                translatedText.postValue(response.body())
            }
        })

        return translatedText
    }

    /**
     * Returns nothing; the result appears only in professionalTranslatedText, and a failure
     * reaches only postError and analytics.
     */
    fun translateForProfessional1(sourceText: String, professionalId: String) {

        HomifyApi.requestQuote(sourceText, language, object : RestCallback<Translation>() {

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                AnalyticsFacade.trackProfessionalTranslate(HomifyApp.getCountryCode(), professionalId)
                postError(exception)
            }

            override fun onSuccess2(call: Call<Translation>, response: ApiResponse<Translation>) {

                AnalyticsFacade.trackProfessionalTranslated(response.body(), professionalId)
                professionalTranslatedText.postValue(response.body())
            }
        })
    }
}
