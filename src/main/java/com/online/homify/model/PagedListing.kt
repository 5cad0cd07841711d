package com.online.homify.model

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * Generic class which holds the results of a paging request.
 */
data class PagedListing<DataModel : Any>(

    /**
     * Paged data to present on the screen.
     */
    val pagedList: LiveData<PagedList<DataModel>>,

    /**
     * State of the network requests for successive pages.
     */
    val networkState: LiveData<NetworkState>,

    /**
     * State of the refresh request.
     */
    val refreshState: LiveData<NetworkState>,

    /**
     * Refreshes the whole data and fetches it from scratch.
     */
    val refresh: () -> Unit
)
