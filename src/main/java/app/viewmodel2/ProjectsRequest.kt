/*
 * Pages through free-consultation projects. It gives AbstractPagedViewModel the endpoint path, the
 * JWT read once at construction, a query parameter provider and the Gson list type used to parse
 * each page.
 */
package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.FreeConsultationProject

class ProjectsRequest(context: Context) : AbstractPagedViewModel<FreeConsultationProject>("free-consultation/projects",
        SharedPreferenceHelper.getInstance().getJwt(context),
        object : QueryParamsProvider {
            override fun getQueryParams(): HashMap<String, String?> {
                val params = HashMap<String, String?>()
                params.put("country", SharedPreferenceHelper.getInstance().getCountry(context))
                params.put("language", HomifyApp.getCountryCode())
                // Removes every entry whose value is null. For example, with no stored country,
                // only language is sent.
                params.values.removeAll(setOf(null));
                return params
            }
        },
        object : TypeToken<List<FreeConsultationProject>>(){}.type, 0
)
