/*
 * Cancels a coroutine Job only if it is non-null and active.
 */
package tv.fenlebex.api.data.util

import kotlinx.coroutines.Job

fun Job?.dispose(): Unit? = this?.takeIf { it.isActive }?.cancel()
