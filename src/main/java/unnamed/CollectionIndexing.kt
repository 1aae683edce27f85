package unnamed

open class CollectionIndexing : CollectionFunctions() {


    companion object{
        /** Returns the index of the reversed list element at the specified [index].  */
        @JvmStatic
        fun reversedIndex(list: List<*>, index: Int): Int {
            // An empty list has lastIndex -1, so every index throws.
            if (index !in 0..list.lastIndex) {
                throw IndexOutOfBoundsException("Element index $index must be in range [${IndexRange(0, list.lastIndex)}].")
            }
            // For a list of 5 elements, index 1 maps to 4 - 1 = 3.
            return list.lastIndex - index
        }
    }

}
