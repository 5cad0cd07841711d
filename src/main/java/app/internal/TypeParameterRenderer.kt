package app.internal

import ld.m_2
import ld.o_2

class TypeParameterRenderer : m_2 {

    companion object {
        fun render(typeParameter: m_2): String {
            val builder = StringBuilder()
            // The variance prefix precedes the name, e.g. OUT with name T gives "out T".
            when (typeParameter.s()) {
                o_2.IN -> builder.append("in ")
                o_2.OUT -> builder.append("out ")
                else -> {}
            }
            return builder.append(typeParameter.name).toString()
        }
    }
}
