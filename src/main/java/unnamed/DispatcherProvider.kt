package unnamed

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The getters are open so a subclass can supply other dispatchers.
 */
open class DispatcherProvider @Inject constructor() {
    /**
     * Despite the name, this resolves to the Main dispatcher.
     */
    private val defaultLazy = lazy {
        Dispatchers.Main
    }
    private val ioLazy = lazy {
        Dispatchers.IO
    }
    @get:JvmName("ioDispatcherValue")
    val ioDispatcher: CoroutineContext get() = getIoDispatcher()
    @get:JvmName("defaultDispatcherValue")
    val defaultDispatcher: CoroutineContext get() = getDefaultDispatcher()
    open fun getIoDispatcher(): CoroutineContext {
        return ioLazy.value
    }
    open fun getDefaultDispatcher(): CoroutineContext {
        return defaultLazy.value
    }
}
