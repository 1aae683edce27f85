/*
 * Scope whose context is always EmptyCoroutineContext, so it carries no Job or dispatcher.
 */
package unnamed

object DefaultCoroutineContextProvider: CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
