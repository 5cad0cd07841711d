package app.viewmodel2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import app.data.ResponseParser
import com.online.homify.app.HomifyApp
import com.online.homify.model.Professional
import com.online.homify.model.ProfessionalSuggestionsResponse
import java.lang.reflect.Type

/**
 * Loads the suggested professionals in one unpaged request read by its parser; the parser stores
 * its paging values in the companion, so they are shared.
 */
class ProfessionalListLoader protected constructor(
) : PagedListLoader(HomifyApp.appContext(), "professionals/suggestions", null, null,
        ProfessionalSuggestionsResponse::class.java, null, ProfessionalListParser) {


    /**
     * Parses a page of suggested professionals and keeps its paging values.
     */
    companion object ProfessionalListParser : ResponseParser<Professional> {
        private var nextPage: Int? = null
        private var totalCount: Int? = null

        override fun parse(response: JsonElement, type: Type): List<Professional> {
            val gson : Gson = GsonBuilder().serializeNulls().create()

            val result : ProfessionalSuggestionsResponse = gson.fromJson(response, type)

            // The total count and next page are taken from these fields as they stand, overwriting
            // the values from the previous page.
            totalCount = result.parentMessageId
            nextPage = result.parentProfessionalId

            return result.suggestedProfessionals
        }
    }
}
