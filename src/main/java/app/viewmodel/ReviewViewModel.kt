/*
 * Posts comments on a project and adds or removes a vote on a reply, each through one request
 * whose callback reports running, failed or success. Comment posting reports on status and voting
 * on voteStatus, so a vote in progress does not overwrite the state of a comment being sent.
 * Successful votes also mark the bookmarked-project state as changed in shared preferences, and
 * successful comments return the created comment as the payload.
 */
package app.viewmodel

import android.content.Context
import retrofit2.Call
import androidx.lifecycle.MutableLiveData
import app.base.ErrorHandler
import app.network.ApiResponse
import app.util.SharedPreferenceHelper
import com.online.homify.api.DiyApiService
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.model.DiyComment
import com.online.homify.model.DiyCommentAuthor
import com.online.homify.model.NetworkState

class ReviewViewModel(val context: Context) : ErrorHandler() {

    val status = MutableLiveData<NetworkState>()
    /**
     * Shared by likeReview and dislikeReview; overlapping votes overwrite each other and the last
     * callback wins.
     */
    val voteStatus = MutableLiveData<NetworkState>()

    fun submitReview(id: Int, text: String?) {

        status.value = NetworkState.running()

        // Read at call time, so a change of country applies to the next comment sent.
        val countryLocale = SharedPreferenceHelper.getInstance().getCountryCode(context)
        DiyApiService.postProjectComment(getAuthToken(context), id.toString(), text, countryLocale,
                object : RestCallback<DiyComment>() {

                    override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        postError(exception)
                        status.value = NetworkState.failed(exception)
                    }

                    override fun onSuccess2(call: Call<DiyComment>?, response: ApiResponse<DiyComment>?) {
                        // The payload is null when response is null.
                        status.value = NetworkState.successWithPayload(response?.body())
                    }
                })
    }

    fun likeReview(parentId: Int, commentId: Int) {

        voteStatus.value = NetworkState.running()

        // Both ids are sent as decimal strings, the parent id first.
        DiyApiService.fetchCommentReply(getAuthToken(context), parentId.toString(), commentId.toString(),
                object : RestCallback<DiyCommentAuthor>() {

                    override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        postError(exception)
                        voteStatus.value = NetworkState.failed(exception)
                    }

                    override fun onSuccess2(call: Call<DiyCommentAuthor>?, response: ApiResponse<DiyCommentAuthor>?) {

                        // The vote's response body is not read; success only sets the preference
                        // flag and the state.
                        SharedPreferenceHelper.getInstance().setBookmarkedDiyProjectChanged(context)

                        voteStatus.value = NetworkState.success()
                    }
                })
    }

    fun dislikeReview(parentId: Int, commentId: Int) {

        voteStatus.value = NetworkState.running()

        // Takes the same arguments as likeReview and sends them to the matching delete call.
        DiyApiService.deleteCommentReply(getAuthToken(context), parentId.toString(), commentId.toString(),
                object : RestCallback<DiyCommentAuthor>() {

                    override fun onError2(exception: HomifyException) {
                        super.onError2(exception)
                        postError(exception)
                        voteStatus.value = NetworkState.failed(exception)
                    }

                    override fun onSuccess2(call: Call<DiyCommentAuthor>?, response: ApiResponse<DiyCommentAuthor>?) {

                        SharedPreferenceHelper.getInstance().setBookmarkedDiyProjectChanged(context)

                        voteStatus.value = NetworkState.success()
                    }
                })
    }
}
