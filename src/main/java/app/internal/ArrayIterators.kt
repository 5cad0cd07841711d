/*
 * Exposes ArrayIterator to Java as static methods of the ArrayIterators class.
 */
@file:JvmName("ArrayIterators")

package app.internal

public fun <T> iteratorOf(array: Array<T>): kotlin.collections.Iterator<T> = ArrayIterator(array)
