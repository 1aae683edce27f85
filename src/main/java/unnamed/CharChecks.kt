package unnamed

/**
 * Also true for space separators such as no-break space, which isWhitespace rejects.
 */
fun Char.isWhitespaceOrSpace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/** Checks whether the specified [radix] is in the range 2..36 and returns it. */
fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) throw IllegalArgumentException("radix $radix was not in valid range 2..36")
    return radix
}
