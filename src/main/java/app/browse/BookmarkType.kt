/*
 * Lists the bookmark categories, each with a title string resource, and infers a category from the
 * URL of a failed request.
 */
package app.browse

import com.online.homify.R
import com.online.homify.api.HomifyException

enum class BookmarkType {
    PROFESSIONALS,
    ROOMS,
    MAGAZINES,
    PROJECTS;

    val titleRes: Int
        get() = when (this) {
            PROFESSIONALS -> R.string.professionals
            ROOMS -> R.string.rooms
            MAGAZINES -> R.string.magazines
            PROJECTS -> R.string.projects_tab
        }

    companion object {
        @JvmStatic
        fun fromException(error: HomifyException): BookmarkType {
            // The substring checks run in order and the first match wins; a URL that matches none
            // of them, including an unrelated endpoint, yields ROOMS.
            return when {
                error.url.contains("users/add-professional-bookmark") -> PROFESSIONALS
                error.url.contains("users/add-project-bookmark") -> PROJECTS
                error.url.contains("users/add-ideabook-article") -> MAGAZINES
                else -> ROOMS
            }
        }
    }
}
