/*
 * Shared no-op function object, usable wherever a () -> Unit callback is required.
 */
package unnamed

object ReturnUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
