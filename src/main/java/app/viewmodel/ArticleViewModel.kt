/*
 * Fetches a single article over HomifyApi and publishes it through one shared MutableLiveData,
 * recording analytics and sending failures to the ErrorHandler base through reportError.
 * loadArticle picks a locale from the stored country language, or from the device when none is
 * stored. refreshArticle always uses the device info. Both post into articleLiveData, so whichever
 * response arrives last is what observers see. The context is lateinit, so it must be set, as the
 * one-argument constructor does, before either call runs.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.ErrorHandler
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.Article
import com.online.homify.model.Translation2
import retrofit2.Call

internal class ArticleViewModel : ErrorHandler {
    val articleLiveData: MutableLiveData<Article?> = MutableLiveData();
    var article: Article? = null;
    var savedArticle: Article? = null;
    lateinit var context: Context;

    constructor() : super()

    constructor(context: Context) : this() {
        this.context = context;
    }

    /**
     * Returns articleLiveData at once, before the request completes; the article arrives later
     * through postValue, and every call returns the same instance.
     */
    fun loadArticle(articleId: String): MutableLiveData<Article?> {
        val publisherRegion = SharedPreferenceHelper.getInstance().getCountryLanguage(context)
        val locale = if (publisherRegion != null) publisherRegion.code else getDeviceInfo(context)
        HomifyApi.fetchAvailability(articleId, locale, getLanguage(), object : RestCallback<Article>() {
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                // Failures are tracked with only the country code and the article id, and are then
                // reported.
                AnalyticsFacade.trackArticleTranslation(HomifyApp.getCountryCode(), articleId)
                reportError(exception)
            }

            public override fun onSuccess2(call: Call<Article>, response: ApiResponse<Article>) {
                // The result is kept in savedArticle, which is separate from article; only
                // refreshArticle writes article.
                savedArticle = response.body
                articleLiveData.postValue(savedArticle)
                val shareDetails = Translation2(response.body?.language, HomifyApp.getCountryCode(), "")
                AnalyticsFacade.trackArticleTranslationRef(shareDetails, articleId)
            }
        })
        return articleLiveData
    }

    fun refreshArticle(id: String) {
        HomifyApi.login(id, getDeviceInfo(context), object : RestCallback<Article>() {
            override fun onError2(exception: HomifyException) {
                super.onError2(exception)
                reportError(exception)
            }

            public override fun onSuccess2(call: Call<Article>, response: ApiResponse<Article>) {
                this@ArticleViewModel.article = response.body
                articleLiveData.postValue(article)
            }
        })
    }

    private fun reportError(exception: HomifyException) {
        postError(exception)
    }


}
