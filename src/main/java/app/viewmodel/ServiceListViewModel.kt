/*
 * Fetches the category list and exposes it in two ways: as the full list, or as one looked-up
 * value. Both methods send the same request and, on success, hand the categories to HomifyApp
 * before publishing, so later lookups through HomifyApp see the fresh groups.
 */
package app.viewmodel

import android.content.Context
import retrofit2.Call
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.Category

class ServiceListViewModel(private val context: Context) : ErrorHandler() {

    val listLiveData = MutableLiveData<List<Category>>()

    private val nameLiveData = MutableLiveData<String>()

    /**
     * Returns the same LiveData on each call; every call sends a new request whose result replaces
     * the last value.
     */
    fun loadName(key: String?): MutableLiveData<String> {

        HomifyApi.fetchProfessionals(getDeviceInfo(context), language, object : RestCallback<List<Category>>() {

            override fun onError2(exception: HomifyException) {
                // On failure only postError runs; the returned LiveData keeps its previous value,
                // or none if it was never set.
                postError(exception)
            }

            override fun onSuccess2(call: Call<List<Category>>, response: ApiResponse<List<Category>>) {
                HomifyApp.setCategoryGroups(response.body())
                // Runs after setCategoryGroups, so the lookup works against the categories just
                // received.
                nameLiveData.value = HomifyApp.findOptionValue(key)
            }
        })

        return nameLiveData
    }

    fun loadList(): LiveData<List<Category>> {

        HomifyApi.fetchProfessionals(getDeviceInfo(context), language, object : RestCallback<List<Category>>() {

            override fun onError2(exception: HomifyException) {
                postError(exception)
            }

            override fun onSuccess2(call: Call<List<Category>>, response: ApiResponse<List<Category>>) {
                HomifyApp.setCategoryGroups(response.body())
                // Set with setValue, so this callback must run on the main thread.
                listLiveData.value = response.body()
            }
        })

        return listLiveData
    }
}
