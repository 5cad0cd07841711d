/*
 * Backs a DIY project detail screen by wrapping three helper objects built from the app context:
 * their error LiveData feed `errors`, and their status LiveData are exposed as `diyLiveData`,
 * `likeState`, `commentState` and `favoriteState`. Like, comment, save and favorite run at once
 * when `SessionManager` reports `isSignedIn`. Otherwise each stores a pending flag (plus the
 * review id or comment text) and posts true to `loadingState`. `onResume` replays pending actions
 * through the same public methods, so sign-in is checked again. `toggleTranslation` swaps
 * `detailRepository.status` between translated and original content and flips `translateLabel`.
 */
package app.viewmodel2

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.browse.ActionOnData
import app.browse.ActionType
import app.util.HelperFunctions
import app.viewmodel.FollowViewModel2
import app.viewmodel.ProfessionalViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SessionManager
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.DiyProject
import com.online.homify.model.NetworkState
import com.online.homify.service.UploadCommentForDiyProjectService
import java.util.Date
import org.jsoup.Jsoup
import app.base.BaseViewModel

/**
 * Takes either an id or an already loaded project; when both are given, the project's id wins,
 * e.g. `diyId` 5 with a project of id 7 resolves to 7.
 */
class DetailViewModel2(diyId: Int?, diyProject: DiyProject?) : BaseViewModel<Any>() {
    /**
     * `detailRepository.status` backs `diyLiveData`, and its `previous` and `current` values are
     * what `toggleTranslation` switches between.
     */
    private val detailRepository = ProfessionalViewModel(HomifyApp.appContext())
    private val likeRepository = FollowViewModel2(HomifyApp.appContext())
    private val diyRepository = ReviewViewModel(HomifyApp.appContext())
    private val connectivity = SessionManager(HomifyApp.appContext())

    /**
     * Holds a string resource id: `R.string.translate` while the original is shown,
     * `R.string.show_original` while the translation is shown.
     */
    val translateLabel: MutableLiveData<Int> = MutableLiveData()
    // Set to true once the translated content is requested
    val translatedState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Shared by `likeDiy` and `favoriteDiy`, so a later call of either overwrites the id the other
     * will replay from `onResume`.
     */
    var pendingValue: Int? = null
        private set
    /**
     * Each pending flag is cleared by its flush method before the action is replayed.
     */
    private var pendingSave: Boolean = false
    private var pendingComment: Boolean = false
    private var pendingLike: Boolean = false
    private var pendingFavorite: Boolean = false
    private var pendingCommentText: String? = null
    var pendingAction: ActionOnData<Int>? = null
        private set
    /**
     * Rebuilt on every `hasImages` call; each pair holds an img src and a null second value.
     */
    private var imageUrls: ArrayList<Pair<String, String?>>? = null
    val diyId: Int?

    init {
        errors.addSource(detailRepository.errorLiveData) { t -> errors.value = t }
        errors.addSource(likeRepository.errorLiveData) { t -> errors.value = t }
        errors.addSource(diyRepository.errorLiveData) { t -> errors.value = t }

        // Use the passed DiyProject right away
        var id = diyId
        // A passed project is posted to `status` right away, so the screen can show it before
        // anything else arrives.
        if (diyProject != null) {
            // Populate the UI immediately
            detailRepository.status.postValue(diyProject)
            // and take its id
            id = diyProject.id
        }
        this.diyId = id

        if (id != null) {
            // Skipped when neither an id nor a project was given.
            detailRepository.deleteItem(id)
        }

        translateLabel.value = R.string.translate
    }

    /**
     * Like state handling
     *
     */
    val likeState: MutableLiveData<NetworkState>
        get() = likeRepository.status

    /**
     * When signed in, `diyId` must be non-null or the `!!` throws.
     */
    fun likeDiy(reviewId: Int) {
        pendingValue = reviewId
        if (connectivity.isSignedIn) {
            diyRepository.likeReview(diyId!!, reviewId)
        } else {
            pendingLike = true
            loadingState.postValue(true)
        }
    }

    private fun flushPendingLike() {
        if (pendingLike) {
            // The flag is cleared before `likeDiy` runs, so a user who is still signed out simply
            // queues the like again instead of looping.
            pendingLike = false

            // Safely unwrap pendingValue
            pendingValue?.let { reviewId ->
                // now Kotlin knows reviewId is non-null
                likeDiy(reviewId)
            }
        }
    }

    /**
     * Comment state handling
     *
     */
    val commentState: MutableLiveData<NetworkState>
        get() = diyRepository.voteStatus

    /**
     * Returns an Intent only for a comment with img tags, which the caller has to start as a
     * service. A plain comment is submitted directly and gives null. Example: "<p>hi<img
     * src='a.png'></p>" yields an intent with [("a.png", null)], while "hi" calls `submitReview`
     * and returns null.
     */
    fun uploadComment(context: Context, comment: String?): Intent? {
        // Null or blank text is dropped without being queued.
        if (comment.isNullOrBlank()) return null
        return if (connectivity.isSignedIn) {
            if (diyId == null) {
                null
            } else if (hasImages(comment)) {
                UploadCommentForDiyProjectService.createIntent(
                    context,
                    diyId,
                    imageUrls!!,
                    comment
                )
            } else {
                diyRepository.submitReview(diyId, comment)
                null
            }
        } else {
            // The text is kept for `flushPendingComment`, which starts the service itself if the
            // replay returns an Intent.
            pendingCommentText = comment
            pendingComment = true
            loadingState.postValue(true)
            null
        }
    }

    private fun flushPendingComment(context: Context) {
        if (pendingComment) {
            pendingComment = false
            uploadComment(context, pendingCommentText)?.let { context.startService(it) }
        }
    }

    /**
     * Save State handling
     *
     */
    private fun flushPendingSave() {
        if (pendingSave) {
            pendingSave = false
            toggleSave()
        }
    }

    /**
     * `toggleSave` does nothing while signed in if no project has loaded yet. A null `likedByUser`
     * counts as not liked, so it follows.
     */
    fun toggleSave() {
        // track the open event
        diyId?.let { AnalyticsFacade.trackDiyProjectOpen(it.toString()) }

        // The analytics call above fires even when the save is only queued.
        if (connectivity.isSignedIn) {
            diyLiveData.value?.let { diy ->
                if (diy.likedByUser != true) {
                    likeRepository.follow(diy.id)
                } else {
                    likeRepository.unfollow(diy.id)
                }
            }
        } else {
            pendingSave = true
            loadingState.postValue(true)
        }
    }

    /**
     * Favorite state handling
     *
     */
    val favoriteState: MutableLiveData<NetworkState>
        get() = diyRepository.status

    fun favoriteDiy(id: Int) {
        pendingValue = id
        if (connectivity.isSignedIn) {
            // `favoriteDiy` routes through `dislikeReview` with the project id and the given id,
            // and `diyId` must be non-null here.
            diyRepository.dislikeReview(diyId!!, id)
        } else {
            pendingFavorite = true
            loadingState.postValue(true)
        }
    }

    private fun flushPendingFavorite() {
        if (pendingFavorite) {
            pendingFavorite = false
            // Safely unwrap pendingValue
            pendingValue?.let { id ->
                favoriteDiy(id)
            }
        }
    }

    val diyLiveData: MutableLiveData<DiyProject>
        get() = detailRepository.status

    /**
     * Returns the formatted date of the loaded project, or an empty string.
     */
    fun getFormattedDate(): String {
        return if (diyLiveData.value?.createdAt != null) {
            // `createdAt` must match this exact pattern, including the colon before the
            // milliseconds.
            val time = HelperFunctions.parseDateToMillis(diyLiveData.value!!.createdAt!!, "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'")
            HelperFunctions.formatDate(Date(time), 1)!!
        } else {
            ""
        }
    }

    /**
     * `hasImages` has the side effect of replacing `imageUrls` with the src of every img element
     * found.
     */
    private fun hasImages(comment: String): Boolean {
        val doc = Jsoup.parse(comment)
        val images = doc.getElementsByTag("img")
        imageUrls = ArrayList(
            images.map { img ->
                Pair(img.attr("src"), null)
            }
        )
        return images.isNotEmpty()
    }

    fun toggleTranslation() {
        // switches between the translated and the original content
        if (translateLabel.value != null && translateLabel.value == R.string.translate) {
            // switching to the translation
            translateLabel.value = R.string.show_original
            translatedState.value = true
            // A stored `previous` value is shown again without a new request.
            if (detailRepository.previous != null) {
                // track the switch to show_original if needed
                diyId?.let { AnalyticsFacade.trackDiyFilter(it.toString()) }
                detailRepository.status.value = detailRepository.previous
                return
            }
            // otherwise request the translation
            diyId?.let { id ->
                detailRepository.loadProfessional(id)
                AnalyticsFacade.trackDiyFilter(id.toString())
            }
            return
        }

        // back to the original content
        detailRepository.status.value = detailRepository.current
        translateLabel.value = R.string.translate
        translatedState.value = false
    }

    /**
     * Replays queued actions in the order save, comment, like, favorite.
     */
    fun onResume(context: Context) {
        flushPendingSave()
        flushPendingComment(context)
        flushPendingLike()
        flushPendingFavorite()
    }

    /**
     * Creates a pending like action for the current DIY project if none is pending,
     * otherwise clears it.
     */
    fun requestLikeToggle() {
        detailRepository.syncFlags()
        // Alternates between a new `TOGGLE_DIY_LIKE` action and null; it stays null while `diyId`
        // is null.
        pendingAction = if (pendingAction == null && diyId != null) {
            ActionOnData(diyId, ActionType.TOGGLE_DIY_LIKE)
        } else {
            null
        }
        notifyChange()
    }

}
