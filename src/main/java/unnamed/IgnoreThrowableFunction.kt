package unnamed

/**
 * Handler that ignores the given throwable.
 */
object IgnoreThrowableFunction : Function1<Throwable, Unit> {
    /**
     * The throwable is swallowed; nothing is logged or rethrown.
     */
    override fun invoke(it: Throwable) {
    }
}
