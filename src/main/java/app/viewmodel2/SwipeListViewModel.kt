/*
 * Pages the ideabooks of the user behind the stored JWT from "users/my-ideabooks/listing" through
 * `AbstractPagedViewModel`, starting at page 0. Each request carries country and language query
 * params. Ideabooks are deleted through an `IdeabookViewModel` whose errors join `errors`, and the
 * list is refreshed once deletion is reported.
 */
package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.callback.DeleteCallback
import app.util.SharedPreferenceHelper
import app.viewmodel.IdeabookViewModel
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.IdeaBook
import com.online.homify.model.PagedResult
import java.util.HashMap

open class SwipeListViewModel(context: Context) : AbstractPagedViewModel<IdeaBook>(
    path = "users/my-ideabooks/listing",
    accessToken = SharedPreferenceHelper.getInstance().getJwt(context),
    queryParamsProvider = object : QueryParamsProvider {
        /**
         * Params are rebuilt on each call, so a changed stored country is picked up; a missing
         * country or code is sent as an empty string.
         */
        override fun getQueryParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params["country"] = SharedPreferenceHelper.getInstance().getCountry(context) ?: ""
            params["language"] = HomifyApp.getCountryCode() ?: ""
            return params
        }
    },
    type = object : TypeToken<PagedResult<IdeaBook>>() {}.getType(),
    initialPage = 0,
    paginated = true
) {

    val ideabookViewModel = IdeabookViewModel(context)
    var fragmentLocation = 31

    init {
        errors.addSource(ideabookViewModel.errorLiveData, errors::setValue)
    }

    /**
     * Passes the id to the repository and refreshes the list once it reports back.
     */
    fun deleteIdeabook(ideabookId: Int) {
        // The list refreshes only when `onDeleted` is called; the reported id is not used.
        ideabookViewModel.deleteIdeabookWithCallback(ideabookId, object : DeleteCallback {
            override fun onDeleted(id: Int) {
                refresh()
            }
        })
    }
}
