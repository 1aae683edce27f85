/*
 * Abstract cancellation callback that can be called as a function of a nullable Throwable cause.
 */
package unnamed

public abstract class CancelHandler : CancelHandlerBase(), (Throwable?) -> Unit {
    public abstract fun onCancel(cause: Throwable?)
}
