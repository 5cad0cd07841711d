/*
 * Supplies view models to a ViewModelProvider.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored: every call builds a ListContentViewModel with the stored
        // context and casts it unchecked to T.
        return ListContentViewModel(context) as T
    }
}
