/*
 * Shows a read-only recap of an inquiry's general questions, split into three lists by question
 * type. The inquiry comes from a view model shared with the host activity; whenever it emits, the
 * three filter methods each pull out their own question types and hand them to the matching
 * adapter. Each question type is accepted by at most one filter, so a question appears in at most
 * one list, and questions of any other type are shown nowhere. The photo list is hidden when it
 * has nothing to show.
 */
package app.ui.fragments

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.QuestionAdapter
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.QuestionType
import app.databinding.ThreeListsBaseBinding
import app.listener.RecapHost
import app.viewmodel2.FreeConsultationViewModelFactory
import app.viewmodel2.InquiryViewModel
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestionBody
import com.online.homify.model.Inquire

class InquireRecapFragment : BaseFragment<ThreeListsBaseBinding>() {

    companion object Factory {

        fun create(): InquireRecapFragment {
            return InquireRecapFragment()
        }
    }

    /**
     * Scoped to the activity, so this fragment reads the same inquiry instance as other fragments
     * of that activity; the factory is used only if the activity has none yet.
     */
    private val viewModel: InquiryViewModel by activityViewModels { FreeConsultationViewModelFactory() }

    /**
     * Stays null when the attached context does not implement RecapHost.
     */
    private var listener: RecapHost? = null
    private val textAdapter by lazy { QuestionAdapter(ArrayList(), true, true) }
    private val choiceAdapter by lazy { QuestionAdapter(ArrayList()) }
    private val photoAdapter by lazy { QuestionAdapter(ArrayList()) }

    override fun getLayoutId(): Int = R.layout.fragment_f_c_r_recap_general
    override fun createViewModel(): BaseViewModel<*> = viewModel

    override fun initViews() {
        with(binding) {
            // Passing null for all four sides removes any drawables the title carries from the
            // layout.
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            textQuestionsList.layoutManager = LinearLayoutManager(context)
            textQuestionsList.adapter = textAdapter

            // Tablets lay choice answers out in a three-column grid; other devices use a single
            // column.
            selectedQuestionsList.layoutManager =
                if (resources.getBoolean(R.bool.isTablet)) GridLayoutManager(context, 3) else LinearLayoutManager(
                    context
                )
            selectedQuestionsList.adapter = choiceAdapter

            imageQuestionsList.layoutManager = LinearLayoutManager(context)
            imageQuestionsList.adapter = photoAdapter

        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // Bound to the view lifecycle, so updates stop when the view is destroyed. A null emission
        // is skipped and the lists keep their previous content.
        viewModel.inquiry.observe(viewLifecycleOwner) { inquire ->
            inquire?.apply {
                textAdapter.setQuestions(filterTextQuestions(inquire))
                choiceAdapter.setQuestions(filterChoiceQuestions(inquire))

                val photoQuestions = filterPhotoQuestions(inquire)
                photoAdapter.setQuestions(photoQuestions)
                // Only the photo list collapses when empty; the text and choice lists stay visible
                // with no rows.
                binding.imageQuestionsList.visibility =
                    if (photoQuestions.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Keeps source order and returns an empty list when the request or its questions are null; for
     * questions typed TEXT, RADIO, PHOTO, CHECKBOX, only the PHOTO one is returned.
     */
    fun filterPhotoQuestions(inquire: Inquire): List<FreeConsultationQuestionBody> {
        val filtered = ArrayList<FreeConsultationQuestionBody>()

        (inquire.request?.generalQuestions ?: return filtered).forEach {
            when (QuestionType.fromLabel(it.questionType)) {
                QuestionType.PHOTO -> filtered.add(it)
                else -> {
                }
            }
        }

        return filtered
    }

    /**
     * Checkbox and radio questions share this list; for TEXT, RADIO, PHOTO, CHECKBOX it returns
     * RADIO then CHECKBOX, in source order.
     */
    fun filterChoiceQuestions(inquire: Inquire): List<FreeConsultationQuestionBody> {
        val filtered = ArrayList<FreeConsultationQuestionBody>()

        (inquire.request?.generalQuestions ?: return filtered).forEach {
            when (QuestionType.fromLabel(it.questionType)) {
                QuestionType.CHECKBOX, QuestionType.RADIO -> filtered.add(it)
                else -> {
                }
            }
        }

        return filtered
    }

    /**
     * Same null handling and ordering as the other filters, keeping only TEXT questions.
     */
    fun filterTextQuestions(inquire: Inquire): List<FreeConsultationQuestionBody> {
        val filtered = ArrayList<FreeConsultationQuestionBody>()

        (inquire.request?.generalQuestions ?: return filtered).forEach {
            when (QuestionType.fromLabel(it.questionType)) {
                QuestionType.TEXT -> filtered.add(it)
                else -> {
                }
            }
        }

        return filtered
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecapHost) listener = context
    }
}
