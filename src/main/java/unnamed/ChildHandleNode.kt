package unnamed

/**
 * Node that cancels [childJob] when the parent job is cancelled.
 */
class ChildHandleNode(
    parent: JobCore?,

    @JvmField val childJob: CancellableChild
) : CancellingNode<JobCore>(parent),ChildHandle {

    override fun invoke(cause: Throwable?) {
        // The cause is not forwarded; the child is given the parent job instead.
        onCancelled(cause)
    }

    override fun onCancelled(cause: Throwable?) {
        childJob.parentCancelled(job)
    }

    /**
     * A child's cancellation is passed up to the parent job.
     */
    override fun childCancelled(cause: Throwable) = job.childCancelled(cause)

    override fun toString(): String = "ChildHandle[${childJob}]"
}
