/*
 * Lazily creates and caches one jb3 per thread, built by y93 from the calling thread.
 */
package unnamed

object SchedulerProvider {
    private val schedulers = ThreadLocal<jb3>()

    fun getScheduler(): jb3 {
        var current = schedulers.get()
        if (current == null) {
            current = y93(Thread.currentThread())
            schedulers.set(current)
        }
        return current
    }
}
