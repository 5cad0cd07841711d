/*
 * Keeps the selected IdeaBook from the app's item list, lets it be removed through the repository,
 * and forwards repository errors.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.viewmodel.IdeabookViewModel
import com.online.homify.app.HomifyApp
import com.online.homify.model.IdeaBook
import com.online.homify.model.NetworkState

class SelectedProjectViewModel : BaseViewModel<Any>() {

    private val repository = IdeabookViewModel(HomifyApp.appContext())

    val selectedProject = MutableLiveData<IdeaBook>()

    var selectedIndex: Int? = null
        set(value) {
            // The first valid index picks the item. For example, with three items, index 3 or -1
            // selects nothing, and once an item is selected later indices only update the stored
            // number.
            if (value != null && selectedProject.value == null && value in 0 until HomifyApp.getItems().size) {
                selectedProject.postValue(HomifyApp.getItems()[value])
            }
            field = value
        }

    init {
        repository.ideabooks.value = HomifyApp.getItems()
        errors.addSource(repository.errorLiveData) { errors.value = it }
    }

    /**
     * Does nothing without a selection; otherwise passes ideaBookId as an Int to deleteIdeabook.
     */
    fun saveSelectedProject() {
        selectedProject.value?.let { repository.deleteIdeabook(it.ideaBookId.toInt()) }
    }

    fun getNetworkState(): LiveData<NetworkState> = repository.status

}
