package unnamed

import timber.log.Timber

/**
 * Logging façade of the SDK's data utilities: calls go to the trees planted in Timber. [log] and
 * [tree] are the same façade under the names its callers use.
 */
object Logger2 {
    @JvmField val log = this
    @JvmField val tree = this

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)
    fun error(t: Throwable) = Timber.e(t)
}
