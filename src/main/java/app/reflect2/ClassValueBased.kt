package app.reflect2

/**
 * Backed by java.lang.ClassValue, so a value lives as long as its Class.
 */
internal class ClassValueBased<V>(private val compute: (Class<*>) -> V) : ClassValueCache<V>() {
    private val classValue = object : ClassValue<V>() {
        // May run more than once for a class when threads race; only one result is kept.
        override fun computeValue(type: Class<*>): V = compute(type)
    }

    override fun get(type: Class<*>): V = classValue.get(type)
}
