/*
 * Loads free-consultation questions for an id through AbstractQuestionViewModel, handing it the
 * companion QueryParams as its query provider. The companion's country and id are single shared
 * values. The default queryParams argument calls applyContext, which overwrites them before the
 * superclass is built. As a result, every instance sends the country and id of the most recently
 * created one.
 */
package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import com.online.homify.app.HomifyApp
import com.online.homify.model.FreeConsultationUserAnswer

class QuestionsRequest(context: Context,
                       id: Int,
                       map: HashMap<Int, FreeConsultationUserAnswer>?,
                       private val queryParams: QueryParams = QueryParams.applyContext(context, id))
    : AbstractQuestionViewModel(context,
        "free-consultation/questions",
        QueryParams, map, true) {

    /**
     * Returns the companion object, which is the same for every instance.
     */
    fun getQueryParams() : QueryParams {
        return queryParams
    }

    // Query parameters shared by all instances of the request
    companion object QueryParams : QueryParamsProvider {

        private var country: String? = null
        private var queryId: Int? = null

        override fun getQueryParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params.put("country", getCountry())
            params.put("language", HomifyApp.getCountryCode())
            params.put("id", getQueryId().toString())
            params.values.removeAll(setOf(null))
            return params
        }

        /**
         * Reads the stored country from preferences, stores it together with the id, and returns
         * the companion itself.
         */
        fun applyContext(context: Context, id: Int) : QueryParams {
            setCountry(SharedPreferenceHelper.getInstance().getCountry(context))
            setQueryId(id)
            return this;
        }

        fun getCountry() : String? {
            return country
        }

        fun getQueryId(): Int? {
            return queryId
        }

        fun setCountry(country: String?) {
            this.country = country;
        }

        fun setQueryId(queryId: Int?) {
            this.queryId = queryId
        }
    }

}
