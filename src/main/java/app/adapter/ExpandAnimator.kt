/*
 * Drives a paged list of consultation questions, choosing each row's layout from the question type
 * and, for TEXT questions, from the first answer's input type. Rows are bound with the
 * FreeConsultationUserAnswer that userAnswers returns for the question. Holders report taps
 * through position-based callbacks, which look the question up again, edit that same answer object
 * in place and often call notifyDataSetChanged so every row rebinds from the new state.
 * createItemHolder expects the layout ids from getItemLayoutId as viewType, and bindItemHolder
 * casts by the same ids.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.browse.InputType
import app.browse.QuestionType
import app.ui.holders.AreaQuestionViewHolder
import app.ui.holders.AreaTextQuestionViewHolder
import app.ui.holders.BudgetQuestionViewHolder
import app.ui.holders.NumberQuestionViewHolder
import app.ui.holders.PhotoQuestionViewHolder
import app.ui.holders.QuestionCheckBoxHolder
import app.ui.holders.QuestionViewHolder
import app.ui.holders.TextQuestionViewHolder
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

/**
 * editable goes only to the radio and checkbox holders, currency only to the budget holder.
 */
class ExpandAnimator(
        private val editable: Boolean,
        private val currency: String,
        diffUtil: DiffUtil.ItemCallback<FreeConsultationQuestion>,
        private val userAnswers: ClickHandler<FreeConsultationQuestion, FreeConsultationUserAnswer>,
        private val onAddImageClick: ClickHandler<FreeConsultationQuestion, Unit>,
        private val onCollapseAll: () -> Unit,
        retryCallback: () -> Unit
) : PagingAdapter<FreeConsultationQuestion>(diffUtil, retryCallback) {

    /**
     * Opening a closed row calls onCollapseAll before isExpandable is written, so this row's true
     * value lands after whatever that resets; closing skips onCollapseAll. Example: isExpandable
     * false, tap: toggle true, onCollapseAll runs, isExpandable true, shouldAnimate true, all rows
     * rebind.
     */
    private val onToggleExpand: ClickHandler<Int, Unit> = { position ->
        getItem(position)?.let { question ->
            userAnswers(question).apply {
                val toggle = !isExpandable
                if (toggle) onCollapseAll()
                isExpandable = toggle
                shouldAnimate = true
                notifyDataSetChanged()
            }
        }
    }

    private val onPhotoAddClick: ClickHandler<Int, Unit> = { position ->
        getItem(position)?.let { photoQuestion -> onAddImageClick(photoQuestion) }
    }

    /**
     * Removes the URL from the answer's stored values in place; no other field changes.
     */
    private val onPhotoRemoveClick: Removable<Int, String, Unit> = { position, photoUrl ->
        getItem(position)?.let { photoQuestion ->
            userAnswers(photoQuestion).userAnswers.remove(photoUrl)
        }
    }

    /**
     * Given to the radio and text-style holders, whose questions are RADIO or TEXT, so the fixed
     * false for isChecked is not read. onCheckBoxChanged is declared below but read only when this
     * lambda runs, after construction.
     */
    private val onOptionSelected: (Int, Int?, String?, String?) -> Unit = { position, answerId, answerTypeName, input ->
        onCheckBoxChanged(position, answerId, answerTypeName, input, false)
    }

    private val onCheckBoxChanged: (Int, Int?, String?, String?, Boolean) -> Unit = { position, answerId, answerTypeName, input, isChecked ->
        getItem(position)?.let { question ->
            userAnswers(question).apply {
                when (QuestionType.fromLabel(question.type)) {
                    QuestionType.RADIO -> {
                        // Tapping the answer already chosen deselects it. Example: stored {"5"},
                        // tap 5: cleared and 5 not re-added, leaving none; tap 7 instead: cleared,
                        // then {"7"}.
                        val shouldRemoveSelection = userAnswers.isNotEmpty()
                                && answerId != null
                                && userAnswers.contains(answerId.toString())

                        userAnswers.clear()
                        shouldHaveText = false
                        userInput = input

                        if (!shouldRemoveSelection && answerId != null) userAnswers.add(answerId.toString())

                        // Only an answer whose type is TEXT turns text input on; otherwise it
                        // stays off after the reset above.
                        if (answerTypeName != null && InputType.fromLabel(answerTypeName) == InputType.TEXT) {
                            shouldHaveText = true
                        }

                        // A non-blank input skips the full rebind, so calls carrying typed text do
                        // not redraw every row.
                        if (input.isNullOrBlank()) notifyDataSetChanged()
                    }

                    // An answer whose own input type is RADIO is exclusive here: checking it
                    // clears all other selections, and checking another answer while such an
                    // answer is the only selection clears it first. Example: answer 3 is
                    // RADIO-typed; stored {"1","2"}, check 3 gives {"3"}; then check 4 gives
                    // {"4"}.
                    QuestionType.CHECKBOX -> {
                        userInput = input
                        if (isChecked) {
                            when {
                                answerId != null
                                        && question.findAnswer(answerId)?.answerTypeName
                                        .let { answerType -> InputType.fromLabel(answerType) == InputType.RADIO } -> {
                                    userAnswers.clear()
                                    shouldHaveText = false
                                }

                                else -> if (userAnswers.size == 1
                                        && userAnswers.toTypedArray()[0].toIntOrNull()?.let { question.findAnswer(it) }
                                        ?.answerTypeName
                                        .let { answerType ->
                                            InputType.fromLabel(answerType) == InputType.RADIO
                                        }) {
                                    userAnswers.clear()
                                    shouldHaveText = false
                                }
                            }

                            userAnswers.add(answerId.toString())

                            if (answerTypeName != null && InputType.fromLabel(answerTypeName) == InputType.TEXT) {
                                shouldHaveText = true
                            }
                        } else {
                            // Unchecking any answer turns text input off and removes only that id.
                            shouldHaveText = false
                            userAnswers.remove(answerId.toString())
                        }

                        // This tests for empty, not blank as the RADIO branch does, so
                        // whitespace-only input also skips the rebind.
                        if (input.isNullOrEmpty()) notifyDataSetChanged()
                    }

                    // A TEXT question keeps one stored value and always has text input on; no
                    // rebind is made here.
                    QuestionType.TEXT -> {
                        userAnswers.clear()
                        userInput = input
                        shouldHaveText = true
                        userAnswers.add(answerId.toString())
                    }

                    else -> {
                    }
                }
            }
        }
    }


    companion object QuestionAdapterCompanion {

        /**
         * Rotates the icon and expands or collapses layoutExpand to match, then returns expand
         * unchanged.
         */
        fun applyExpandState(expand: Boolean, v: View, layoutExpand: View): Boolean {
            TransitionHelper.rotateIcon(v, expand)
            if (expand) TransitionHelper.expand(layoutExpand)
            else TransitionHelper.collapse(layoutExpand)
            return expand
        }

    }

    /**
     * Example: a TEXT question whose first answer has type NUMBER gets item_number_question; with
     * no answers, or an unlisted type, it gets item_text_question. The !! is reached only after
     * isNullOrEmpty returned false, so answers has an element there.
     */
    override fun getItemLayoutId(position: Int): Int {
        val question = getItem(position)
        return when (QuestionType.fromLabel(question?.type)) {
            QuestionType.RADIO -> R.layout.item_radio_question
            QuestionType.TEXT -> when {
                question?.answers.isNullOrEmpty() -> R.layout.item_text_question
                else -> {
                    when (InputType.fromLabel(question!!.answers!![0].answerTypeName)) {
                        InputType.TEXT -> R.layout.item_text_question
                        InputType.NUMBER -> R.layout.item_number_question
                        InputType.TEXT_AREA -> R.layout.item_area_text_question
                        InputType.DESCRIBE -> R.layout.item_area_text_question
                        InputType.AREA -> R.layout.item_area_question
                        InputType.BUDGET -> R.layout.item_budget_question
                        else -> R.layout.item_text_question
                    }
                }
            }
            QuestionType.PHOTO -> R.layout.item_photo_question
            QuestionType.CHECKBOX -> R.layout.item_check_box_question
        }
    }

    /**
     * The layout id is computed again to know which holder class createItemHolder built for this
     * row; each cast matches only while both methods map ids the same way.
     */
    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)!!.let { question ->
            val answer = userAnswers(question)
            when (getItemLayoutId(position)) {
                R.layout.item_radio_question -> (holder as QuestionViewHolder).bind(question, answer)
                R.layout.item_check_box_question -> (holder as QuestionCheckBoxHolder).bindQuestion(question, answer)
                R.layout.item_number_question -> (holder as NumberQuestionViewHolder).bindQuestion(question, answer)
                R.layout.item_area_text_question -> (holder as AreaTextQuestionViewHolder).onBind(question, answer)
                R.layout.item_area_question -> (holder as AreaQuestionViewHolder).onBind(question, answer)
                R.layout.item_budget_question -> (holder as BudgetQuestionViewHolder).onBind(question, answer)
                R.layout.item_text_question -> (holder as TextQuestionViewHolder).bind(question, answer)
                R.layout.item_photo_question -> (holder as PhotoQuestionViewHolder).bindPhotos(question, answer)
                else -> (holder as TextQuestionViewHolder).bind(question, answer)
            }
        }
    }

    /**
     * Only the radio and checkbox holders get onToggleExpand, the photo holder gets the add and
     * remove callbacks, and the rest report through onOptionSelected.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.item_radio_question -> QuestionViewHolder.create(parent, editable, onToggleExpand, onOptionSelected)
        R.layout.item_check_box_question -> QuestionCheckBoxHolder.create(parent, editable, onToggleExpand, onCheckBoxChanged)
        R.layout.item_number_question -> NumberQuestionViewHolder.create(parent, onOptionSelected)
        R.layout.item_area_text_question -> AreaTextQuestionViewHolder.from(parent, onOptionSelected)
        R.layout.item_area_question -> AreaQuestionViewHolder.from(parent, onOptionSelected)
        R.layout.item_budget_question -> BudgetQuestionViewHolder.from(parent, currency, onOptionSelected)
        R.layout.item_text_question -> TextQuestionViewHolder.create(parent, onOptionSelected)
        R.layout.item_photo_question -> PhotoQuestionViewHolder.create(parent, onPhotoRemoveClick, onPhotoAddClick)

        else -> TextQuestionViewHolder.create(parent, onOptionSelected)
    }
}
