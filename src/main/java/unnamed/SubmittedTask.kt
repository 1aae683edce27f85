package unnamed

/** A runnable that keeps its submission time and the context it runs in. */
abstract class SubmittedTask(@JvmField var submissionTime: Long,
                    @JvmField var taskContext: zd3): Runnable {

    /**
     * Defaults to submission time 0 and context xd3.a.
     */
    constructor() : this(0, xd3.a)
}
