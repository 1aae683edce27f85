package unnamed

/**
 * A disposable handle that does nothing.
 */
internal object NonDisposableHandle : DisposableHandle, ChildHandle {
    /**
     * Shared stateless handle; dispose may be called any number of times with no effect.
     */
    override fun dispose() {}
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
