package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.online.homify.app.HomifyApp

/**
 * Builds a [CategoryViewModel]: all DIY projects, or the saved ones.
 */
class CategoryViewModelFactory private constructor(
    private val selectedId: Int?,
    private val savedOnly: Boolean
) : ViewModelProvider.Factory {

    /**
     * factory() turns a non-numeric id into null. "42" gives 42, "abc" gives null, and then
     * nothing is scrolled to.
     */
    companion object {
        /** All DIY projects. */
        fun getInstance() = CategoryViewModelFactory(null, false)

        /** The saved DIY projects; savedProjectId is the one to scroll to, or null. */
        fun factory(savedProjectId: String?) =
            CategoryViewModelFactory(savedProjectId?.toIntOrNull(), true)
    }

    /**
     * modelClass is ignored, so request only CategoryViewModel from this factory. Any other class
     * breaks the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CategoryViewModel(HomifyApp.appContext(), selectedId, savedOnly) as T
}
