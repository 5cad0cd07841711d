/*
 * Decides whether the first simple type is a subtype of the second.
 */
package types

interface SubtypeChecker {
    fun isSubtype(first: SimpleType, second: SimpleType): Boolean
}
