package app.internal

import qc.c_2

interface FunctionWithArity<out R> : c_2<R> {
    /**
     * Lambda subclasses set this through their constructor.
     */
    val arity: Int
}
