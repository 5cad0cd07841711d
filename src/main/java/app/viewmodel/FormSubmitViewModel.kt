/*
 * Sends a form's parameters to a configurable API path for a fixed country and publishes the
 * faceted response in result. Meanwhile state tracks the request as running, success or failed,
 * and failures also go through postError.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.FacetedResponse
import com.online.homify.model.NetworkState
import retrofit2.Call

class FormSubmitViewModel(private val apiPath: String, private val countryCode: String): ErrorHandler() {
    val result: MutableLiveData<FacetedResponse> = MutableLiveData()
    val state: MutableLiveData<NetworkState> = MutableLiveData()

    fun submit(params: HashMap<String, String>) {
            state.setValue(NetworkState.running())
            // Copies the caller's map, so changes the caller makes to it after submit returns do
            // not reach the request.
            var params = HashMap<String, String>(params)
            HomifyApi.fetchLocalized(apiPath, countryCode, "android", getLanguage(), params, object : RestCallback<FacetedResponse>() {
                override fun onSuccess2(call: Call<FacetedResponse>, response: ApiResponse<FacetedResponse>) {
                    result.value = response.body()
                    state.value = NetworkState.success()
                }

                override fun onError2(exception: HomifyException) {
                    super.onError2(exception)
                    postError(exception)
                    state.value = NetworkState.failed(exception)
                }
            })
    }
}
