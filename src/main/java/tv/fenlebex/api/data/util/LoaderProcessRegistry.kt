package tv.fenlebex.api.data.util

import java.util.concurrent.CountDownLatch

/**
 * Runs one remote fetch per [LoaderProcessId] at a time: the first loader of a process fetches,
 * loaders arriving meanwhile wait for it and then read its provider. Each loader releases the
 * process after it has read the result; the entry is dropped when the last one has.
 */
object LoaderProcessRegistry {
    private val processes = HashMap<LoaderProcessId, ProviderLatch>()
    private val holders = HashMap<LoaderProcessId, Int>()

    /** Fetches with [provider], or waits for the fetch already running; true when this call fetched. */
    @Throws(InterruptedException::class)
    fun matches(processId: LoaderProcessId, provider: CachedContentLoader.ContentProvider<*>): Boolean {
        val running: ProviderLatch
        val own: Boolean
        synchronized(this) {
            own = processes[processId] == null
            if (own) processes[processId] = ProviderLatch(provider, CountDownLatch(1))
            running = processes.getValue(processId)
            holders[processId] = (holders[processId] ?: 0) + 1
        }
        if (!own) {
            running.countDownLatch.await()
            return false
        }
        try {
            provider.fetch()
        } catch (e: Exception) {
            release(processId)
            throw e
        } finally {
            running.countDownLatch.countDown()
        }
        return true
    }

    /** The provider that fetched for [processId]. */
    fun lookup(processId: LoaderProcessId): CachedContentLoader.ContentProvider<*> =
        synchronized(this) { processes.getValue(processId).provider }

    fun release(processId: LoaderProcessId) {
        synchronized(this) {
            val left = (holders[processId] ?: 1) - 1
            if (left > 0) holders[processId] = left else { holders.remove(processId); processes.remove(processId) }
        }
    }
}
