package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for using ViewModels that take an int as constructor argument
 */
class IntViewModelFactory(private val ideabookId: Int) : ViewModelProvider.Factory {
    /**
     * Returns the answers of the DIY question with the stored id when asked for a
     * [CommentListViewModel], else the comments of the DIY project with that id.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (if (modelClass == CommentListViewModel::class.java) CommentListViewModel(ideabookId)
        else DiyProjectCommentsRequest(ideabookId)) as T
    }
}
