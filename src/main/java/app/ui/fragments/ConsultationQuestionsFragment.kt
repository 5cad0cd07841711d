/*
 * Shows the specific questions for the project type picked earlier in the free consultation flow
 * and stores the answers once every mandatory question is answered. The QuestionsRequest view
 * model is tied to the host activity and is built from the shared view model's selected type id
 * and its existing answers map. Each refresh re-applies the current type id to the query before
 * loading. Validation either warns with a toast or copies the loaded questions and the answers
 * back into the shared view model.
 */
package app.ui.fragments

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.browse.ProjectType
import app.viewmodel2.MappedViewModelFactory
import app.viewmodel2.QuestionsRequest
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.FreeConsultationUserAnswer

class ConsultationQuestionsFragment : BaseListFragment<QuestionsRequest>() {

    /**
     * ViewModelProvider returns the instance already stored for the activity, so the factory
     * arguments only count the first time; the answers map may be null here.
     */
    override fun createViewModel(): QuestionsRequest =
        ViewModelProvider(
            requireActivity(),
            MappedViewModelFactory(context ?: HomifyApp.appContext(),
                sharedViewModel.selectedTypeId,
                sharedViewModel.specAnswersLiveData.value as HashMap<Int, FreeConsultationUserAnswer>?
            )
        ).get(QuestionsRequest::class.java)

    override fun refresh() {
        // The query id is set again on every refresh because a reused activity-scoped instance
        // would otherwise keep the type id it was created with.
        viewModel.getQueryParams().setQueryId(sharedViewModel.selectedTypeId)
        super.refresh()
    }

    override fun validateSelection(): Boolean {
        val isComplete = viewModel.isComplete()
        // If the fragment is detached, activity is null and the elvis return exits with false
        // before any toast is shown.
        if (!isComplete)
            Toast.makeText(
                activity ?: return false,
                R.string.error_mandatory_questions,
                Toast.LENGTH_LONG
            ).show()
        else
            sharedViewModel.setSpecQuestions(adapter.currentList?.snapshot(), viewModel.answersById)
        return isComplete
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the shared header and step indicator point at this step
        // again when the user navigates back to it.
        sharedViewModel.apply {
            messageLiveData.value = selectedTypeName
            stepLiveData.value = ProjectType.PROJECT_SPEC
        }
        AnalyticsFacade.trackScreen(Screen.CONSULTATION_SPECIFIC_QUESTIONS)
    }

    companion object {

        fun newInstance(): ConsultationQuestionsFragment {
            return ConsultationQuestionsFragment()
        }
    }

}
