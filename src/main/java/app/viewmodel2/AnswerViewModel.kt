/*
 * Backs a screen for one DiyQuestion item. It seeds or fetches the item through answerRepository,
 * and answerState exposes answerRepository.result, so fetches and toggles both surface through
 * that one LiveData. Date and description are formatted for display, and toggleTranslation
 * switches between the current result and a held previous one. Text to upload goes one of three
 * ways: an intent for UploadAnswerForDiyQuestionService when it contains img tags, a direct
 * submitRating call otherwise, or, when signed out, a stored pending answer that retryPending
 * replays later.
 */
package app.viewmodel2

import android.content.Context
import android.content.Intent
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.BaseViewModel
import app.util.HelperFunctions
import app.viewmodel.AskQuestionViewModel
import app.viewmodel.RatingViewModel
import app.viewmodel.SessionManager
import app.widget.toSpanned
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.DiyQuestion
import com.online.homify.model.NetworkState
import com.online.homify.service.UploadAnswerForDiyQuestionService
import java.text.DateFormat
import java.util.Date
import org.jsoup.Jsoup

class AnswerViewModel(answerId: Int?, answer: DiyQuestion?): BaseViewModel<Any>() {

    private val answerRepository = AskQuestionViewModel(HomifyApp.appContext())
    private val translationRepository = RatingViewModel(HomifyApp.appContext())
    private val sessionStore = SessionManager(HomifyApp.appContext())

    private val showingTranslation = MutableLiveData<Boolean>()
    private val titleRes = MutableLiveData<Int>()
    private var pendingAnswer: String? = null
    private var pendingUpload = false
    private var imageUrls: ArrayList<Pair<String, String?>>? = null
    val uploadRequested = MutableLiveData<Boolean>()
    val answerId: Int?

    init {
        // Errors from both repositories are forwarded into this model's errors, so observers watch
        // a single stream.
        errors.addSource(answerRepository.errorLiveData) { errors.value = it}
        errors.addSource(translationRepository.errorLiveData) { errors.value = it}
        // A non-null answer wins over answerId: it is posted as the current result and its id is
        // used. Either way, a non-null id triggers fetchDetails.
        this.answerId = if (answer != null) {
            answerRepository.result.postValue(answer)
            answer.id
        } else {
            answerId
        }

        if (this.answerId != null) {
            answerRepository.fetchDetails(this.answerId)
        }
        // toggleTranslation decides its direction from this title, so seeding it with translate
        // makes the first toggle show the alternate content.
        titleRes.value = R.string.translate
    }

    /**
     * Parses the text as HTML and replaces imageUrls with one (src, null) pair per img tag. For
     * example, two img tags give two pairs and true, and plain text gives an empty list and false.
     */
    private fun extractImages(text: String): Boolean {
        val doc = Jsoup.parse(text)
        val elements = doc.getElementsByTag("img")
        imageUrls = ArrayList(elements.mapTo(mutableListOf()) { Pair(it.attr("src"), null) })
        return elements.size > 0
    }

    val answerState: MutableLiveData<DiyQuestion>
        get() = answerRepository.result

    /**
     * Returns an empty string when there is no item or no createdAt. Otherwise the timestamp is
     * parsed to millis with the fixed pattern and formatted in the long date style.
     */
    fun getDate(): String {
        var str = ""
        answerState.value?.createdAt?.let {
            str = HelperFunctions.formatDate(
                Date(HelperFunctions.parseDateToMillis(it, "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'")),
                DateFormat.LONG
            )!!
        }
        return str
    }

    fun getFormattedText(): Spanned? {
        var spanned: Spanned? = null
        answerState.value?.description?.let {
            spanned = it.toSpanned()
        }
        return spanned
    }

    /**
     * Blank text or a null answerId gives null with no side effect. Signed-out users also get
     * null, but the text is kept and uploadRequested is posted true. Signed-in text without images
     * is submitted directly and gives null, so only text with images yields an intent.
     */
    fun buildUploadIntent(context: Context, answer: String?): Intent? {
        return if (answer != null
            && answer.isNotBlank()) {
            if (sessionStore.isSignedIn()) {
                if (answerId != null) {
                    // extractImages must run first, because it fills the imageUrls that the intent
                    // carries.
                    if (extractImages(answer.toString())) {
                        UploadAnswerForDiyQuestionService.createIntent(
                            context, answerId, imageUrls!!, answer.toString()
                        )
                    } else {
                        translationRepository.submitRating(
                            answerId,
                            answer.toString())
                        null
                    }
                } else {
                    null
                }
            } else {
                pendingAnswer = answer.toString()
                pendingUpload = true
                uploadRequested.postValue(true)
                null
            }
        } else {
            null
        }
    }

    fun getShowTranslation(): MutableLiveData<Boolean> = showingTranslation

    fun getTitle(): MutableLiveData<Int> = titleRes

    fun getTranslation(): MutableLiveData<NetworkState> = translationRepository.status

    /**
     * While the title reads translate, it flips to show_original and shows the alternate content,
     * fetching by answerId when previousResult is null or reusing previousResult otherwise. Any
     * other title restores currentResult. A null answerId skips both the fetch and the tracking
     * call.
     */
    fun toggleTranslation() {
        when (titleRes.value) {
            R.string.translate -> {
                titleRes.value = R.string.show_original
                showingTranslation.value = true
                when (answerRepository.previousResult) {
                    null -> {
                        answerId?.let {
                            answerRepository.fetchQuestion(it)
                            AnalyticsFacade.trackDiyQuestionOpen(it.toString())
                        }
                    }
                    else -> {
                        answerId?.let { AnalyticsFacade.trackDiyQuestionOpen(it.toString()) }
                        answerState.value = answerRepository.previousResult
                    }
                }
            }
            else           -> {
                answerState.value = answerRepository.currentResult
                titleRes.value = R.string.translate
                showingTranslation.value = false
            }
        }
    }

    fun retryPending(context: Context) {
        // The flag is cleared before resending, so a second call does nothing. If the user is
        // still signed out, buildUploadIntent sets it again.
        if (pendingUpload) {
            pendingUpload = false
            // An answer with images is uploaded by the service its intent starts.
            buildUploadIntent(context, pendingAnswer)?.let { context.startService(it) }
        }
    }
}
