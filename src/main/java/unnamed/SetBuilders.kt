/*
 * Builds a read-only set from its arguments, or emptySet when none are given.
 */
package unnamed

public fun <T> setOf(vararg elements: T): Set<T> = if (elements.size > 0) elements.toSet<T>() else emptySet<T>()
