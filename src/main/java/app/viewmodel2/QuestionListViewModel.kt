/*
 * Runs the paged question listing through AbstractPagedViewModel, whose request parameters come
 * from the QuestionParams companion. Because locale and categoryId live in the companion, every
 * instance shares them. refresh rereads the locale and setCategoryId changes the category, and
 * both do so before the base class reloads. Requests use the stored JWT, start at page 0 and
 * include size parameters.
 */
package app.viewmodel2

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.online.homify.R
import app.data.QueryParamsProvider
import com.online.homify.app.HomifyApp
import app.util.SharedPreferenceHelper
import com.online.homify.model.ContentPage
import com.online.homify.model.DiyQuestion

/**
 * The default params object is the companion itself after initLocale stores the current country
 * code, so constructing with no argument still yields a locale.
 */
class QuestionListViewModel(
    val params: QuestionParams = QuestionParams.initLocale(HomifyApp.appContext())
) : AbstractPagedViewModel<DiyQuestion>(
    path = "questions",
    accessToken = SharedPreferenceHelper.getInstance().getJwt(HomifyApp.appContext()),
    queryParamsProvider = params,
    type = object : TypeToken<ContentPage<DiyQuestion>>() {}.type,
    initialPage = 0,
    paginated = true,
    usesSizeParams = true
) {

    private val tablet: Boolean = HomifyApp.appContext().resources.getBoolean(R.bool.isTablet)

    /**
     * Refreshes the question style listing.
     */
    override fun refresh() {
        // The locale is reread before super.refresh so that the reload uses a changed country
        // code.
        locale = SharedPreferenceHelper.getInstance().getCountryCode(HomifyApp.appContext())
        super.refresh()
    }

    /**
     * Set the category and refreshes the question listing.
     */
    fun setCategoryId(id: Int?) {
        categoryId = id
        refresh()
    }

    fun isTablet(): Boolean {
        return tablet
    }

    /**
     * Query params for the question listing.
     */
    companion object QuestionParams : QueryParamsProvider {
        private var locale: String? = null
        private var categoryId: Int? = null

        override fun getQueryParams(): HashMap<String, String?> {
            val params: HashMap<String, String?> = HashMap()
            // A null, zero or negative category omits categoryId, which leaves the list
            // unfiltered; for example, 7 sends categoryId=7.
            if (categoryId != null && categoryId!! > 0) {
                params["categoryId"] = categoryId.toString()
            }
            params["locale"] = locale
            params["state"] = "APPROVED"
            params["sort"] = "updatedAt,desc"
            // Drops entries without a value.
            params.values.removeAll(setOf(null))
            return params
        }

        fun initLocale(context: Context): QuestionParams {
            locale = SharedPreferenceHelper.getInstance().getCountryCode(context)
            return this
        }

        fun getLocale(): String? {
            return locale
        }

        fun setLocale(locale: String?) {
            this.locale = locale
        }

        fun getCategoryId(): Int? {
            return categoryId
        }
    }
}
