/*
 * Creates a QuestionListViewModel with its default params, regardless of the requested model
 * class.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class QuestionsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return QuestionListViewModel() as T
    }
}
