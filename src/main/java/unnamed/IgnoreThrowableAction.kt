package unnamed

/**
 * Error callback that ignores the given throwable.
 */
object IgnoreThrowableAction : (Throwable) -> Unit {
    /**
     * The throwable is dropped: nothing is logged or rethrown.
     */
    override fun invoke(throwable: Throwable) {
    }
}
