/*
 * Loads one project summary by id, with device info and language, and puts the response in result;
 * failures go to postError and leave result unchanged.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.Project
import retrofit2.Call

class ProfessionalDetailViewModel(private val context: Context): ErrorHandler() {
    val result: MutableLiveData<Project> = MutableLiveData()

    fun loadDetails(projectId: String?) {
        HomifyApi.fetchSummary(projectId, getDeviceInfo(context), getLanguage(), object : RestCallback<Project>() {
            override fun onSuccess2(call: Call<Project>, response: ApiResponse<Project>) {
                // Each successful load replaces the previous project, so observers only see the
                // last response.
                result.value = response.body()
            }

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                postError(exception)
            }
        })
    }
}
