/*
 * Builds CountryListViewModel with the fragment's context, or with HomifyApp's application context
 * when the fragment has none, and returns this model for any requested class.
 */
package app.ui.fragments

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.CountryListViewModel
import com.online.homify.app.HomifyApp

class LanguageViewModelFactory(private val fragment: LanguageSelectionFragment) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context: Context? = fragment.context ?: HomifyApp.appContext()
        return CountryListViewModel(context!!) as T
    }
}
