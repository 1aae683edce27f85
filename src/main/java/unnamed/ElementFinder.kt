/*
 * Fold step that finds the first thread-context element of a context; once one is found it is
 * passed through unchanged, and other elements give null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ElementFinder : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(
        foundElement: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? {
        if (foundElement != null) return foundElement
        return if (element is ThreadContextElement<*>) element else null
    }
}
