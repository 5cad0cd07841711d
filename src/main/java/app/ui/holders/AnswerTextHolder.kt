package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

import app.browse.InputType

import xf.m_2

class AnswerTextHolder(item: View, private val currency: String) :
        AnswerViewHolder2(item) {

  /**
   * Only the first entry of question.answers picks the format; an empty list throws. With currency
   * "EUR" and input "5000", BUDGET ends in "EUR 5000"; AREA with input "40" ends in "40 m²".
   */
  override fun bindAnswer(question: FreeConsultationQuestion, answer: FreeConsultationUserAnswer) {
    val firstAnswer = question.answers.get(0)
    when (InputType.fromName(firstAnswer.answerTypeName)) {
      InputType.BUDGET -> answerView?.text =
              m_2.h(firstAnswer.answerTypeName) + ": " + "${currency} ${answer.userInput}"
      InputType.AREA -> answerView?.text =
              m_2.h(firstAnswer.answerTypeName) + ": " + "${answer.userInput} m\u00b2"
      else -> answerView?.text =
              m_2.h(firstAnswer.answerTypeName) + ": " + "${answer.userInput}"
    }
  }

  companion object {
    fun create(parent: ViewGroup, currency: String): AnswerTextHolder = AnswerTextHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_answer_text, parent, false), currency)
  }
}
