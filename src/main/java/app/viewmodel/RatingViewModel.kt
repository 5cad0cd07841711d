/*
 * Posts a text comment for an id together with the stored country code. It reports the request's
 * state through status, with the created comment as the success payload.
 */
package app.viewmodel

import android.content.Context
import retrofit2.Call
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import com.online.homify.api.DiyApiService
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.DiyComment
import com.online.homify.model.NetworkState

class RatingViewModel(private val context: Context) : ErrorHandler() {

    val status = MutableLiveData<NetworkState>()

    fun submitRating(id: Int, text: String?) {

        // Set before the request so a screen can show progress; because setValue is used,
        // submitRating must be called on the main thread.
        status.value = NetworkState.running()

        val countryLocale = SharedPreferenceHelper.getInstance().getCountryCode(context)
        DiyApiService.postQuestionComment(getAuthToken(context), id.toString(), text, countryLocale,
                object : RestCallback<DiyComment>() {

                    override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        postError(exception)
                        status.value = NetworkState.failed(exception)
                    }

                    override fun onSuccess2(call: Call<DiyComment>?, response: ApiResponse<DiyComment>?) {
                        // The payload is null when response is null.
                        status.value = NetworkState.successWithPayload(response?.body())
                    }
                })
    }
}
