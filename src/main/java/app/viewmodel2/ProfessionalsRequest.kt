/*
 * Pages through free-consultation professional categories. It gives AbstractPagedViewModel the
 * endpoint path, the JWT read once at construction, a query parameter provider and the Gson list
 * type used to parse each page.
 */
package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.FreeConsultationProfessionalCategory

class ProfessionalsRequest(context: Context) : AbstractPagedViewModel<FreeConsultationProfessionalCategory>(
        "free-consultation/professionals", SharedPreferenceHelper.getInstance().getJwt(context),
        object : QueryParamsProvider {
            /**
             * Builds a new map on every call, so the country stored in preferences and the
             * language are read again for each request.
             */
            override fun getQueryParams(): HashMap<String, String?> {
                val params = HashMap<String, String?>()
                params.put("country", SharedPreferenceHelper.getInstance().getCountry(context))
                params.put("language", HomifyApp.getCountryCode())
                // drop parameters that have no value
                params.values.removeAll(setOf(null));
                return params
            }
        },
        object : TypeToken<List<FreeConsultationProfessionalCategory>>(){}.type, 0
)
