/*
 * Formats string resources with arguments through a context that callers must assign first.
 */
package app.viewmodel

import android.content.Context

class ResourceProvider {
    lateinit var context: Context

    fun formatString(resourceId: Int, vararg objects: Any): String {
            return context.getString(resourceId, *objects)
    }
}
