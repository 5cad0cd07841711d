package inlineclass

// Declared variance of a type parameter; types.toVariance maps it to Variance.
enum class VarianceKind {
    /**
     * Neither in nor out was declared on the parameter.
     */
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}
