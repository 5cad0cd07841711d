/*
 * Maps each VarianceKind case one to one onto the matching Variance.
 */
package types

import inlineclass.VarianceKind

fun VarianceKind.toVariance(): Variance = when (this) {
    VarianceKind.INVARIANT -> Variance.INV
    VarianceKind.IN_VARIANCE -> Variance.IN
    VarianceKind.OUT_VARIANCE -> Variance.OUT
}
