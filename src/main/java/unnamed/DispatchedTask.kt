package unnamed

internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : Task() {
    public abstract val delegate: Continuation<T>

    /**
     * Called when the job of the context is no longer active, before the continuation is resumed
     * with the cancellation exception instead of the taken state.
     *
     * @param cause the cancellation exception of that job.
     */
    public open fun cancelCompletedResult(takenState: Any?, cause: Throwable) {}

    /**
     * Reports an exception thrown while running this task, or while finishing it in the task
     * context, to the exception handling of the delegate's context.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // Nothing to report when both the task and the afterTask step finished normally.
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            // When both fail, the task's own exception is reported and the afterTask failure is
            // attached to it as suppressed, so neither is lost.
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException!!
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause)
        delegate.context.handleCoroutineException(reason)
    }

    /**
     * Returns the state the continuation is resumed with.
     */
    public abstract fun takeState(): Any?

    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(state: Any?): T = state as T

    public final override fun run() {
        val taskContext = taskContext
        var fatalException: Throwable? = null
        try {
            // Any throwable from here on, including a failed cast or a throwing resume, ends up in
            // handleFatalException.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val state = takeState() // NOTE: Must take state in any case, even if cancelled
            // The thread context is switched only after the state is taken, and the finally below
            // restores it even when resuming throws.
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            try {
                val exception = (state as? CompletedExceptionally)?.cause
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation, otherwise the original exception
                 * will be silently lost.
                 */
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                // A job that is no longer active turns a successful result into its cancellation
                // exception. cancelCompletedResult sees the taken state first.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    continuation.resumeWithException(
                        if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
                            recoverFromStackFrame(cause, continuation)
                        else
                            cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask runs even when the task threw. runCatching keeps its failure from
            // replacing the task's exception.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
