/*
 * Creates a SaveViewModel, falling back to the application context when the factory was given a
 * null context.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.online.homify.app.HomifyApp

class SaveViewModelFactory(private val context: Context?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val safeContext = context ?: HomifyApp.appContext()
        return SaveViewModel(safeContext) as T
    }
}
