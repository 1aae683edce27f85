package unnamed

import java.io.Closeable

/**
 * A dispatcher that also owns resources released by close(). The Key reads the CoroutineDispatcher
 * slot and yields it only when it is a CloseableDispatcher, else null.
 */
public abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable {
    /**
     * The Key associated with [CloseableDispatcher], based on the [CoroutineDispatcher] key.
     */
    public companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher>(
        CoroutineDispatcher, { it as? CloseableDispatcher }
    )
}
