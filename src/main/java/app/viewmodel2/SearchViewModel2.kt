package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.viewmodel.AutocompleteViewModel

/**
 * A view model that provides search suggestions
 *
 * @param context A context for the suggestion repository
 * @param apiPath The api path the suggestions are loaded from
 */
class SearchViewModel2(
    context: Context,
    apiPath: String
) : BaseViewModel<Any>() {

    private val suggestionRepository: AutocompleteViewModel = AutocompleteViewModel(context, apiPath)

    var visibility: Int = View.VISIBLE
        set(value) {
            if (field != value) {
                field = value
                notifyChange()
            }
        }

    var count: Int = 0
        set(value) {
            if (field != value) {
                field = value
                // Suggestions show only while count is below 3. For example, count 2 keeps them
                // VISIBLE and count 3 sets them to GONE.
                visibility = if (value < 3) View.VISIBLE else View.GONE
            }
        }

    fun getSuggestions(): MutableLiveData<ArrayList<String>> {
        return suggestionRepository.suggestions
    }

    fun search(searchTerm: String) {
        suggestionRepository.fetchSuggestions(searchTerm)
    }
}
