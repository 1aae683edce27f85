/*
 * Fold step that undoes thread-context updates: each thread-context element gets back the saved
 * value at the state's cursor, which then advances by one.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object StateRestorer : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(
        state: ThreadState,
        element: CoroutineContext.Element
    ): ThreadState {
        if (element is ThreadContextElement<*>) (element as ThreadContextElement<Any?>).restoreThreadContext(
            state.context,
            state.values[state.index++]
        )
        return state
    }
}
