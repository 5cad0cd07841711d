/*
 * Builds a PagedList.Config and turns any DataSource.Factory into LiveData of PagedList through
 * LivePagedListBuilder, with defaults derived from the page size.
 */
package app.paging.remote

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.util.concurrent.Executor

/**
 * Prefetch distance and initial load size default to pageSize, so the first load requests pageSize
 * items. A maxSize of Int.MAX_VALUE keeps every loaded page in the list.
 */
fun buildConfig(
    pageSize: Int,
    prefetchDistance: Int = pageSize,
    enablePlaceholders: Boolean = true,
    initialLoadSize: Int = pageSize,
    maxSize: Int = Int.MAX_VALUE
): PagedList.Config {
    return PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setPrefetchDistance(prefetchDistance)
        .setEnablePlaceholders(enablePlaceholders)
        .setInitialLoadSizeHint(initialLoadSize)
        .setMaxSize(maxSize)
        .build()
}

/**
 * Loads run on the IO thread executor unless another one is given. The sources in this package
 * take their first page from initialPage, not from initialLoadKey.
 */
fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.buildLiveData(
    pageSize: Int,
    initialLoadKey: Key? = null,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
    fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor(),
    config: PagedList.Config = buildConfig(pageSize)
): LiveData<PagedList<Value>> {
    return LivePagedListBuilder(this, config)
        .setInitialLoadKey(initialLoadKey)
        .setBoundaryCallback(boundaryCallback)
        .setFetchExecutor(fetchExecutor)
        .build()
}
