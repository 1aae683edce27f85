package unnamed

import timber.log.Timber

/**
 * The SDK's logging façade: every call goes to the trees planted in Timber. [logger], [instance],
 * [log], [tree], [Default] and [Forest] are the same façade under the names its callers use.
 */
object Logging {
    @JvmField val logger = this
    @JvmField val instance = this
    @JvmField val log = this
    @JvmField val tree = this
    @JvmField val Default = this
    @JvmField val Forest = this

    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun d(t: Throwable) = Timber.d(t)
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)
    fun e(t: Throwable) = Timber.e(t)
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)
    fun error(t: Throwable) = Timber.e(t)
    fun error(t: Throwable, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    fun exception(t: Throwable) = Timber.e(t)
    fun logException(t: Throwable) = Timber.e(t)
}
