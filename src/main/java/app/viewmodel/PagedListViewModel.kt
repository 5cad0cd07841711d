/*
 * Assembles a paged listing from the request settings given to the constructor. loadPage builds a
 * fresh source factory and turns it into a paged LiveData. It then derives two load-state streams
 * and a refresh action from the factory's current data source, and bundles all four into a
 * PagedListing.
 */
package app.viewmodel

import androidx.lifecycle.switchMap
import app.base.ErrorHandler
import app.paging.remote.ListPageSourceFactory
import app.paging.remote.buildLiveData
import app.data.QueryParamsProvider
import com.online.homify.model.PagedListing
import java.lang.reflect.Type

class PagedListViewModel<DataModel : Any>(private val path: String,
                                    private val accessToken: String?,
                                    private val queryParamsProvider: QueryParamsProvider?,
                                    private val type: Type,
                                    private val initialPage: Int,
                                    private val items: List<DataModel>?) : ErrorHandler() {


    /**
     * Each call creates a new factory, so listings from separate calls share no sources or state.
     */
    fun loadPage(pageSize: Int): PagedListing<DataModel> {

        // The factory gets the number of the first page and buildLiveData the page size.
        val sourceFactory = ListPageSourceFactory(path, accessToken, queryParamsProvider, type, initialPage, items)

        val list = sourceFactory.buildLiveData(pageSize)

        // switchMap follows whichever data source the factory emitted last, so after an
        // invalidation observers move to the new source's state.
        val networkState = sourceFactory.sourceLiveData.switchMap {
            it.loadState
        }

        val refreshState = sourceFactory.sourceLiveData.switchMap {
            it.initialLoadState
        }

        // Does nothing while the factory has not yet emitted a source, because of the safe call.
        val refreshTrigger: () -> Unit = {
            sourceFactory.sourceLiveData.value?.invalidate()
        }

        return PagedListing(list, networkState, refreshState, refreshTrigger)
    }

}
