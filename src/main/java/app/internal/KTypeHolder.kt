/*
 * A KType that also exposes its Java reflection Type.
 */
package app.internal

import java.lang.reflect.Type

import kotlin.reflect.KType

interface KTypeHolder : KType {
    val javaType: Type
}
