/*
 * Passes its context, the optional statuses service and the urgent flag to a new
 * RequestsListViewModel, whatever model class the provider asks for.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.browse.ApiService

class RequestsStatusFactory(private val context: Context,
                            private val statuses: ApiService?,
                            private val urgent: Boolean) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RequestsListViewModel(context, statuses, urgent) as T
    }
}
