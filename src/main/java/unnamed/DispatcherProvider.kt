/*
 * Supplies the main and IO coroutine dispatchers, each fetched lazily on first use; the properties
 * go through the open getters, so a subclass can return other contexts.
 */
package unnamed

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class DispatcherProvider @Inject constructor() {
    private val mainLazy = lazy {
        Dispatchers.Main
    }
    private val ioLazy = lazy {
        Dispatchers.IO
    }
    /**
     * Renamed on the JVM so the property getters do not clash with the getIoDispatcher and
     * getMainDispatcher functions below.
     */
    @get:JvmName("ioDispatcherValue")
    val ioDispatcher: CoroutineContext get() = getIoDispatcher()
    @get:JvmName("mainDispatcherValue")
    val mainDispatcher: CoroutineContext get() = getMainDispatcher()
    open fun getIoDispatcher(): CoroutineContext {
        return ioLazy.value
    }
    open fun getMainDispatcher(): CoroutineContext {
        return mainLazy.value
    }
}
