/*
 * Installs and undoes a coroutine context's thread-context elements on the current thread.
 * updateThreadContext counts the elements, or reuses a count passed in, and returns a token: the
 * zero marker for none, the element's old value for one, or a ThreadState of saved values for
 * several. restoreThreadContext needs that token and the same context, so the fold order matches.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

private val ZERO_MARKER = Symbol("ZERO")

private val countAll: (Any?, CoroutineContext.Element) -> Any? = ContextCounter

private val findOne: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = ElementFinder

private val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = StateUpdater

private val restoreState: (ThreadState, CoroutineContext.Element) -> ThreadState = StateRestorer

internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    when {
        oldState === ZERO_MARKER -> return
        oldState is ThreadState -> {
            // Updating left the cursor at the end, so it is reset to read the saved values from
            // the start.
            oldState.index = 0
            fold(oldState, restoreState)
        }
        else -> (fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}

internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A caller may pass an earlier count or element result to skip recounting; for example, two
    // elements give 2, which leads to a two-slot ThreadState.
    val state = oldState ?: fold(0, countAll)!!
    return when {
        state === 0 -> ZERO_MARKER
        state is Int -> fold(ThreadState(this, state), updateState)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}
