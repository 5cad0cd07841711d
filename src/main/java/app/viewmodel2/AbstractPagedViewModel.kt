package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.data.QueryParamsProvider
import app.data.ResponseParser
import app.viewmodel.PagedResourceFactory
import com.online.homify.model.NetworkState
import com.online.homify.model.PagedListing
import java.lang.reflect.Type

/**
 * All view models extending this abstract take a DataModel field from the api,
 * assume processing capabilities, Paging support and ability to hold data from the api,
 * for the designated Page size
 */
abstract class AbstractPagedViewModel<DataModel>(
    path: String,
    query: String? = null,
    queryParamsProvider: QueryParamsProvider? = null,
    type: Type,
    pageSize: Int,
    useCache: Boolean? = null,
    fetcher: ResponseParser<DataModel>? = null,
    forceRefresh: Boolean = false
) : BaseViewModel<Any>() {

    private val dataSource = PagedResourceFactory(
            path, query, queryParamsProvider, type, pageSize, useCache, fetcher, forceRefresh)

    val pagedData: LiveData<PagedList<DataModel>>

    val loadingState: LiveData<NetworkState>

    val errorState: LiveData<NetworkState>

    /**
     * The paged listing is built with 21, not the pageSize given to the constructor.
     */
    private val pagingRepository: PagedListing<DataModel> = dataSource.create(21)

    init {
        // These assignments depend on pagingRepository being set first, so they must stay in init
        // after the property declarations.
        pagedData = pagingRepository.pagedList
        loadingState = pagingRepository.networkState
        errorState = pagingRepository.refreshState
    }

    /**
     * Reloads the paged data
     */
    open fun refresh() {
        pagingRepository.refresh.invoke()
    }
}
