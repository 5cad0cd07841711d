/*
 * Renders a type parameter as its name, prefixed by the variance keyword when there is one.
 */
package app.internal

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

abstract class TypeParameterRenderer : KTypeParameter {

    companion object {
        fun render(typeParameter: KTypeParameter): String {
            val builder = StringBuilder()
            // Invariant parameters add no prefix: an out parameter T renders as "out T", while an
            // invariant one renders as just "T".
            when (typeParameter.variance) {
                KVariance.IN -> builder.append("in ")
                KVariance.OUT -> builder.append("out ")
                else -> {}
            }
            return builder.append(typeParameter.name).toString()
        }
    }
}
