/*
 * Where a constraint came from; getCaptureKind reports one per captured type.
 */
package types

enum class ConstraintOrigin {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
