/*
 * Abstract paged loader for DiyComment. The base class pages originalPath sorted by createdAt. A
 * second PagedResourceFactory pages translationPath and adds a target_lang parameter.
 * useTranslation decides which of the two refresh() reloads. Two MediatorLiveData merge the states
 * of both sources: originalResults takes the base loadingState and the second source's
 * networkState, and translationResults takes both refresh states. Whichever source emits last sets
 * the merged value.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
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
        Parameters(), ResultType().type, 0, true, usesSizeParams = true) {

    var useTranslation = false

    /**
     * Passing this lets TargetLanguageParams read the current language at query time instead of
     * capturing it once.
     */
    private val translationLoader by lazy {
        PagedResourceFactory<DiyComment>(translationPath,
            SharedPreferenceHelper.getInstance().getJwt(HomifyApp.appContext()), TargetLanguageParams(this),
            ResultType().type, 0, true, null, true)
    }

    /**
     * Initialised during construction, so the lazy factory above is built at once, from
     * translationPath. The meaning of 21 is given by PagedResourceFactory.create.
     */
    private val originalLoader = translationLoader.create(21)

    /**
     * Pages of the source created from translationPath.
     */
    val mergedResults = originalLoader.pagedList
    val originalResults = MediatorLiveData<NetworkState>()
    val translationResults = MediatorLiveData<NetworkState>()

    init {
        originalResults.addSource(loadingState) { originalResults.postValue(it) }
        originalResults.addSource(originalLoader.networkState) { originalResults.postValue(it) }
        translationResults.addSource(refreshState) { translationResults.postValue(it) }
        translationResults.addSource(originalLoader.refreshState) { translationResults.postValue(it) }
    }

    override fun refresh() {
        // With useTranslation set, only the translationPath source reloads and the base list keeps
        // its pages.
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

    /**
     * Subclassing TypeToken keeps the ContentPage<DiyComment> generic type at runtime; each new
     * instance yields the same Type.
     */
    private class ResultType : TypeToken<ContentPage<DiyComment>>()

    private class TargetLanguageParams(private val loader: TranslatableListLoader) :
            QueryParamsProvider {
        override fun getQueryParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params["sort"] = "createdAt"
            // Read from the factory on each query, so a changed language applies to the next
            // request.
            params["target_lang"] = loader.translationLoader.language
            return params
        }
    }
}
