/*
 * A function object that asks its owning cache for its member again on every call.
 */
package app.reflect2

import java.lang.reflect.Member

internal class MemberSupplier(
    private val owner: ReflectiveCache<Any?, Any?, Any?>,
) : () -> Member? {

    override operator fun invoke(): Member? = owner.member()
}
