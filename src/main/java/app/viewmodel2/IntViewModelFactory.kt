package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for using ViewModels that take an int as constructor argument
 */
class IntViewModelFactory(private val ideabookId: Int) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so this factory always returns the comments of the DIY project with
     * the stored id.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DiyProjectCommentsRequest(ideabookId) as T
    }
}
