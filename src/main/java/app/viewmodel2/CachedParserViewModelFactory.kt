/*
 * Builds a GeneralQuestionsLoader from the stored context, the optional answer cache and the
 * parser, ignoring modelClass. The caller must therefore ask for that loader type, because the
 * cast to T is unchecked.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.ResponseParser
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class CachedParserViewModelFactory(private val context: Context,
                                   private val cache: HashMap<Int, FreeConsultationUserAnswer>?,
                                   private val parser: ResponseParser<FreeConsultationQuestion>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GeneralQuestionsLoader(context, cache, parser) as T
    }
}
