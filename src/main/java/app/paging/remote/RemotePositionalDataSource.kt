/*
 * Loads a remote list page by page and picks query names, endpoint and response shape from two
 * settings. With usesSizeParams it uses size/page keys, the requestPath call and a ContentPage
 * body; otherwise it uses entries_per_page/page_no, fetchRaw and a PagedResult body. paginated
 * decides how the body is read: true reads a page wrapper, false reads a plain list checked for
 * fullness, and null reads one unpaged list, optionally through the custom parser. loadInitial
 * loads page initialPage and loadAfter loads page params.key, and both report through loadState;
 * loadInitial also reports through initialLoadState.
 */
package app.paging.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.online.homify.api.DiyApiService
import com.online.homify.api.HomifyException
import com.online.homify.api.HomifyApi
import com.online.homify.api.RestCallback
import com.online.homify.model.ContentPage
import com.online.homify.model.NetworkState
import com.online.homify.model.PagedResult
import app.data.QueryParamsProvider
import app.data.ResponseParser
import app.network.ApiResponse
import retrofit2.Call
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap

/**
 * modelType goes unchanged to every fromJson call, so it must describe the shape the chosen mode
 * reads: a list type, a ContentPage type or a PagedResult type.
 */
class RemotePositionalDataSource<DataModel> constructor(
    private val path: String,
    private val accessToken: String?,
    private val queryParamsProvider: QueryParamsProvider?,
    private val modelType: Type,
    private val initialPage: Int,
    private val paginated: Boolean?,
    private val parser: ResponseParser<DataModel>?,
    private val usesSizeParams: Boolean
) : PageKeyedDataSource<Int, DataModel>() {

    /**
     * Every load posts here; a successful loadAfter carries the page's item count, while a
     * successful loadInitial carries none.
     */
    val loadState: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * Only loadInitial posts here, and its success carries the first page's item count.
     */
    val initialLoadState: MutableLiveData<NetworkState> = MutableLiveData()
    val gson: Gson

    init {
        gson = GsonBuilder().serializeNulls().create()
    }


    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DataModel>
    ) {
        loadState.postValue(NetworkState.running())
        val queryParams = queryParamsProvider?.queryParams ?: HashMap()
        // With usesSizeParams, requestedLoadSize 20 at key 3 gives size=20 and page=3; otherwise
        // it gives entries_per_page=20 and page_no=3. These entries overwrite any with the same
        // names in the provider's map.
        queryParams[if (usesSizeParams) "size" else "entries_per_page"] = params.requestedLoadSize.toString()
        queryParams[if (usesSizeParams) "page" else "page_no"] = params.key.toString()
        val request: RestCallback<JsonElement> = object : RestCallback<JsonElement>() {
            override fun onSuccess2(call: Call<JsonElement>?, response: ApiResponse<JsonElement>?) {
                if (response == null) {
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
                    val list: List<DataModel>
                    var nextKey: Int? = null
                    // With paginated null nothing is parsed, and an empty page with a null next
                    // key ends paging.
                    if (paginated != null) {
                        if (paginated == true) {
                            if (usesSizeParams) {
                                val theList = gson.fromJson<ContentPage<DataModel>>(response.body(), modelType)
                                // A null content field becomes an empty page.
                                list = theList.content ?: ArrayList()
                                // Only last equal to false continues paging; any other value
                                // leaves nextKey null.
                                if (theList.last == false) {
                                    nextKey = params.key + 1
                                }
                            } else {
                                val pagedResult = gson.fromJson<PagedResult<DataModel>>(response.body(), modelType)
                                list = pagedResult.result
                                // A total of -1 falls back to the full-page check. Otherwise
                                // hasNext() decides, and an empty page stops paging even when
                                // hasNext() is true.
                                if (pagedResult.total == -1) {
                                    if (params.requestedLoadSize <= pagedResult.result.size) {
                                        nextKey = params.key + 1
                                    }
                                } else if (pagedResult.hasNext()) {
                                    if (!list.isEmpty()) nextKey = params.key + 1
                                }
                            }
                        } else {
                            // Full-page rule: for a request of 20, a page of 20 items gives key +
                            // 1 and a page of 19 gives null.
                            list = gson.fromJson<List<DataModel>>(response.body(), modelType)
                            if (params.requestedLoadSize <= list.size) {
                                nextKey = params.key + 1
                            }
                        }
                    } else list = ArrayList()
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
                // The base handler runs first, then the failure is posted.
                super.onError2(exception)
                loadState.postValue(NetworkState.failed(exception))
            }
        }
        // usesSizeParams also picks the endpoint, so it must match the response shape read above.
        if (usesSizeParams) DiyApiService.requestPath(path, accessToken, queryParams, modelType, request)
        else HomifyApi.fetchRaw(path, accessToken, queryParams, modelType, request)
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
        // Both fields switch to running before the request, so observers of either one see
        // progress.
        loadState.postValue(NetworkState.running())
        initialLoadState.postValue(NetworkState.running())

        val queryParams = queryParamsProvider?.queryParams ?: HashMap()
        // With paginated null no size or page entries are added, and the request carries only the
        // provider's parameters.
        if (paginated != null) {
            queryParams[if (usesSizeParams) "size" else "entries_per_page"] = params.requestedLoadSize.toString()
            queryParams[if (usesSizeParams) "page" else "page_no"] = initialPage.toString()
        }

        val request: RestCallback<JsonElement> = object : RestCallback<JsonElement>() {
            override fun onSuccess2(call: Call<JsonElement>?, response: ApiResponse<JsonElement>?) {
                if (response == null) {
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
                    val list: List<DataModel>
                    var nextKey: Int? = null
                    when (paginated) {
                        // nextKey stays null in this branch, so the unpaged list is the only page.
                        null -> {
                            // The custom parser may return null, then the body is read as a plain list.
                            list = if (parser != null) parser.parse(response.body(), modelType)
                                ?: gson.fromJson<List<DataModel>>(response.body(), modelType)
                            else gson.fromJson<List<DataModel>>(response.body(), modelType)
                        }
                        false -> {
                            list = gson.fromJson<List<DataModel>>(response.body(), modelType)
                            if (params.requestedLoadSize <= list.size) {
                                // The next page counts from initialPage: with initialPage 1, a
                                // full first page asks loadAfter for page 2.
                                nextKey = initialPage + 1
                            }
                        }
                        else -> {
                            // Same rules as in loadAfter, with initialPage in place of params.key.
                            if (usesSizeParams) {
                                val theList = gson.fromJson<ContentPage<DataModel>>(response.body(), modelType)
                                list = theList.content ?: ArrayList()
                                if (theList.last == false) {
                                    nextKey = initialPage + 1
                                }
                            } else {
                                val pagedResult = gson.fromJson<PagedResult<DataModel>>(response.body(), modelType)
                                list = pagedResult.result
                                if (pagedResult.total == -1) {
                                    if (params.requestedLoadSize <= pagedResult.result.size) {
                                        nextKey = initialPage + 1
                                    }
                                } else if (pagedResult.hasNext()) {
                                    if (!list.isEmpty()) nextKey = initialPage + 1
                                }
                            }
                        }
                    }
                    val size = list.size
                    // Previous key is null because loadBefore does nothing.
                    callback.onResult(list, null, nextKey)
                    // loadState gets a plain success, while initialLoadState carries the first
                    // page's size.
                    loadState.postValue(NetworkState.success())
                    initialLoadState.postValue(NetworkState.successWithPayload(size))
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
        // Same endpoint choice as in loadAfter.
        if (usesSizeParams) DiyApiService.requestPath(path, accessToken, queryParams, modelType, request)
        else HomifyApi.fetchRaw(path, accessToken, queryParams, modelType, request)
    }

}
