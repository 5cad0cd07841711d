package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A ViewModel Factory for creating a  [ViewModel] containing a [Context]
 */
class ContextViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so this factory always builds a ProfessionalListViewModel, whatever
     * class is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProfessionalListViewModel(context) as T
    }
}
