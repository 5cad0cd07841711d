/*
 * Builds a CategoryListLoader from the stored nullable id and flag, whatever model class the
 * provider asks for.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IdFlagViewModelFactory(private val modelId: Int?,
                             private val flag: Boolean) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoryListLoader(modelId, flag) as T
    }
}
