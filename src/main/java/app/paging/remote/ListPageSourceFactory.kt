/*
 * Builds a fresh ListPositionalDataSource from the same fixed arguments on each create() call and
 * publishes the newest one through sourceLiveData, so observers can reach the current source's
 * load states.
 */
package app.paging.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.data.QueryParamsProvider
import java.lang.reflect.Type

class ListPageSourceFactory<DataModel> constructor(
    private val path: String,
    private val accessToken: String?,
    private val queryParamsProvider: QueryParamsProvider?,
    private val modelType: Type,
    private val initialPage: Int,
    private val items: List<DataModel>?
) : DataSource.Factory<Int, DataModel>() {

    val sourceLiveData: MutableLiveData<ListPositionalDataSource<DataModel>> = MutableLiveData()

    override fun create(): DataSource<Int, DataModel> {
        val source = ListPositionalDataSource<DataModel>(
            path, accessToken, queryParamsProvider, modelType, initialPage, items
        )
        // Posted rather than set, so create() may run off the main thread; observers get the value
        // later.
        sourceLiveData.postValue(source)
        return source
    }
}
