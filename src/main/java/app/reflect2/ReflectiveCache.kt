package app.reflect2

import java.lang.reflect.Member

/**
 * Owner that MemberSupplier and TypeValueFactory ask for its member and wrap in a TypeValue.
 */
abstract class ReflectiveCache<A, B, C> {
    /**
     * May return null when the owner has no member to offer.
     */
    abstract fun member(): Member?

    class TypeValue<A, B, C>(val owner: ReflectiveCache<A, B, C>)
}
