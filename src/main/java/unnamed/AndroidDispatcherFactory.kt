/*
 * Builds the main-thread coroutine dispatcher by wrapping the main Looper in an asynchronous
 * Handler and naming the resulting HandlerContext "Main".
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.internal.MainDispatcherFactory

internal class AndroidDispatcherFactory : MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
        val mainLooper = Looper.getMainLooper()
        val handler = mainLooper.asHandler(async = true)
        return HandlerContext(handler, "Main", false)
    }

    override fun hintOnError(): String = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"

    /**
     * Half of Int.MAX_VALUE, which leaves room above it for factories with a higher priority.
     */
    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2
}
