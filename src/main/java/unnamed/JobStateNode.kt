/*
 * Keeps its job. dispose rereads the job's state and returns once that state is not this node.
 * While it is, dispose swaps it for ac3.g by compare-and-set and retries if that fails.
 */
package unnamed

internal abstract class JobStateNode<out J : vb3>(
    job: J) : oa3(), gb3, qb3 {
    @JvmField val job: J

    init { this.job = job }

    override fun dispose() {
        val j = job as zb3
        while (true) {
            val state = j.y()
            if (state !is JobStateNode<*>) {
                if (state is qb3 && state.b() != null) {
                    i()
                }
                return
            }
            if (state !== this) return // another node is the current state
            if (zb3.a_4.compareAndSet(j, state, ac3.g)) return
        }
    }

    override fun a(): Boolean = true

    override fun b(): dc3? = null
}
