/*
 * Converts between a comma-joined string and a list, in both directions. Null maps to null, and a
 * blank string maps to an empty list. Parts are never trimmed, so "a, b" yields "a" and " b".
 */
package tv.fenlebex

object CommaListUtils {

    @JvmStatic
    fun fromCommaSeparated(value: String?): List<String>? {
        if (value != null) {
            // Empty parts survive the split, so "a,,b" gives three items with an empty middle one.
            // An empty list joins back to "", which maps back to an empty list.
            return if (value.isBlank()) emptyList() else value.split(",")
        }
        return null
    }

    @JvmStatic
    fun toCommaSeparated(list: List<String>?): String? {
        return if (list != null) list.joinToString(",") else null
    }
}
