/*
 * A function object that builds a new TypeValue bound to its owning cache each time it is invoked.
 */
package app.reflect2

internal class TypeValueFactory(
    private val owner: ReflectiveCache<Any?, Any?, Any?>,
) : () -> ReflectiveCache.TypeValue<Any?, Any?, Any?> {

    override operator fun invoke(): ReflectiveCache.TypeValue<Any?, Any?, Any?> {
        return ReflectiveCache.TypeValue(owner)
    }
}
