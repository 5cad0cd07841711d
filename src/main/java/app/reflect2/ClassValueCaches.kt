/*
 * Chooses a cache implementation once per process by checking whether java.lang.ClassValue loads;
 * if it does not, create falls back to WeakFallback.
 */
package app.reflect2

// Whether java.lang.ClassValue is available at runtime
private val useClassValue: Boolean = runCatching {
    Class.forName("java.lang.ClassValue")
}.let { it.isSuccess }

fun <V> create(compute: (Class<*>) -> V): ClassValueCache<V> {
    return if (useClassValue) ClassValueBased(compute) else WeakFallback(compute)
}
