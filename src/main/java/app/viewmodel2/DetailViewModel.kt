/*
 * Backs an article detail screen. The article comes from ArticleViewModel, the favorite state from
 * FavoriteArticlesViewModel and the sign-in check from SessionManager, and the errors of the first
 * two are merged into errors. Construction picks the id, refreshes the article and loads its
 * favorite state. toggleLike adds or removes a favorite, or, when the user is signed out, sets
 * pendingRefresh so that onResume repeats the toggle. toggleTranslation switches the shown article
 * between the translated and original copies and keeps the button label and translated flag in
 * step.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.AnalyticsFacade
import app.base.BaseViewModel
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import app.viewmodel.ArticleViewModel
import app.viewmodel.FavoriteArticlesViewModel
import app.viewmodel.SessionManager
import com.online.homify.R
import com.online.homify.model.Article
import com.online.homify.model.NetworkState
import java.text.DateFormat
import java.util.Date

class DetailViewModel(id : String?,
                      article : Article?,
                      context : Context) : BaseViewModel<Any>() {

    private val context: Context
    private val detailRepository: ArticleViewModel
    private val summaryRepository: FavoriteArticlesViewModel
    private val sessionRepository: SessionManager

    /**
     * Holds the id of the passed article when one is given, otherwise the id argument. When it is
     * null, no refresh, favorite call or tracking happens.
     */
    val itemId : String?

    private val liked = MutableLiveData<Boolean>()
    private val buttonLabel = MutableLiveData<Int>()
    private val showingTranslation = MutableLiveData<Boolean>()
    private val refreshing = MutableLiveData<Boolean>()

    private var pendingRefresh: Boolean = false


    init {
        this.context = context

        detailRepository = ArticleViewModel(context)
        summaryRepository = FavoriteArticlesViewModel(context)
        sessionRepository = SessionManager(context)

        errors.addSource(detailRepository.errorLiveData) { item -> errors.value = item }
        errors.addSource(summaryRepository.errorLiveData) { item -> errors.value = item }

        // A passed article is shown at once through articleLiveData. Only when there is none is
        // the analytics country code set from the stored country, or an empty string if none is
        // stored.
        itemId = if(article != null) {
            detailRepository.articleLiveData.value = article
            article.articleId
        }
        else {
            AnalyticsFacade.setCountryCode(SharedPreferenceHelper.getInstance().getCountry(context) ?: "")
            id
        }

        if(itemId != null){
            detailRepository.refreshArticle(itemId)
            loadStatus()
        }

        // toggleTranslation reads this label to decide which way to switch, so it starts as the
        // translate label.
        buttonLabel.postValue(R.string.translate)
    }

     /**
      * Parses the published date with the fixed pattern and formats it as a long date. Returns an
      * empty string when there is no article or no date.
      */
     fun getFormattedDate(): String {
        return if (detail.value?.getPublishedAt() != null) {
            HelperFunctions.formatDate(Date(HelperFunctions
                    .parseDateToMillis(detail.value!!.getPublishedAt()!!, "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'")),
                    DateFormat.LONG)!!
        } else ""
    }

    /**
     * With liked null or false, the article is added to favorites; otherwise it is removed. liked
     * itself is not changed here, only by loadStatus.
     */
    fun toggleLike() {
        itemId?.let { AnalyticsFacade.trackArticleView(it) }
        if (sessionRepository.isSignedIn) {
            if(itemId != null) {
                if (liked.value != true) summaryRepository.addFavorite(itemId)
                else summaryRepository.removeFavorite(itemId)
            }
        }
        else {
            // retried from onResume once the user is back
            pendingRefresh = true
            refreshing.value = true
        }
    }

    /**
     * While the label is translate, shows the translated copy: the saved one if present, else one
     * loaded by id. Otherwise it shows the original and resets the label and flag.
     */
    fun toggleTranslation(){
        if(buttonLabel.value != null && buttonLabel.value == R.string.translate ) {
            buttonLabel.postValue(R.string.show_original)
            showingTranslation.postValue(true)
            if (detailRepository.savedArticle != null){
                itemId?.let {  AnalyticsFacade.trackArticleTranslate(it) }
                detailRepository.articleLiveData.postValue(detailRepository.savedArticle)
            } else {
               itemId?.let {   detailRepository.loadArticle(it)
                               AnalyticsFacade.trackArticleTranslate(it) }
            }
        } else {
           detailRepository.articleLiveData.postValue(detailRepository.article)
           buttonLabel.postValue(R.string.translate)
           showingTranslation.postValue(false)
        }
    }

    /**
     * Posts the repository's isFavorite answer for the current id.
     */
    fun loadStatus() {
        itemId?.let { liked.postValue(summaryRepository.isFavorite(it)) }
    }

    fun onResume() {
        if(pendingRefresh) {
            pendingRefresh = false
            toggleLike()
        }
    }

    /**
     * Each read returns the repository's favorite status LiveData.
     */
    val summary: MutableLiveData<NetworkState>
        get() = summaryRepository.getFavoriteStatusLiveData()

    val translated: MutableLiveData<Boolean>
        get() = showingTranslation

    val refreshingFlag: MutableLiveData<Boolean>
        get() = refreshing

    val buttonLabelState: MutableLiveData<Int>
        get() = buttonLabel

    val likedState: MutableLiveData<Boolean>
        get() = liked

    val detail : MutableLiveData<Article?>
        get() = detailRepository.articleLiveData

    /** The comments come with the article, so they count as loading until an article is shown. */
    val commentsLoading: LiveData<Boolean> = detail.map { it == null }

    /** Number of comments of the shown article; 0 when it has none. */
    val commentCount: LiveData<Int> = detail.map { it?.comments?.size ?: 0 }

    /** Set to true when the comment count is tapped; the screen brings the comments into view. */
    val commentsRequested = MutableLiveData<Boolean>()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun onCommentsClick() {
        commentsRequested.value = true
    }

}
