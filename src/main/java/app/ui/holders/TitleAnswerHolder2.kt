/*
 * Adds a title line above an answer: the parent `bindAnswer` fills the answer itself, then this
 * holder shows the question's short text. `create` inflates the layout that contains the title
 * view.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class TitleAnswerHolder2(item: View) : AnswerViewHolder2(item) {
    private val titleView = item.findViewById<TextView>(R.id.tv_title)

    override fun bindAnswer(question: FreeConsultationQuestion, answer: FreeConsultationUserAnswer) {
        // The parent runs first, so the parent's answer binding is kept and only the title is
        // added.
        super.bindAnswer(question, answer)
        titleView.text = answer.questionShortText
    }

    companion object {
        fun create(parent: ViewGroup) = TitleAnswerHolder2(
                LayoutInflater.from(parent.context).inflate(R.layout.item_answer_title, parent, false))
    }
}
