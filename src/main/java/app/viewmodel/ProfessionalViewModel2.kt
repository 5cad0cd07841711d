/*
 * Loads a professional by id, passes the response to HomifyApp.setUserProfile and then puts it in
 * result; failures go to postError and leave result unchanged.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.Professional
import retrofit2.Call

class ProfessionalViewModel2(): ErrorHandler() {
    /**
     * Must be assigned before loadProfessional when the no-argument constructor is used, since
     * reading an unset lateinit property throws.
     */
    lateinit var context: Context
    val result: MutableLiveData<Professional> = MutableLiveData()

    constructor(context: Context):this() {
        this.context = context
    }

    fun loadProfessional(professionalId: String) {
        HomifyApi.fetchListing(professionalId, getDeviceInfo(context), getLanguage(), object : RestCallback<Professional>() {
            override fun onSuccess2(call: Call<Professional>, response: ApiResponse<Professional>) {
                // The profile is stored before result is set, so observers reacting to result
                // already find it stored.
                HomifyApp.setUserProfile(response.body())
                result.value = response.body()
            }

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                postError(exception)
            }
        })
    }
}
