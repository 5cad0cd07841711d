package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.online.homify.model.FreeConsultationUserAnswer

/**
 * Factory for the project answers ViewModel, which takes a context,
 * an integer ID and a map of existing answers.
 */
class MappedViewModelFactory(
    private val context: Context,
    private val projectId: Int,
    private val answersById: HashMap<Int, FreeConsultationUserAnswer>?
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so this factory always builds a QuestionsRequest with the given
     * context, project id and answers. The answers map may be null.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return QuestionsRequest(
            context,
            projectId,
            answersById
        ) as T
    }
}
