/*
 * A KClassHolder wrapping a Java class. Equality and hashing use only jClass, so moduleName plays
 * no part, and members always throws KotlinReflectionNotSupportedError.
 */
package app.internal

class ClassReference(override val jClass: Class<*>, private val moduleName: String) : KClassHolder {

    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.jClass
    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"

}
