package app.viewmodel

import androidx.lifecycle.switchMap
import app.base.ErrorHandler
import com.online.homify.model.PagedListing
import app.data.QueryParamsProvider
import app.data.ResponseParser
import app.paging.remote.RemotePageSourceFactory
import app.paging.remote.buildLiveData
import java.lang.reflect.Type

class PagedResourceFactory<DataModel : Any> constructor(
    private val path: String,
    private val query: String?,
    private var cacheStore: QueryParamsProvider?,
    private val type: Type,
    private val pageSize: Int,
    private val useCache: Boolean?,
    private val fetcher: ResponseParser<DataModel>?,
    private val forceRefresh: Boolean
) : ErrorHandler() {

    fun create(batchSize: Int): PagedListing<DataModel> {
        // All query settings are fixed at construction, so changing a query needs a new factory.
        val sourceFactory = RemotePageSourceFactory(
            path, query, cacheStore, type, pageSize, useCache, fetcher, forceRefresh
        )

        val livePagedList = sourceFactory.buildLiveData(batchSize)

        // Load states follow whichever data source is current, so they switch when the source is
        // replaced on refresh.
        return PagedListing(livePagedList,
            sourceFactory.sourceLiveData.switchMap { it.loadState },
            sourceFactory.sourceLiveData.switchMap { it.initialLoadState },
            {
                // Refresh does nothing if no source has been created yet.
                sourceFactory.sourceLiveData.value?.invalidate()
            })
    }
}
