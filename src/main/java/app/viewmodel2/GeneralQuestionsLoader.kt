/*
 * Configures AbstractQuestionViewModel to load the general questions from
 * "free-consultation/general-questions", parsing each response as GeneralQuestionsResponse with
 * the given parser. Earlier answers in undoStates are passed on. The country and language query
 * parameters are built fresh for each request from the stored country and the app's country code.
 */
package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.data.ResponseParser
import app.util.SharedPreferenceHelper
import com.google.gson.reflect.TypeToken
import com.online.homify.app.HomifyApp
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer
import com.online.homify.model.GeneralQuestionsResponse

class GeneralQuestionsLoader(context: Context,
                             undoStates: HashMap<Int, FreeConsultationUserAnswer>?,
                             parser: ResponseParser<FreeConsultationQuestion>)
    : AbstractQuestionViewModel(
        context,
        "free-consultation/general-questions",
        object : QueryParamsProvider {
            override fun getQueryParams(): HashMap<String, String> {
                val params = HashMap<String, String>()
                // The context captured here is the constructor argument, so the query reads
                // preferences through it each time it is built.
                val country = SharedPreferenceHelper.getInstance().getCountry(context)
                params["country"] = country
                params["language"] = HomifyApp.getCountryCode()
                // leave out parameters without a value
                (params.values as MutableCollection<String?>).removeAll(setOf(null))
                // A null country or language is dropped rather than sent as a value.
                return params
            }
        },
        undoStates,
        true,
        parser,
        object: TypeToken<GeneralQuestionsResponse>() {}.type
)
