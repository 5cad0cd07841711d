/*
 * Loads a list page by page from a remote path, and can serve a preloaded list as the first page
 * without a network call. loadInitial fetches or serves page initialPage, and loadAfter fetches
 * page params.key. Both add size and page-number query entries, parse the JSON body with Gson into
 * the model type, and pass a next key only when a full page came back. Progress and failures go
 * out through two LiveData fields: loadState for every load and initialLoadState for the first
 * load only. Backward paging does nothing.
 */
package app.paging.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.online.homify.api.HomifyException
import com.online.homify.api.HomifyApi
import com.online.homify.api.RestCallback
import com.online.homify.model.NetworkState
import app.data.QueryParamsProvider
import app.network.ApiResponse
import retrofit2.Call
import java.io.IOException
import java.lang.reflect.Type
import java.util.HashMap

class ListPositionalDataSource<DataModel> constructor(
    private val path: String,
    private val accessToken: String?,
    private val queryParamsProvider: QueryParamsProvider?,
    private val modelType: Type,
    private val initialPage: Int,
    private val items: List<DataModel>?
) : PageKeyedDataSource<Int, DataModel>() {

    /**
     * Carries running, success or failed for all loads; a successful loadAfter also carries that
     * page's item count.
     */
    val loadState: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * Only loadInitial posts here, so it reflects the first page alone.
     */
    val initialLoadState: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * One Gson instance per source, reused by every callback to parse response bodies with
     * modelType.
     */
    val gson: Gson

    init {
        gson = GsonBuilder().serializeNulls().create()
    }


    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DataModel>
    ) {
        loadState.postValue(NetworkState.running())
        // The page entries are written into the map the provider returns and overwrite any entries
        // with the same names; with no provider a new map is used.
        val queryParams = queryParamsProvider?.queryParams ?: HashMap()
        queryParams["entries_per_page"] = params.requestedLoadSize.toString()
        queryParams["page_no"] = params.key.toString()
        val request: RestCallback<JsonElement> = object : RestCallback<JsonElement>() {
            override fun onSuccess2(call: Call<JsonElement>?, response: ApiResponse<JsonElement>?) {
                if (response == null || gson == null) {
                    loadState.postValue(
                        NetworkState.failed(
                            HomifyException.fromIOException(
                                call?.request()?.url.toString(),
                                IOException()
                            )
                        )
                    )
                    return
                }
                try {
                    val list = gson.fromJson<List<DataModel>>(response.body(), modelType)
                    // A full page means more may follow: for requestedLoadSize 20, 20 items give
                    // key + 1 and 12 items give null, which ends paging.
                    val nextKey = if (params.requestedLoadSize <= list.size) params.key + 1 else null
                    val size = list.size
                    callback.onResult(list, nextKey)
                    loadState.postValue(NetworkState.successWithPayload(size))
                } catch (e: Exception) {
                    loadState.postValue(
                        NetworkState.failed(
                            HomifyException.fromIOException(
                                call?.request()?.url.toString(),
                                IOException()
                            )
                        )
                    )
                }
            }

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                loadState.postValue(NetworkState.failed(exception))
            }
        }
        HomifyApi.fetchRaw(path, accessToken, queryParams, modelType, request)
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DataModel>
    ) {
        // Only forward paging is supported.
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, DataModel>
    ) {
        // A preloaded list is handed over whole as the first page, whatever requestedLoadSize is,
        // and no request is made; later pages still come from loadAfter. For a request of 20, 25
        // items give next key initialPage + 1 and 5 items give null.
        if (items != null) {
            val nextKey = if (params.requestedLoadSize <= items.size) initialPage + 1 else null
            callback.onResult(items, null, nextKey)
            // On this path loadState gets a plain success, while initialLoadState carries the item
            // count.
            loadState.postValue(NetworkState.success())
            initialLoadState.postValue(NetworkState.successWithPayload(items.size))
            return
        }
        loadState.postValue(NetworkState.running())
        initialLoadState.postValue(NetworkState.running())
        val queryParams = queryParamsProvider?.queryParams ?: HashMap()
        queryParams["entries_per_page"] = params.requestedLoadSize.toString()
        // The first page number comes from initialPage, because PageKeyedDataSource gives
        // loadInitial no key.
        queryParams["page_no"] = initialPage.toString()
        val request: RestCallback<JsonElement> = object : RestCallback<JsonElement>() {
            override fun onSuccess2(call: Call<JsonElement>?, response: ApiResponse<JsonElement>?) {
                if (response == null || gson == null) {
                    // Both fields get the same failed state, so observers of either one see the
                    // error.
                    val state = NetworkState.failed(
                        HomifyException.fromIOException(
                            call?.request()?.url.toString(),
                            IOException()
                        )
                    )
                    loadState.postValue(state)
                    initialLoadState.postValue(state)
                    return
                }
                try {
                    val list = gson.fromJson<List<DataModel>>(response.body(), modelType)
                    val nextKey = if (params.requestedLoadSize <= list.size) initialPage + 1 else null
                    // Previous key is null because backward loading is not supported.
                    callback.onResult(list, null, nextKey)
                    // Unlike the preloaded path, neither state carries a payload here.
                    loadState.postValue(NetworkState.success())
                    initialLoadState.postValue(NetworkState.success())
                } catch (e: Exception) {
                    val state = NetworkState.failed(
                        HomifyException.fromIOException(
                            call?.request()?.url.toString(),
                            IOException()
                        )
                    )
                    loadState.postValue(state)
                    initialLoadState.postValue(state)
                }

            }

            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                val state = NetworkState.failed(exception)
                loadState.postValue(state)
                initialLoadState.postValue(state)
            }
        }
        HomifyApi.fetchRaw(path, accessToken, queryParams, modelType, request)
    }

}
