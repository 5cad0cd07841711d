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
 *
 * As the arguments reach the page source: query is the access token (JWT) sent with each page,
 * pageSize the number of the first page, useCache how the response is read (null one unpaged
 * response, false a bare list, true a paged result), fetcher the parser of an unpaged response,
 * and forceRefresh true for the DIY API (page and size parameters) instead of the main API.
 */
abstract class AbstractPagedViewModel<DataModel : Any>(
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
     * The paged listing loads 21 items a page; pageSize is the number of the first page.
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
