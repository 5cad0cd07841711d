package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.data.ResponseParser
import app.util.SharedPreferenceHelper
import com.google.gson.reflect.TypeToken
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer
import java.lang.reflect.Type

/**
 * Pages free consultation questions and keeps the user's answers keyed by question id. A null
 * answers map starts an empty one.
 */
abstract class AbstractQuestionViewModel(
    context: Context,
    apiPath: String,
    mappable: QueryParamsProvider,
    answers: HashMap<Int, FreeConsultationUserAnswer>?,
    val isRequired: Boolean,
    fetcher: ResponseParser<FreeConsultationQuestion>? = null,
    type: Type? = null
) : AbstractPagedViewModel<FreeConsultationQuestion>(
        apiPath,
        SharedPreferenceHelper.getInstance().getJwt(context),
        mappable,
        (type ?: object : TypeToken<List<FreeConsultationQuestion>>() {}.type)!!,
        0,
        parser = fetcher
) {
    val answersById = answers ?: HashMap()

    var currentQuestion: FreeConsultationQuestion? = null

    var isSelectionEnabled: Boolean = false

    fun addAnswerText(text: String?) {
        if (text != null) {
            // Text is added only when the current question already has a stored answer; otherwise
            // it is dropped.
            currentQuestion?.let { question ->
                answersById[question.id]?.userAnswers
                        ?.add(text)
            }
        }
    }

    /**
     * Check if all mandatory questions are answered.
     * @return True if all mandatory questions are answered.
     */
    fun isComplete(): Boolean {
        var valid = true
        for (answer in answersById.values) {
            if (!valid) {
                break
            }

            // Stops at the first mandatory answer that is unanswered. An empty map counts as
            // complete.
            valid = answer.isAnswered() || !answer.isMandatory
        }

        return valid
    }

    /**
     * Whether the question list may still grow: nothing is loaded yet, or fewer questions are
     * loaded than the list holds.
     */
    fun hasMoreItems(): Boolean = pagedData.value?.let { it.loadedCount < it.size } ?: true

    fun resetAnswers() {
        answersById.forEach { (_, answer) ->
            if (answer.isExpandable) {
                answer.shouldAnimate = true
            }
            answer.isExpandable = false
        }
    }

    /**
     * Get or create an answer for a given question.
     * @param question The question to get or create an answer for.
     * @return The existing or newly created answer.
     */
    fun getOrCreateAnswer(question: FreeConsultationQuestion): FreeConsultationUserAnswer {
        return answersById[question.id] ?: createAnswerFor(question)
    }

    /**
     * Replaces the stored answers with empty ones for the given questions
     */
    fun setQuestions(questions: List<FreeConsultationQuestion>?) {
        answersById.clear()
        questions?.forEachIndexed { index, freeConsultationQuestion ->
            val canExpand = !isRequired || index == 0
            answersById[freeConsultationQuestion.id] = FreeConsultationUserAnswer(
                    freeConsultationQuestion.id,
                    freeConsultationQuestion.mandatory,
                    freeConsultationQuestion.type,
                    freeConsultationQuestion.text,
                    freeConsultationQuestion.shortText,
                    canExpand,
            )
        }
    }

    /**
     * Create an answer for a given question and store it.
     * @param question The question to create an answer for.
     * @return The newly created answer.
     */
    private fun createAnswerFor(question: FreeConsultationQuestion): FreeConsultationUserAnswer {
        // Created answers can expand only when the questions are not required.
        val created = FreeConsultationUserAnswer(
                question.id,
                question.mandatory,
                question.type,
                question.text,
                question.shortText,
                !isRequired
        )
        answersById[question.id] = created

        return answersById[question.id]!!
    }
}
