/*
 * Walks an array from front to back, returning one element per call to next.
 */
package app.internal

internal class ArrayIterator<T>(private val array: Array<T>) : kotlin.collections.Iterator<T> {
    private var index = 0

    override operator fun hasNext() = index < array.size

    override operator fun next(): T {
        return try {
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next leaves index unchanged, then throw
            // NoSuchElementException as the Iterator contract requires.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
