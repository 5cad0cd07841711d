/*
 * Narrows FunctionBase so that each implementer must supply arity, its parameter count.
 */
package app.internal

import kotlin.jvm.internal.FunctionBase

interface FunctionWithArity<out R> : FunctionBase<R> {
    override val arity: Int
}
