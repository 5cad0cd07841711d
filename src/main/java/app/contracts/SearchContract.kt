package app.contracts

import android.content.Context
import android.content.Intent
import com.online.homify.views.activities.SearchActivity

/**
 * Opens search from a tab index, with the term to search for at once when one was submitted
 * ("argSearchTerm"), and parses the result as search params.
 */
class SearchContract : SearchParamsContract<Pair<Int, String?>>() {
    override fun createIntent(context: Context, input: Pair<Int, String?>): Intent =
        buildIntent(context, input.first).putExtra("argSearchTerm", input.second)

    /**
     * The tab index is sent as "FROM_WHICH_TAB". Public so callers can build the intent directly.
     */
    fun buildIntent(context: Context, input: Int): Intent =
        Intent(context, SearchActivity::class.java).apply {
            putExtra("FROM_WHICH_TAB", input)
        }
}
