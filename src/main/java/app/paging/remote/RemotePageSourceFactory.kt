/*
 * Creates a new RemotePositionalDataSource with the same fixed settings each time paging asks for
 * one. It publishes that source through sourceLiveData, so callers can reach the current source's
 * loadState and initialLoadState.
 */
package app.paging.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.data.QueryParamsProvider
import app.data.ResponseParser
import java.lang.reflect.Type

class RemotePageSourceFactory<DataModel> constructor(
    private val path: String,
    private val accessToken: String?,
    private val queryParamsProvider: QueryParamsProvider?,
    private val modelType: Type,
    private val initialPage: Int,
    private val paginated: Boolean?,
    private val parser: ResponseParser<DataModel>?,
    private val usesSizeParams: Boolean
) : DataSource.Factory<Int, DataModel>() {

    val sourceLiveData: MutableLiveData<RemotePositionalDataSource<DataModel>> = MutableLiveData()

    override fun create(): DataSource<Int, DataModel> {
        val source = RemotePositionalDataSource(
            path, accessToken,
            queryParamsProvider, modelType, initialPage, paginated, parser, usesSizeParams
        )
        // Posted rather than set, so create() may run off the main thread; the value reaches
        // observers later.
        sourceLiveData.postValue(source)
        return source
    }
}
