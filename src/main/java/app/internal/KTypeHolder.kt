package app.internal

import java.lang.reflect.Type

import ld.l_2

interface KTypeHolder : l_2 {
    val javaType: Type
}
