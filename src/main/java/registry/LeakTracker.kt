/*
 * Holds a global enabled flag, which enable switches on, and a weak-keyed observer set.
 */
package registry

import java.util.Collections
import java.util.WeakHashMap

object LeakTracker {
    private var _enabled = false
    private val observers: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        _enabled = true
    }
}
