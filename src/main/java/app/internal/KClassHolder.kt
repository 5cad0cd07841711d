package app.internal

import ld.e_2

interface KClassHolder : e_2 {
    /**
     * ClassReference bases its equality and hash code on this class alone.
     */
    val jClass: Class<*>
}
