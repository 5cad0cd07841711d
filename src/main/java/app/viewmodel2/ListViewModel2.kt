package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import com.online.homify.app.HomifyApp
import com.online.homify.model.Article
import java.lang.reflect.Type

/**
 * Pages an article listing from the main API, starting at page 0. Without queryParams the
 * loaderFactory supplies the query. autoLoad tells how the response is read (see
 * AbstractPagedViewModel's useCache): true a paged result, false a bare list.
 */
class ListViewModel2(
    context: Context,
    path: String,
    val professionalId: String?,
    jwt: String?,
    loaderFactory: LoaderFactory,
    queryParams: QueryParamsProvider?,
    type: Type,
    autoLoad: Boolean?
) : AbstractPagedViewModel<Article>(path, jwt, queryParams ?: loaderFactory, type, 0, autoLoad) {

    /**
     * The default query of an article listing: the stored country, the app language and, for the
     * articles of one professional, its id. Read again for every page.
     */
    class LoaderFactory(private val context: Context, private val professionalId: String?) :
            QueryParamsProvider {
        override fun getQueryParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params["country"] = SharedPreferenceHelper.getInstance().getCountry(context)
            params["language"] = HomifyApp.getCountryCode()
            params["professional_id"] = professionalId
            // leave out parameters without a value
            params.values.removeAll(setOf(null))
            return params
        }
    }

    companion object {
        fun createLoaderFactory(context: Context, professionalId: String?) =
                LoaderFactory(context, professionalId)
    }
}
