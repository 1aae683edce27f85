/*
 * A single shared function that takes any Throwable and always returns null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object ThrowableIgnorer : Lambda<Any?>(1), (Throwable) -> Any? {
    override fun invoke(e: Throwable): Any? {
        return null
    }
}
