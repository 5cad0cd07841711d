package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.InputType
import app.browse.QuestionType
import app.ui.holders.AnswerViewHolder
import app.ui.holders.DescriptionAnswerViewHolder
import app.ui.holders.PhotoAnswerViewHolder
import app.ui.holders.TextAnswerHolder
import app.ui.holders.TitleAnswerViewHolder
import app.ui.holders.TitleTextAnswerHolder
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestionBody

/**
 * The answered questions of a sent free consultation request, one row each. Photo questions get
 * the photo row; with splitByType, text questions get the row of their first answer's input type
 * (title, description or text); sortByType orders the rows by that input type.
 */
class QuestionAdapter(
    private val questions: ArrayList<FreeConsultationQuestionBody>,
    private val splitByType: Boolean = false,
    private val sortByType: Boolean = false
) : RecyclerView.Adapter<AnswerViewHolder>() {

    fun setQuestions(items: List<FreeConsultationQuestionBody>) {
        // questions is the list passed to the constructor itself, refilled in place.
        questions.clear()
        // a question left unanswered is sent with no answers: it gets no row
        val answered = items.filter { it.answers.isNotEmpty() }
        // sortedBy is stable, so questions of the same input type keep the order they were sent
        // in.
        questions.addAll(if (sortByType) answered.sortedBy { inputType(it) } else answered)
        notifyDataSetChanged()
    }

    fun updateItems(items: List<FreeConsultationQuestionBody>) = setQuestions(items)

    /**
     * Only the first answer decides; firstOrNull covers the constructor's list, which is not
     * filtered for unanswered questions.
     */
    private fun inputType(question: FreeConsultationQuestionBody): InputType =
        InputType.fromLabel(question.answers.firstOrNull()?.answerType)

    /**
     * The view type is the layout id itself, which onCreateViewHolder maps back to a holder; photo
     * is checked first, so it wins whatever splitByType says.
     */
    override fun getItemViewType(position: Int): Int {
        val question = questions[position]
        return when {
            QuestionType.fromLabel(question.questionType) == QuestionType.PHOTO -> R.layout.item_answer_photo
            splitByType && QuestionType.fromLabel(question.questionType) == QuestionType.TEXT ->
                when (inputType(question)) {
                    InputType.TITLE -> R.layout.item_answer_as_title
                    InputType.DESCRIBE -> R.layout.item_answer_as_description
                    else -> R.layout.item_answer_text
                }
            else -> R.layout.item_answer_title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
        when (viewType) {
            R.layout.item_answer_photo -> PhotoAnswerViewHolder.create(parent)
            R.layout.item_answer_as_title -> TitleAnswerViewHolder.create(parent)
            R.layout.item_answer_as_description -> DescriptionAnswerViewHolder.create(parent)
            R.layout.item_answer_text -> TextAnswerHolder.create(parent)
            else -> TitleTextAnswerHolder.create(parent)
        }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bindAnswer(questions[position])
    }

    override fun getItemCount(): Int = questions.size
}
