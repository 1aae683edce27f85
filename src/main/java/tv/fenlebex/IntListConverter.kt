/*
 * Converts between comma-separated integer text and List<Int>: null maps to null, and blank text
 * maps to an empty list.
 */
package tv.fenlebex

object IntListConverter {

    @JvmStatic
    fun parseIntList(value: String?): List<Int>? = when {
        value == null -> null
        value.isBlank() -> emptyList()
        else -> value.split(",").map { it.toInt() }
    }

    @JvmStatic
    fun joinIntList(list: List<Int>?): String? = list?.joinToString(",")

}
