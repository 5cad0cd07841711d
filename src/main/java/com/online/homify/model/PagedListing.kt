package com.online.homify.model

import androidx.lifecycle.LiveData
import a1.h_2

/**
 * Generic class which holds the results of a paging request.
 */
data class PagedListing<DataModel : Any>(

    /**
     * Paged data to present on the screen.
     */
    val pagedList: LiveData<h_2<DataModel>>,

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
