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
 * As the arguments reach the page source: accessToken (a JWT) is sent with each page, paginated
 * tells how the response is read (null one unpaged response, false a bare list, true a paged
 * result), parser reads an unpaged response, and usesSizeParams is true for the DIY API (page and
 * size parameters) instead of the main API.
 */
abstract class AbstractPagedViewModel<DataModel : Any>(
    path: String,
    accessToken: String? = null,
    queryParamsProvider: QueryParamsProvider? = null,
    type: Type,
    initialPage: Int,
    paginated: Boolean? = null,
    parser: ResponseParser<DataModel>? = null,
    usesSizeParams: Boolean = false
) : BaseViewModel<Any>() {

    private val dataSource = PagedResourceFactory(
            path, accessToken, queryParamsProvider, type, initialPage, paginated, parser, usesSizeParams)

    val pagedData: LiveData<PagedList<DataModel>>

    val loadingState: LiveData<NetworkState>

    val refreshState: LiveData<NetworkState>

    /**
     * The paged listing loads 21 items a page; initialPage is the number of the first page.
     */
    private val pagingRepository: PagedListing<DataModel> = dataSource.create(21)

    init {
        // These assignments depend on pagingRepository being set first, so they must stay in init
        // after the property declarations.
        pagedData = pagingRepository.pagedList
        loadingState = pagingRepository.networkState
        refreshState = pagingRepository.refreshState
    }

    /**
     * Reloads the paged data
     */
    open fun refresh() {
        pagingRepository.refresh.invoke()
    }
}
