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
    private val defaultDispatcher = lazy {
        Dispatchers.Main
    }
    private val ioDispatcher = lazy {
        Dispatchers.IO
    }
    open fun getIoDispatcher(): CoroutineContext {
        return ioDispatcher.value
    }
    open fun getDefaultDispatcher(): CoroutineContext {
        return defaultDispatcher.value
    }
}
