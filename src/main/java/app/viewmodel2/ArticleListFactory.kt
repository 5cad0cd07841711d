/*
 * Builds ViewModelProvider factories that each produce a ListViewModel2 set up for one kind of
 * article list. The companion presets fill in the request path, the Gson target type, an optional
 * professional id or search term, the query parameters and whether loading starts on creation. The
 * private constructor keeps these presets as the only way in. When the provider asks for a view
 * model, create passes the stored settings plus the JWT read from SharedPreferenceHelper at that
 * moment.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import app.data.QueryParamsProvider
import com.online.homify.app.HomifyApp
import app.util.SharedPreferenceHelper
import com.online.homify.model.Article
import com.online.homify.model.PagedResult
import java.lang.reflect.Type

/**
 * By default the response is parsed as PagedResult<Article>, and the loader factory is built from
 * the same context and professionalId, so a preset that sets professionalId also changes the
 * loader.
 */
class ArticleListFactory private constructor(
    private val context: Context,
    private val path: String,
    private val professionalId: String? = null,
    private val type: Type = object : TypeToken<PagedResult<Article>>() {}.type,
    private val loaderFactory: ListViewModel2.LoaderFactory = ListViewModel2.createLoaderFactory(context, professionalId),
    private val queryParams: QueryParamsProvider? = null,
    private val autoLoad: Boolean? = true,
    private val searchTerm: String? = null
) : ViewModelProvider.Factory {


    companion object ArticleListPresets {
        fun createArticleListing(): ArticleListFactory {
            val context = HomifyApp.appContext()
            return ArticleListFactory(context, "article/listing")
        }

        fun createProfessionalArticles(professionalId: String?): ArticleListFactory {
            val context = HomifyApp.appContext()
            return ArticleListFactory(
                context = context, path = "article/listing", professionalId = professionalId
            )
        }

        /**
         * The article listing searched for the term.
         */
        fun createFactory(searchTerm: String?): ArticleListFactory {
            val context = HomifyApp.appContext()
            return ArticleListFactory(context = context, path = "article/listing", searchTerm = searchTerm)
        }

        /**
         * Generates a factory for the logged in user's ideabook. Loading is not started
         * automatically.
         */
        fun createIdeabookArticles(): ArticleListFactory {
            val context = HomifyApp.appContext()
            // The ideabook endpoint is parsed as a plain List<Article>, not the paged wrapper the
            // other presets use.
            val type = object : TypeToken<List<Article>>() {}.type
            val queryParams = ArticleQueryParams()

            return ArticleListFactory(
                context = context, path = "users/ideabook-article", type = type,
                queryParams = queryParams, autoLoad = false
            )
        }
    }

    // Supplies country and language for the ideabook request, reading both each time
    // getQueryParams is called. A null value is removed, so if no country is stored the map holds
    // only language.
    internal class ArticleQueryParams : QueryParamsProvider {
        override fun getQueryParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()

            params["country"] = SharedPreferenceHelper.getInstance()
                .getCountry(HomifyApp.appContext())
            params["language"] = HomifyApp.getCountryCode()

            // Drops entries without a value.
            params.values.removeAll(setOf(null))

            return params
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ListViewModel2(
            context = context,
            path = path,
            professionalId = professionalId,
            jwt = SharedPreferenceHelper.getInstance().getJwt(context),
            loaderFactory = loaderFactory,
            queryParams = queryParams,
            type = type,
            autoLoad = autoLoad,
            searchTerm = searchTerm
        ) as T
    }


}
