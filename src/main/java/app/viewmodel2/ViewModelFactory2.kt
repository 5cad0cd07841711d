/*
 * Answers every `create` call with a `SwipeListViewModel` on the stored context, cast unchecked to
 * the requested type.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a [SwipeListViewModel] for the given context.
 */


class ViewModelFactory2 (private val context: Context) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return  SwipeListViewModel(context) as T
    }
}
