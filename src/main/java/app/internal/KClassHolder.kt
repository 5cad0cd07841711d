/*
 * A declaration container that also exposes its backing Java Class.
 */
package app.internal

import kotlin.reflect.KDeclarationContainer

interface KClassHolder : KDeclarationContainer {
    val jClass: Class<*>
}
