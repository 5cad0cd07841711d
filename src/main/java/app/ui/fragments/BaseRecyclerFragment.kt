/*
 * Provides an abstract article-list fragment whose ArticlesAdapter sends item clicks into
 * onArticleAction, which opens an article or saves it through the shared ListViewModel2. When a
 * signed-out user tries to save, the article is parked in the view model and a sign-in flow is
 * launched; a successful result reloads articles. Each emission of the favorites LiveData pushes
 * bookmarked ids into the adapter, refreshes the list and saves any parked article. onResume
 * re-syncs bookmarks from shared preferences only when a changed flag is set, and reportError
 * filters errors before choosing between a no-internet screen, the base handler and a no-data
 * layout.
 */
package app.ui.fragments

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ArticlesAdapter
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import app.browse.ItemDiffCallbacks
import app.contracts.NotLoggedInContract
import app.error.ErrorHandler
import interfaces.ArticleActionListener
import interfaces.OnArticleSavedSuccessfully
import app.util.HelperFunctions
import app.util.Logger
import app.util.SharedPreferenceHelper
import app.viewmodel2.ListViewModel2
import app.decoration.GridSpacingItemDecoration
import app.decoration.SpacingItemDecoration
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.model.Article
import com.online.homify.views.activities.ArticleActivity
import com.online.homify.views.activities.SavedArticlesActivity

abstract class BaseRecyclerFragment<DataBinding : ViewDataBinding> :
    BaseDataFragment<Article, DataBinding, ListViewModel2, ArticlesAdapter>() {
    /**
     * Built lazily on first access, so subclass overrides of showFavorites and showSavedOnly are
     * already in effect, and the favorite ids are read from shared preferences at that moment. The
     * click lambda routes to onArticleAction, and the trailing callback calls refreshItems.
     */
    override val adapter: ArticlesAdapter by lazy {
        ArticlesAdapter(
            ItemDiffCallbacks.getMagazineCallback(),
            showFavorites,
            showSavedOnly,
            SharedPreferenceHelper.getInstance()
                .getFavoriteArticles(context),
            { clickPosition: Int, actionType: ActionType -> onArticleAction(clickPosition, actionType) }
        ) { refreshItems() }
    }
    var savedListener: OnArticleSavedSuccessfully? = null
        private set
    var actionListener: ArticleActionListener? = null
        private set
    protected open val showFavorites = false
    protected open val showSavedOnly = false
    /**
     * Registered in onAttach, before super.onAttach, so registration happens before the fragment
     * is created. It stays null until then, so an earlier save attempt launches nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Boolean?>? = null

    private fun openArticle(article: Article?) {
        HomifyApp.setCurrentAccount(article)
        // requireContext throws when the fragment is detached, so the activity is started only
        // while a context exists.
        if (context != null) {
            startActivity(ArticleActivity.createArticleIntent(requireContext(), article))
        }
    }

    /**
     * The grid layout gets two columns with side and in-between spacing from dimension resources.
     * The linear layout gets a single side margin.
     */
    fun createItemDecoration(): RecyclerView.ItemDecoration {
        return if (viewModel.isGridLayout) {
            GridSpacingItemDecoration(
                2, R.dimen.margin_left_right, R.dimen.margin_in_between, R.dimen.margin_in_between
            )
        } else {
            SpacingItemDecoration(context, R.dimen.standard_left_right_margin)
        }
    }

    protected open fun onArticleAction(clickPosition: Int, actionType: ActionType) {
        // Rejects stale or invalid positions, such as -1 from a detached view holder or an index
        // past the end after the list shrank. getItem can still return null, which the next line
        // also treats as a no-op.
        if (clickPosition <= -1 || clickPosition >= adapter.itemCount) return
        val model = adapter.getItem(clickPosition) ?: return
        when (actionType) {
            ActionType.DETAILS -> openArticle(model)
            ActionType.SAVE_CLICK -> {
                if (model.articleId != null) {
                    AnalyticsFacade.trackArticleView(model.articleId!!)
                }
                if (HelperFunctions.isUserSignedIn(context)) {
                    viewModel.saveArticle(model)
                } else {
                    // Remember the article and ask the user to sign in first
                    viewModel.storePendingArticle(model)
                    // The sign-in result is handled by the callback registered in onAttach, where
                    // true triggers reloadArticles.
                    resultLauncher?.launch(false)
                }
            }

            else -> {}
        }
    }

    fun refreshItems() {
        resetErrorView()
        viewModel.refresh()
    }

    override fun initViews() {
        super.initViews()
        // The observer is tied to the view lifecycle, so it stops with the view. Each emission
        // replaces the adapter's bookmarked ids before the list is refreshed.
        viewModel.favoritesLiveData.observe(
            viewLifecycleOwner
        ) { articles: ArrayList<String>? ->
            adapter.setBookmarkedIds(articles!!)
            refreshItems()
            // A pending id means a save was attempted while signed out. It is cleared inside
            // also(), before show(), so a later emission does not save the same article again.
            if (viewModel.pendingArticleId != null) {
                viewModel.saveToBookmarks(viewModel.pendingArticleId)
                Logger.make(
                    binding.root,
                    R.string.saved_article_to_bookmark,
                    R.string.action_show
                ) {
                    // The Show action tracks and opens the saved-articles screen for
                    // selectedArticleId, which may be null, in which case tracking is skipped.
                    if (viewModel.selectedArticleId != null) {
                        AnalyticsFacade.trackArticleRead(viewModel.selectedArticleId!!)
                    }
                    if (context != null) {
                        startActivity(
                            SavedArticlesActivity.createIntentWithArticleId(
                                requireContext(), viewModel.selectedArticleId
                            )
                        )
                    }
                }
                    .also { viewModel.pendingArticleId = null }.show()
            }
        }
    }

    override fun reportError(errorHandler: ErrorHandler?, exception: HomifyException?) {
        // Failures of the bookmarked-id request are dropped silently, as are calls that lack a
        // handler or an exception.
        if (errorHandler == null || exception == null || exception.url.contains("users/article-ids"))
            return
        val httpCode = exception.httpCode
        // An httpCode of 0 means no server response, so errorCode is not read. For example,
        // httpCode 0 gives serverCode 0 and the no-internet view, while httpCode 500 with
        // errorCode 42 goes to the base handler.
        val serverCode = if (httpCode != 0) exception.errorBody.errorCode else 0
        // Without a server code the request is treated as a connection problem
        if (serverCode == 0) {
            controller.showNoInternet()
        } else {
            super.reportError(errorHandler, exception)
        }
        // This check runs after either branch, so a listing or ideabook-article failure also swaps
        // the content for the no-data layout.
        if (exception.url.contains("article/listing") || exception.url
                .contains("users/ideabook-article")
        ) {
            showErrorLayout(R.layout.layout_no_data)
        }
    }

    override fun onAttach(context: Context) {
        resultLauncher =
            registerForActivityResult<Boolean?, Boolean?>(
                NotLoggedInContract()
            ) { result: Boolean? ->
                if (result!!) viewModel.reloadArticles()
            }
        super.onAttach(context)
        // A parent fragment takes precedence over the host activity as save listener
        if (parentFragment is OnArticleSavedSuccessfully) {
            savedListener = parentFragment as OnArticleSavedSuccessfully
        } else if (context is OnArticleSavedSuccessfully) {
            savedListener = context
        }
        // The action listener is taken only from the host activity, independent of where
        // savedListener came from.
        if (context is ArticleActionListener) {
            actionListener = context
        }
    }

    override fun onResume() {
        super.onResume()
        val helperInstance = SharedPreferenceHelper.getInstance()
        // The flag is cleared after the adapter is updated, so later resumes skip the reload until
        // preferences mark the saved set as changed again.
        if (helperInstance.isSavedArticlesChanged(context)) {
            val savedArticles = helperInstance.getFavoriteArticles(context)
            adapter.setBookmarkedIds(savedArticles)
            helperInstance.clearSavedArticlesChanged(context)
        }
    }
}
