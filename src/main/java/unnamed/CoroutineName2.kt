/*
 * A coroutine context element keyed by its own companion, where every instance counts as equal to
 * every other and hashes to zero.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineName2 protected constructor() : AbstractCoroutineContextElement(CoroutineName2) {
    companion object Key : CoroutineContext.Key<CoroutineName2>

    /**
     * Any two instances compare equal, which matches the constant hash code.
     */
    override fun equals(other: Any?): Boolean =
            this === other ||
                    other is CoroutineName2

    override fun hashCode(): Int = 0

    override fun toString(): String = "CoroutineName(null)"
}
