package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.data.QueryParamsProvider
import app.viewmodel.PagedListViewModel
import com.online.homify.model.NetworkState
import com.online.homify.model.PagedListing
import java.lang.reflect.Type

/**
 * A ViewModel that loads a page of [DataModel]s from the specified [type] and provides
 * LiveData streams to observe changes in the pagedList
 *
 * As the arguments reach the page source: accessToken is a JWT, initialPage the number of the
 * first page, pageSize the number of items a page, and items a list served in place of requests.
 */
abstract class ProjectListViewModel<DataModel : Any>(
        path: String,
        accessToken: String? = null,
        queryParams: QueryParamsProvider? = null,
        type: Type,
        initialPage: Int,
        pageSize: Int,
        items: List<DataModel>? = null
) : BaseViewModel<Any>() {

    /**
     * The pager is built once from the constructor arguments, and the requested page is loaded
     * while the ViewModel is being constructed.
     */
    private val pager: PagedListViewModel<DataModel> =
            PagedListViewModel(path, accessToken, queryParams, type, initialPage, items)
    private val dataSource: PagedListing<DataModel> = pager.loadPage(pageSize)

    /**
     * All three streams come from the same listing, so they describe a single load.
     */
    val pagedList: LiveData<PagedList<DataModel>> = dataSource.pagedList
    val networkState: LiveData<NetworkState> = dataSource.networkState
    val refreshState: LiveData<NetworkState> = dataSource.refreshState

    /**
     * Refreshes the whole data and thus, invalidating the list.
     */
    open fun refresh() {
        // This calls the listing's own refresh function; no new pager or listing is created.
        dataSource.refresh.invoke()
    }
}
