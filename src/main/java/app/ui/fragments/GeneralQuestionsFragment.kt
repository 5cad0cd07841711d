package app.ui.fragments

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.browse.ProjectType
import app.viewmodel2.CachedParserViewModelFactory
import app.viewmodel2.GeneralQuestionsLoader
import app.viewmodel2.RequestFormViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp

/**
 * A [Fragment] subclass that loads all the valid general questions and/or already answered questions
 */
class GeneralQuestionsFragment : BaseListFragment<GeneralQuestionsLoader>() {
    companion object Factory {
        /**
         * Create a new instance of [GeneralQuestionsFragment]
         */
        fun newInstance(): GeneralQuestionsFragment {
            return GeneralQuestionsFragment()
        }
    }

    /**
     * Create a new instance of [GeneralQuestionsLoader] to load all the general questions
     */
    override fun createViewModel(): GeneralQuestionsLoader {
        // The loader is scoped to the activity, so it survives this fragment being recreated and
        // shares its answers across steps; the factory arguments only matter the first time it is
        // created.
        return ViewModelProvider(
                requireActivity(),
                CachedParserViewModelFactory(
                        context ?: HomifyApp.appContext(),
                        sharedViewModel.answersLiveData.value,
                        sharedViewModel
                )
        ).get(GeneralQuestionsLoader::class.java)
    }

    /**
     * Try to submit the provided answers, only when they're complete
     * If not complete, Show a Toast Message
     */
    override fun validateSelection(): Boolean {
        // Returns false without saving anything, which lets the caller stay on this step until all
        // mandatory questions are answered.
        val result = viewModel.isComplete()
        if (!result) {
            Toast.makeText(activity, R.string.error_mandatory_questions, Toast.LENGTH_LONG).show()
        } else {
            sharedViewModel.setGeneralQuestions(
                    adapter.currentList?.snapshot(),
                    viewModel.answersById
            )
        }
        return result
    }

    /**
     * Only update the state's message and current step, then track the screen
     */
    override fun onResume() {
        super.onResume()
        // Set on every resume so returning to this step restores its title and step after another
        // step changed them.
        sharedViewModel.messageLiveData.value = getString(R.string.general_questions)
        sharedViewModel.stepLiveData.value = ProjectType.GENERAL_QUESTIONS
        AnalyticsFacade.trackScreen(Screen.CONSULTATION_GENERAL_QUESTIONS)
    }
}
