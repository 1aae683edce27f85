/*
 * Fold step that tallies thread-context elements: from 0 it yields the single element itself when
 * there is one, then switches to counts 2, 3 and so on.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ContextCounter : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(count: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            val safeCount = count as? Int ?: 1
            return if (safeCount == 0) element else safeCount + 1
        }
        return count
    }
}
