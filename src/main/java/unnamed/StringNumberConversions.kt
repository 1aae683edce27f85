package unnamed

/**
 * Parses the string as an [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.toIntOrNull(): Int? = toIntOrNull(10)

/**
 * Parses the string as an [Int] number and returns the result
 * or `null` if the string is not a valid integer representation.
 */
public fun String.toIntOrNull(radix: Int): Int? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var start: Int
    val limit: Int
    val isNegative: Boolean

    val firstChar = this[0]
    // Both '+' and '-' sort below '0'. Any other character below '0' is rejected.
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (firstChar == '-') {
            isNegative = true
            limit = Int.MIN_VALUE
        } else if (firstChar != '+') return null
        else {
            isNegative = false
            limit = -Int.MAX_VALUE
        }

        start = 1
        if (length == 1) return null // integer sign with nothing afterwards isn't a valid integer.
    } else {
        start = 0
        isNegative = false
        limit = -Int.MAX_VALUE
    }
    // Digits are accumulated as a negative value because the negative range is one larger, so
    // "-2147483648" parses. Until result drops below -Int.MAX_VALUE / 36 = -59652323, multiplying
    // by any radix up to 36 cannot overflow. Below that, the exact limit / radix is computed once.
    val limitForMaxRadix = -Int.MAX_VALUE / 36
    var limitBeforeMul = limitForMaxRadix
    var result = 0

    while (start < length) {
        val digit = Character.digit(this[start].toInt(), radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) {
                limitBeforeMul = limit / radix
                if (result < limitBeforeMul) return null
            } else {
                return null
            }
        }

        result *= radix
        // This checks whether subtracting the digit would pass the limit. For "2147483648",
        // -2147483640 < -2147483647 + 8 gives null. With a leading "-" the limit is Int.MIN_VALUE,
        // so the value is accepted.
        if (result < limit + digit) return null

        result -= digit
        start++
    }
    // The value was built as a negative, so it is negated back unless a '-' was read.
    return if (isNegative) result else -result
}

/**
 * Parses the string as a [Long] number and returns the result
 * or `null` if the string is not a valid number representation.
 */
public fun String.toLongOrNull(radix: Int): Long? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var index: Int = 0
    var isNegative: Boolean
    var limit: Long

    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (firstChar == '-') {
            isNegative = true
            limit = Long.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Long.MAX_VALUE
        } else {
            return null
        }
        index++
        if (length == 1) return null // integer sign with nothing afterwards isn't a valid integer.
    } else {
        isNegative = false
        limit = -Long.MAX_VALUE
    }
    val maxRadix = 36 // inclusive
    // This is the same overflow scheme as the Int version, using -Long.MAX_VALUE / 36 for the
    // first check.
    val limitForMaxRadix = -Long.MAX_VALUE / maxRadix
    var limitBeforeMul = limitForMaxRadix


    var result = 0L
    while (index < length) {
        val digit = Character.digit(this[index].toInt(), radix) // already checked radix is within 2..36 range
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) {
                limitBeforeMul = limit / radix
                if (result < limitBeforeMul) return null
            } else {
                return null
            }
        }

        result *= radix
        if (result < limit + digit) return null

        result -= digit
        index++
    }

    return if (isNegative) result else -result
}
