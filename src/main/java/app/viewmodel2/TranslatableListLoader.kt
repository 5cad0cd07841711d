package app.viewmodel2

import androidx.lifecycle.t_2
import app.data.QueryParamsProvider
import app.util.SharedPreferenceHelper
import app.viewmodel.PagedResourceFactory
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.ContentPage
import com.online.homify.model.DiyComment
import com.online.homify.model.NetworkState

abstract class TranslatableListLoader(originalPath: String, private val translationPath: String):
        AbstractPagedViewModel<DiyComment>(
        originalPath,
        SharedPreferenceHelper.getInstance().getJwt(HomifyApp.appContext()),
        Parameters(), ResultType().type, 0, true, preRequestBackgroundActivity = true) {

    var useTranslation = false

    /**
     * Lazy, because TargetLanguageParams reads translationLoader.language from this same instance
     * when it builds its query.
     */
    private val translationLoader by lazy {
        PagedResourceFactory<DiyComment>(translationPath,
            SharedPreferenceHelper.getInstance().getJwt(HomifyApp.appContext()), TargetLanguageParams(this),
            ResultType().type, 0, true, null, true)
    }

    /**
     * The translation source is created here, which forces the lazy loader during construction; 21
     * is passed through as given.
     */
    private val originalLoader = translationLoader.create(21)

    val mergedResults = originalLoader.pagedList
    val originalResults = t_2<NetworkState>()
    val translationResults = t_2<NetworkState>()

    /**
     * Each combined state mirrors two sources, and the value posted last wins.
     */
    init {
        originalResults.q(loadingState) { originalResults.p(it) }
        originalResults.q(originalLoader.networkState) { originalResults.p(it) }
        translationResults.q(errorState) { translationResults.p(it) }
        translationResults.q(originalLoader.refreshState) { translationResults.p(it) }
    }

    /**
     * With translation on, only the translated source reloads, and the original list keeps its
     * pages.
     */
    override fun refresh() {
        if (useTranslation) {
            originalLoader.refresh()
        } else super.refresh()
    }

    private class Parameters : QueryParamsProvider {
        override fun getQueryParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params["sort"] = "createdAt"
            return params
        }
    }

    private class ResultType : TypeToken<ContentPage<DiyComment>>()

    private class TargetLanguageParams(private val loader: TranslatableListLoader) :
            QueryParamsProvider {
        override fun getQueryParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params["sort"] = "createdAt"
            params["target_lang"] = loader.translationLoader.language
            return params
        }
    }
}
