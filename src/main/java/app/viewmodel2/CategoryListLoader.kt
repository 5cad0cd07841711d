/*
 * Loads pages of DiyCategory from the "categories" endpoint through AbstractPagedViewModel, using
 * the stored JWT, a locale query parameter, the ContentPage<DiyCategory> type for parsing and
 * size-based paging. currentCategoryId tracks the selected category and reloads the list whenever
 * it changes.
 */
package app.viewmodel2

import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.ContentPage
import com.online.homify.model.DiyCategory

class CategoryListLoader(val initialCategoryId: Int?, val includeAll: Boolean):
        AbstractPagedViewModel<DiyCategory>(
            "categories",
            SharedPreferenceHelper.getInstance().getJwt(HomifyApp.appContext()),
            CategoryListParameters(),
            object : TypeToken<ContentPage<DiyCategory>>() {}.type,
            0,
            true,
            usesSizeParams = true) {

    var currentCategoryId: Int? = initialCategoryId
    set(value) {
        // Assigning the id that is already set does nothing, so repeated selection of the same
        // category starts no reload.
        if (value != field) {
            field = value
            this.refresh()
        }
    }

    // Compares with the constructor value, so a null start that is still null counts as unchanged.
    val hasCategoryChanged get() = currentCategoryId != initialCategoryId

    private class CategoryListParameters : QueryParamsProvider {
        override fun getQueryParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            // Read on every query, so a changed stored country code applies to the next page
            // request.
            params["locale"] = SharedPreferenceHelper.getInstance().getCountryCode(HomifyApp.appContext())
            // leave out parameters without a value
            (params.values as MutableCollection<String?>).removeAll(setOf(null))
            // Removing through the values view deletes the whole map entry, so a null locale never
            // reaches the request.
            return params
        }
    }
}
