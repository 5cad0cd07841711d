package app.reflect2

import java.util.Collections
import java.util.WeakHashMap

/**
 * Used where java.lang.ClassValue is missing: a map with weak Class keys, so classes can unload.
 */
internal class WeakFallback<V>(private val compute: (Class<*>) -> V) : ClassValueCache<V>() {
    /**
     * Values must not refer to their Class key, or the weak key is never cleared.
     */
    private val cache: MutableMap<Class<*>, V> = Collections.synchronizedMap(WeakHashMap())

    override fun get(type: Class<*>): V = cache.getOrPut(type) { compute(type) }
}
