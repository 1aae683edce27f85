/*
 * Adds a suppressed exception through the platform hook, skipping self-suppression.
 */
package unnamed

object ThrowableSuppression {
    @JvmStatic
    fun addSuppressed(self: Throwable, exception: Throwable) {
        if (self !== exception) PlatformSupport.IMPLEMENTATION.addSuppressed(self, exception)
    }
}
