package app.viewmodel

import androidx.lifecycle.Transformations
import app.base.ErrorHandler
import com.online.homify.model.PagedListing
import app.data.QueryParamsProvider
import app.data.ResponseParser
import app.paging.remote.RemotePageSourceFactory
import paging.buildLiveData
import java.lang.reflect.Type

class PagedResourceFactory<DataModel> constructor(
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
            Transformations.switchMap(sourceFactory.sourceLiveData) { it.loadState },
            Transformations.switchMap(sourceFactory.sourceLiveData) { it.initialLoadState },
            {
                // Retry does nothing if no source has been created yet.
                sourceFactory.sourceLiveData.value?.retry()
            })
    }
}
