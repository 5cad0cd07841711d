/*
 * Sends a new message body with the auth token through HomifyApi.fetchFiltered and replaces items
 * with the list of messages the server returns, sending failures to the ErrorHandler base. The
 * context is lateinit, so it must be set, as the one-argument constructor does, before submit
 * runs.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.Message
import com.online.homify.model.NewMessageBody
import retrofit2.Call

internal class SubmitViewModel : ErrorHandler {
    val items: MutableLiveData<List<Message>> = MutableLiveData();
    lateinit var context: Context;

    constructor() : super()

    constructor(context: Context) : this() {
        this.context = context;
    }

    fun submit(body: NewMessageBody) {
        HomifyApi.fetchFiltered(getAuthToken(context), body, object : RestCallback<List<Message>>() {
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                reportError(exception)
            }

            public override fun onSuccess2(call: Call<List<Message>>, response: ApiResponse<List<Message>>) {
                // This is assigned with value rather than postValue, so it requires the main
                // thread; a null body sets items to null.
                items.value = response.body
            }
        })
    }

    private fun reportError(exception: HomifyException) {
        postError(exception)
    }

}
