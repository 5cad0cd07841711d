/*
 * Keeps an in-memory list of DiyMedia entries for a question being written and posts them with the
 * chosen category through the app.viewmodel AskQuestionViewModel, which does the posting and
 * exposes the result. Entries are added by addQuestion and addAttachment and removed by index. At
 * submit the list is split by isVideo() into two URL lists. Errors from that repository are
 * forwarded into the inherited errors source.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.browse.DiyLocalMedia
import media.DiyMedia
import com.online.homify.app.HomifyApp
import com.online.homify.model.DiyCategory
import com.online.homify.model.DiyQuestion

class AskQuestionViewModel : BaseViewModel<Any>() {

    private val repository: app.viewmodel.AskQuestionViewModel
    private val questions: ArrayList<DiyMedia>
    private var selectedProject: DiyCategory? = null

    init {
        repository = app.viewmodel.AskQuestionViewModel(HomifyApp.appContext())
        // Every error the repository emits is copied into errors, so observers of this view model
        // also see posting failures.
        errors.addSource(repository.getErrorLiveData()) { e -> errors.value = e }
        questions = ArrayList<DiyMedia>()
    }

    /**
     * Keeps entries whose isVideo() is false and maps each to its URL, with a null URL becoming an
     * empty string. It returns null rather than an empty list, so submit sends null when there are
     * none.
     */
    private fun getUnsolvedTitles(): List<String>? {
        val list: MutableList<DiyMedia> = ArrayList<DiyMedia>()
        for (question in questions) {
            if (!question.isVideo()) {
                list.add(question)
            }
        }
        val titles: MutableList<String> = ArrayList<String>()
        for (media in list) {
            titles.add(media.getMediaUrl() ?: "")
        }
        return if (titles.isEmpty()) null else titles
    }

    /**
     * Works like getUnsolvedTitles but keeps entries whose isVideo() is true. For example, "a"
     * (not video) and "b" (video) give ["b"].
     */
    private fun getSolvedTitles(): List<String>? {
        val list: MutableList<DiyMedia> = ArrayList<DiyMedia>()
        for (question in questions) {
            if (question.isVideo()) {
                list.add(question)
            }
        }
        val titles: MutableList<String> = ArrayList<String>()
        for (media in list) {
            titles.add(media.getMediaUrl() ?: "")
        }
        return if (titles.isEmpty()) null else titles
    }

    /**
     * Uses the same filter as getUnsolvedTitles, but an empty result stays an empty list and the
     * second value of each pair is always null.
     */
    fun getUnsolvedPairs(): List<Pair<String, String?>> {
        val list: MutableList<DiyMedia> = ArrayList<DiyMedia>()
        for (question in questions) {
            if (!question.isVideo()) {
                list.add(question)
            }
        }
        val pairs: MutableList<Pair<String, String?>> = ArrayList<Pair<String, String?>>()
        for (media in list) {
            pairs.add(Pair(media.getMediaUrl() ?: "", null))
        }
        return pairs
    }

    /**
     * Returns the backing list itself, so any change the caller makes is what submit sends.
     */
    fun getQuestions(): ArrayList<DiyMedia> {
        return questions
    }

    fun setProject(project: DiyCategory?) {
        selectedProject = project
    }

    /**
     * A null text adds nothing.
     */
    fun addQuestion(text: String?) {
        text?.let { questions.add(DiyLocalMedia(it, false)) }
    }

    fun addAttachment(url: String) {
        questions.add(DiyLocalMedia(url, true))
    }

    /**
     * Reads the list and the selected category at call time; with no category set, the id sent is
     * null.
     */
    fun submit(question: String, email: String?) {
        repository.postQuestion(question, selectedProject?.id, email, getUnsolvedTitles(), getSolvedTitles())
    }

    /**
     * Throws IndexOutOfBoundsException when i is outside 0 until the list size.
     */
    fun removeQuestion(i: Int) {
        questions.removeAt(i)
    }

    fun getProject(): DiyCategory? = selectedProject

    fun getResult(): LiveData<DiyQuestion> = repository.result

}
