/*
 * Runs inquiry load, update and delete calls against HomifyApi with the auth token read from the
 * application context, and signals completion through resultLiveData. Update and delete share one
 * RestCallback, so a true on resultLiveData does not say which call finished. loadInquiry uses
 * InquiryCallback instead: it parses the raw JSON body into an Inquire, posts it into the LiveData
 * the caller passes in, and then posts true. Errors go only to the ErrorHandler base and never
 * post false.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.Inquire
import com.online.homify.model.InquireResponse
import retrofit2.Call

class InquiryRepository : ErrorHandler() {
    /**
     * Local postValue reference to be used by component
     */
    val resultLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Callback for all simple http methods
     */
    private val callback: RestCallback<Void> = object : RestCallback<Void>() {
        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            reportError(exception)
        }

        public override fun onSuccess2(call: Call<Void>?, response: ApiResponse<Void>?) {
            resultLiveData.postValue(true)
        }
    }

    /**
     * The parsed inquiry is posted into inquireRequest, which the caller owns, rather than into a
     * field of this class.
     */
    fun loadInquiry(id: Int, inquireRequest: MutableLiveData<Inquire>) {
        HomifyApi.fetchWithToken(getAuthToken(HomifyApp.appContext()), id, InquiryCallback(inquireRequest, this))
    }

    fun updateInquiry(id: Int, text: String?) {
        HomifyApi.updateText(getAuthToken(HomifyApp.appContext()), id, text, callback)
    }

    fun deleteInquiry(id: Int) {
        HomifyApi.logout(getAuthToken(HomifyApp.appContext()), id, callback)
    }

    private fun reportError(exception: HomifyException?) {
        postError(exception)
    }

    private class InquiryCallback(private val inquireRequest: MutableLiveData<Inquire>, private val viewModel: InquiryRepository) : RestCallback<JsonElement>() {
        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
            viewModel.reportError(exception)
        }

        public override fun onSuccess2(call: Call<JsonElement>?, response: ApiResponse<JsonElement>?) {
            val builder = GsonBuilder().serializeNulls()
            val gson = builder.create()
            val inquiryResponse = gson.fromJson<InquireResponse>(response?.body, object : TypeToken<InquireResponse?>() {}.type)
            inquireRequest.postValue(Inquire.fromResponse(inquiryResponse))
            viewModel.resultLiveData.postValue(true)
        }

    }
}
