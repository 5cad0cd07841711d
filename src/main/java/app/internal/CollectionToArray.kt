/*
 * Two array builders share one loop: each starts from the reported size, writes whatever the
 * iterator yields, grows when it yields more and trims when it ends early. toTypedArray reuses the
 * caller's array when it is large enough and marks the end with null.
 */
@file:JvmName("CollectionToArray")

package app.internal

/**
 * Copies the elements of a collection into an array, growing the array
 * when the collection yields more elements than its reported size.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }

    val it = collection.iterator()
    // A nonzero size paired with an empty iterator still returns the shared empty array.
    if (!it.hasNext()) {
        return EMPTY_ARRAY
    }

    var elements = arrayOfNulls<Any?>(size)
    var i = 0

    while (true) {
        elements[i++] = it.next()

        if (i >= elements.size) {
            if (!it.hasNext()) {
                return elements
            }

            // Grows by about half: i = 10 gives 31 ushr 1 = 15, and ushr keeps an overflowed
            // product non-negative.
            var newLength = (i * 3 + 1) ushr 1

            // If growth overflows or stalls, cap the length at Int.MAX_VALUE - 2, or fail if the
            // array is already that long.
            if (newLength <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newLength = Int.MAX_VALUE - 2
            }

            elements = elements.copyOf(newLength)
        }
        else if (!it.hasNext()) {
            // Fewer elements than reported: trim to the count actually written.
            return elements.copyOf(i)
        }
    }
}


@Suppress("UNCHECKED_CAST")
fun toTypedArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // Null in slot 0 marks an empty result inside the reused array.
            array[0] = null
        }
        return array
    }

    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    // A larger array keeps the component type of the given one
    var elements = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0

    while (true) {
        elements[i++] = it.next()

        if (i >= elements.size) {
            if (!it.hasNext()) {
                return elements
            }

            var newLength = (i * 3 + 1) ushr 1

            if (newLength <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newLength = Int.MAX_VALUE - 2
            }

            elements = elements.copyOf(newLength)
        }
        else if (!it.hasNext()) {
            // The reused array keeps its spare slots, and null right after the last element marks
            // the end; for example, 3 elements in a length-5 array set index 3 to null.
            if (elements === array) {
                array[i] = null
                return array
            }

            return elements.copyOf(i)
        }
    }
}
