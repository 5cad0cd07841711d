/*
 * Serializable base for lambdas with a fixed arity, whose toString delegates to
 * Reflection.renderLambdaToString.
 */
package app.internal

import java.io.Serializable

import kotlin.jvm.internal.Reflection

abstract class Lambda<R>(override val arity: Int) : FunctionWithArity<R>, Serializable {
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
