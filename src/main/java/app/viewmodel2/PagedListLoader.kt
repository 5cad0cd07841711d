package app.viewmodel2

import android.content.Context
import app.data.QueryParamsProvider
import app.data.ResponseParser
import com.online.homify.R
import com.online.homify.model.Professional
import java.lang.reflect.Type

/**
 * Pages a professional listing from the main API, starting at page 0. autoLoad tells how the
 * response is read (see AbstractPagedViewModel's paginated): null one unpaged response read by the
 * parser, false a bare list, true a paged result. Lists that bookmark professionals override the
 * bookmark members; the base list keeps no bookmarks.
 */
open class PagedListLoader(
    context: Context,
    path: String,
    jwt: String?,
    queryParamsProvider: QueryParamsProvider?,
    listType: Type,
    autoLoad: Boolean?,
    parser: ResponseParser<Professional>? = null
) : AbstractPagedViewModel<Professional>(
    path, jwt, queryParamsProvider, listType, 0, autoLoad, parser
) {

    /** Professionals are shown in a grid on tablets, in a list otherwise. */
    val isGrid: Boolean = context.resources.getBoolean(R.bool.isTablet)

    /** Saves the professional, or removes it when it is saved already. */
    open fun saveProfessional(professional: Professional) {
    }

    /** Keeps the professional to save once the user has signed in. */
    open fun setPendingProfessional(professional: Professional) {
    }

    /** Saves the professional kept by setPendingProfessional, if any. */
    open fun flushPendingProfessional() {
    }
}
