/*
 * Sends one of two id-based requests for a DIY project and reports the outcome through a single
 * status LiveData. Both paths set status to running first, then to failed or success from the
 * callback, and neither reads the response body. On success both mark the bookmarked-project state
 * as changed in shared preferences; the first also records an analytics event and attaches the id
 * to its success.
 */
package app.viewmodel

import android.content.Context
import retrofit2.Call
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.ErrorHandler
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import com.online.homify.api.DiyApiService
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.DiyCommentAuthor
import com.online.homify.model.NetworkState

class FollowViewModel2(val context: Context) : ErrorHandler() {

    /**
     * Shared by follow and unfollow, so overlapping calls overwrite each other's state and the
     * last callback to arrive wins.
     */
    val status = MutableLiveData<NetworkState>()

    fun follow(id: Int) {

        status.value = NetworkState.running()

        // The int id is sent as its decimal string, so 42 becomes "42"; the same string is used
        // for the analytics events.
        DiyApiService.fetchProjectSummary(getAuthToken(context), id.toString(),
                object : RestCallback<DiyCommentAuthor>() {

                    override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        AnalyticsFacade.trackDiyProjectShare(id.toString())
                        postError(exception)
                        status.value = NetworkState.failed(exception)
                    }

                    override fun onSuccess2(call: Call<DiyCommentAuthor>?, response: ApiResponse<DiyCommentAuthor>?) {

                        SharedPreferenceHelper.getInstance().setBookmarkedDiyProjectChanged(context)
                        AnalyticsFacade.trackDiyProjectLike(id.toString())

                        // the saved project's id, for the list it was saved from
                        status.value = NetworkState.successWithPayload(id)
                    }
                })
    }


    fun unfollow(id: Int) {

        status.value = NetworkState.running()

        DiyApiService.fetchProjectAuthor(getAuthToken(context), id.toString(),
                object : RestCallback<DiyCommentAuthor>() {

                    override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        postError(exception)
                        status.value = NetworkState.failed(exception)
                    }

                    override fun onSuccess2(call: Call<DiyCommentAuthor>?, response: ApiResponse<DiyCommentAuthor>?) {

                        // Unlike follow, this path tracks no analytics event and its success
                        // carries no payload.
                        SharedPreferenceHelper.getInstance().setBookmarkedDiyProjectChanged(context)

                        status.value = NetworkState.success()
                    }
                })
    }
}
