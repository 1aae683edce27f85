/*
 * Disposes the wrapped handle when cancellation arrives through either onCancel or invoke.
 */
package unnamed

private class DisposeOnCancel(private val handle: DisposableHandle) : CancelHandler2() {
	public override fun onCancel(cause: Throwable?): Unit = handle.dispose()
	public override fun invoke(cause: Throwable?): Unit = handle.dispose()
	public override fun toString(): String {
		return Strings.builderOf("DisposeOnCancel[").append(handle).append(']').toString()
	}
}
