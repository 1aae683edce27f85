/*
 * Copies a collection into an Object array. The size comes from collection.size, but the iterator
 * decides how many elements end up in the result, so a count that changes during iteration is
 * still respected. The first overload returns the shared EMPTY_ARRAY or a new array. The second
 * fills the caller's array when it fits and nulls the slot after the last element; otherwise it
 * allocates an array with the same component type.
 */
package unnamed

/**
 * Every empty input returns this same shared instance.
 */
@JvmField
val EMPTY_ARRAY = arrayOf<Any?>()

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by half, capped just below the largest array size
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
            continue
        }
        if (!iterator.hasNext()) {
            // The iterator ended early, so the array is trimmed to the elements actually read.
            return result.copyOf(index)
        }
    }
}

fun collectionToArray(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Nulling slot 0 marks the array as holding no elements.
        if (a.isNotEmpty()) a[0] = null
        return a
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (a.isNotEmpty()) a[0] = null
        return a
    }
    // Uses a only when the reported size fits in it. newInstance keeps a's component type.
    var result = if (size <= a.size) {
        a
    } else {
        @Suppress("UNCHECKED_CAST")
        java.lang.reflect.Array.newInstance(a::class.java.componentType, size) as Array<Any?>
    }
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by half, capped just below the largest array size
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
            continue
        }
        if (!iterator.hasNext()) {
            if (result === a) {
                // Example: with a of length 5 and 3 elements, a[3] becomes null and a[4] is left
                // untouched.
                a[index] = null
                return a
            } else {
                return result.copyOf(index)
            }
        }
    }
}
