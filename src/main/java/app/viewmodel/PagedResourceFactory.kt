/*
 * Builds a paged listing of remote data from the request settings given to the constructor. create
 * makes a page source factory, turns it into paged LiveData with the given batch size, and follows
 * the factory's current source. Because it follows the current source, the load states and the
 * refresh action keep working when invalidation replaces that source.
 */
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
    private val accessToken: String?,
    private var queryParamsProvider: QueryParamsProvider?,
    private val type: Type,
    private val initialPage: Int,
    private val paginated: Boolean?,
    private val parser: ResponseParser<DataModel>?,
    private val usesSizeParams: Boolean
) : ErrorHandler() {

    fun create(batchSize: Int): PagedListing<DataModel> {
        val sourceFactory = RemotePageSourceFactory(
            path, accessToken, queryParamsProvider, type, initialPage, paginated, parser, usesSizeParams
        )

        // Each create call makes its own factory, so listings from two calls share no sources and
        // no refresh.
        val livePagedList = sourceFactory.buildLiveData(batchSize)

        // switchMap re-subscribes to each new source's loadState and initialLoadState. Without it,
        // observers would stay attached to the first, invalidated source.
        return PagedListing(livePagedList,
            sourceFactory.sourceLiveData.switchMap { it.loadState },
            sourceFactory.sourceLiveData.switchMap { it.initialLoadState },
            {
                // Refresh does nothing if no source has been created yet.
                sourceFactory.sourceLiveData.value?.invalidate()
            })
    }
}
