/*
 * Helpers for single-entry maps and for sizing hash maps at a 0.75 load factor.
 */
package unnamed

import java.util.Collections

fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)
fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> = with(entries.iterator().next()) { Collections.singletonMap(key, value) }
fun mapCapacity(expectedSize: Int): Int {
    if (expectedSize < 0) return expectedSize
    if (expectedSize < 3) return expectedSize + 1
    // For example, 12 gives 12 / 0.75 + 1 = 17.
    if (expectedSize < 1 shl 30) return (expectedSize / 0.75f + 1.0f).toInt()
    return Int.MAX_VALUE
}
