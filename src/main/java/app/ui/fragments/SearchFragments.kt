@file:JvmName("SearchFragments")

package app.ui.fragments

import android.os.Bundle
import com.online.homify.views.fragments.ProfessionalsResultsFragment
import com.online.homify.views.fragments.SearchResultsFragment

/**
 * @param keyword keyword that was used to search for current results
 * @return A new instance of fragment ProfessionalsResultsFragment.
 */
fun newFragmentWithKeyword(keyword :String?): ProfessionalsResultsFragment {
    // Builds a professionals results fragment; a null keyword is stored as is and read back as
    // null.
    val fragment = ProfessionalsResultsFragment()
    val args = Bundle()
    args.putString(ARG_KEYWORD,keyword)
    fragment.arguments= args
    return fragment
}

/**
 * @param order order in which to display the search results
 * @param keyword search keyword
 * @return A new instance of fragment SearchResultsFragment.
 */
fun newFragmentWithOrder(order: Int, keyword: String): SearchResultsFragment {
    val fragment = SearchResultsFragment()
    val args = Bundle()
    args.putString(ARG_KEYWORD,keyword)
    args.putInt(ARG_ORDER, order)
    fragment.arguments= args
    return fragment
}


/**
 * The keys are private, so the results fragments' arguments must be created through these
 * functions.
 */
private const val ARG_KEYWORD = "Keyword of search"
private const val ARG_ORDER = "order of display search results"
