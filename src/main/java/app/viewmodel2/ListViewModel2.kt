package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import app.util.replaceMapContents
import app.viewmodel.FavoriteArticlesViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Article
import java.lang.reflect.Type

/**
 * Pages an article listing from the main API, starting at page 0. Without queryParams the
 * loaderFactory supplies the query. autoLoad tells how the response is read (see
 * AbstractPagedViewModel's paginated): true a paged result, false a bare list.
 * Also saves the listed articles to the user's bookmarks.
 */
class ListViewModel2(
    context: Context,
    path: String,
    val professionalId: String?,
    jwt: String?,
    loaderFactory: LoaderFactory,
    queryParams: QueryParamsProvider?,
    type: Type,
    autoLoad: Boolean?,
    searchTerm: String? = null
) : AbstractPagedViewModel<Article>(path, jwt, queryParams ?: loaderFactory, type, 0, autoLoad) {

    /**
     * The default query of an article listing: the stored country, the app language, the chosen
     * filters, the search term and, for the articles of one professional, its id. Read again for
     * every page.
     */
    class LoaderFactory(private val context: Context, private val professionalId: String?) :
            QueryParamsProvider {
        /** The chosen filters, sent as query parameters. */
        val filters = HashMap<String, String>()
        /** The search term, null when the listing is not a search. */
        var keyword: String? = null

        /**
         * Filters go in first, so a filter named search_term, country, language or professional_id
         * is overwritten by the fixed value, or removed when that value is null.
         */
        override fun getQueryParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params.putAll(filters)
            params["search_term"] = keyword
            params["country"] = SharedPreferenceHelper.getInstance().getCountry(context)
            params["language"] = HomifyApp.getCountryCode()
            params["professional_id"] = professionalId
            // leave out parameters without a value
            params.values.removeAll(setOf(null))
            return params
        }
    }

    /** The filters and search term of the listing. */
    val query: LoaderFactory = loaderFactory

    private val favoritesRepository = FavoriteArticlesViewModel(context)

    /** Articles are shown in a grid on tablets, in a list otherwise. */
    val isGridLayout: Boolean = context.resources.getBoolean(R.bool.isTablet)

    /** The ids of the saved articles, posted after each reload, save or removal. */
    val favoritesLiveData: MutableLiveData<ArrayList<String>>
        get() = favoritesRepository.favoriteArticlesLiveData

    /** The article to save once the user has signed in. */
    var pendingArticleId: String? = null

    /** The article saved last, which the snackbar's "show" action opens. */
    var selectedArticleId: String? = null

    /** A search to hand to the host once the articles have loaded. */
    var pendingQuery: String? = null

    /** The height of the expanded app bar, 0 until it was measured. */
    var appBarHeight: Int = 0

    /**
     * The app bar state is held in the view model, which survives configuration changes, so it is
     * kept across them.
     */
    var isAppBarVisible: Boolean = true

    init {
        // Keyword, filters and refresh reach the request only when no queryParams were passed,
        // since only then does the listing read query.
        query.keyword = searchTerm
        errors.addSource(favoritesRepository.errorLiveData) { errors.value = it }
    }

    /** Replaces the filters and reloads the listing from its first page. */
    fun setFilter(filter: HashMap<String, String>) {
        // The whole filter map is replaced, not merged, so filters missing from the argument are
        // dropped.
        query.filters.replaceMapContents(filter)
        refresh()
    }

    /** Searches for the term and reloads the listing from its first page. */
    fun updateQuery(searchTerm: String?) {
        query.keyword = searchTerm
        refresh()
    }

    /** Saves the article, or removes it when it is saved already. */
    fun saveArticle(article: Article) {
        // An article without an articleId is ignored (see saveToBookmarks).
        saveToBookmarks(article.articleId)
    }

    fun saveToBookmarks(articleId: String?) {
        // A null id does nothing.
        if (articleId == null) return
        if (favoritesRepository.isFavorite(articleId)) {
            favoritesRepository.removeFavorite(articleId)
        } else {
            // Only a newly added article becomes selectedArticleId. A removal leaves the previous
            // value.
            selectedArticleId = articleId
            favoritesRepository.addFavorite(articleId)
        }
    }

    /** Keeps the article to save once the user has signed in. */
    fun storePendingArticle(article: Article) {
        // Only the id is kept. No save starts here.
        pendingArticleId = article.articleId
    }

    /** Reads the saved articles again; favoritesLiveData then posts them. */
    fun reloadArticles() {
        favoritesRepository.reloadFavorites()
    }

    companion object {
        /**
         * This builds the default query passed as loaderFactory.
         */
        fun createLoaderFactory(context: Context, professionalId: String?) =
                LoaderFactory(context, professionalId)
    }
}
