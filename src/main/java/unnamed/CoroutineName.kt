package unnamed

/**
 * The companion is the key, so a context holds at most one name, and adding another replaces it.
 */
public class CoroutineName : AbstractCoroutineContextElement(CoroutineName) {
    /**
     * Key for [CoroutineName] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>
}
