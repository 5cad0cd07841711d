/*
 * Lists a user's consultation answers, one row per answered question id, with each row's layout
 * chosen from the question type and the answer's input type. updateData replaces the answers, the
 * questions and the row order together. When sortByType is set, ids are ordered by the InputType
 * of their question's first answer; otherwise they follow the map's key order. getItemViewType
 * returns a layout resource that serves both as the view type and as the key onCreateViewHolder
 * uses to pick a holder. Binding looks up the question by id and takes the answer from the map.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.InputType
import app.browse.QuestionType
import app.ui.holders.AnswerTextHolder
import app.ui.holders.AnswerViewHolder2
import app.ui.holders.DescriptionAnswerHolder
import app.ui.holders.PhotoAnswerHolder
import app.ui.holders.TitleAnswerHolder
import app.ui.holders.TitleAnswerHolder2
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class ProjectAdapter(private val currency: String, private val splitByType: Boolean = false, private val sortByType: Boolean = false) : RecyclerView.Adapter<AnswerViewHolder2>() {
    private val result = HashMap<Int, FreeConsultationUserAnswer>()
    private val questions = ArrayList<FreeConsultationQuestion>()
    /**
     * Question ids in display order; a row's position indexes into this list.
     */
    private val itemIds2 = ArrayList<Int>()

    fun updateData(updatedAnswers: Map<Int, FreeConsultationUserAnswer>, updatedQuestions: ArrayList<FreeConsultationQuestion>) {
        result.clear()
        result.putAll(updatedAnswers)
        this.questions.clear()
        this.questions.addAll(updatedQuestions)
        itemIds2.clear()
        // Each answer key needs a matching question with at least one answer, because the
        // comparator reads answers[0] of findQuestion's result.
        itemIds2.addAll(if(sortByType) result.keys.sortedWith{a: Int, b:Int ->
            InputType.fromLabel(findQuestion(a)!!.answers[0].answerTypeName).compareTo(InputType.fromLabel(findQuestion(b)!!.answers[0].answerTypeName))
        } else result.keys.toList())
        notifyDataSetChanged()
    }

    private fun findQuestion(id: Int): FreeConsultationQuestion? {
        return questions.firstOrNull { q -> q.id == id }
    }

    override fun getItemViewType(position: Int): Int {
        val questionId = itemIds2[position]
        // Photo questions always get the photo layout. Text questions are split by input type only
        // when splitByType is set, so TITLE gives the title row. Everything else falls back to
        // item_answer_title.
        return when {
            (QuestionType.fromLabel(result[questionId]?.questionType) == QuestionType.PHOTO) -> R.layout.item_answer_photo
            splitByType && (QuestionType.fromLabel(result[questionId]?.questionType) == QuestionType.TEXT) -> when(
                InputType.fromLabel(findQuestion(questionId)!!.answers[0].answerTypeName)) {
                InputType.TITLE -> R.layout.item_answer_as_title
                InputType.DESCRIBE -> R.layout.item_answer_as_description
                else -> R.layout.item_answer_text
            }
            else -> R.layout.item_answer_title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder2 {
        return when(viewType) {
            R.layout.item_answer_text -> AnswerTextHolder.create(parent, currency)
            R.layout.item_answer_photo -> PhotoAnswerHolder.create(parent)
            R.layout.item_answer_as_title -> TitleAnswerHolder.create(parent)
            R.layout.item_answer_as_description -> DescriptionAnswerHolder.create(parent)
            else -> TitleAnswerHolder2.create(parent)
        }
    }

    override fun onBindViewHolder(holder: AnswerViewHolder2, position: Int) {
        val questionId = itemIds2[position]
        holder.bindAnswer(findQuestion(questionId)!!, result[questionId]!!)
    }


    override fun getItemCount(): Int = itemIds2.size
}
