/*
 * Supplies the activity-scoped SelectedProjectViewModel by returning a new one for any requested
 * class.
 */
package app.ui.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.SelectedProjectViewModel

class IdeaBookCommentsViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelectedProjectViewModel() as T
    }
}
