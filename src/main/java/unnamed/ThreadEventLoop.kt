/*
 * Wraps a given thread and returns it unchanged from l0.
 */
package unnamed

internal class ThreadEventLoop(
    private val thread: Thread
) : kb3() {
    override fun l0(): Thread = thread
}
