/*
 * Pages through inquiry requests using the JWT read when the object is built, and parses pages
 * with an ItemListParser made from statuses. Country and language are read again on every
 * getQueryParams call.
 */
package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.browse.ApiService
import app.util.ItemListParser
import app.util.SharedPreferenceHelper
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.Inquire

class RequestsListViewModel(context: Context, val statuses: ApiService?, val urgent: Boolean) : AbstractPagedViewModel<Inquire>(
        "free-consultation/inquiry-request", SharedPreferenceHelper.getInstance().getJwt(context),
        object : QueryParamsProvider {
            override fun getQueryParams(): HashMap<String, String?> {
                val params = HashMap<String, String?>()
                params.put("country", SharedPreferenceHelper.getInstance().getCountry(context));
                params.put("language", HomifyApp.getCountryCode())
                // The statuses key is added only when statuses is given. A null from getTypeIds is
                // then dropped together with the other null values.
                statuses?.let {params.put("statuses", it.getTypeIds()) }

                params.values.removeAll(setOf(null))
                return params
            }
        },
        object : TypeToken<List<Inquire>>(){}.type, 0, null, ItemListParser(statuses)
)
