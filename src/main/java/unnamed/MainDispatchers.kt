/*
 * Resolves the main dispatcher once, when the object is initialized, and reads a boolean system
 * property that defaults to true when systemProp returns null.
 */
package unnamed

import kotlinx.coroutines.internal.MainDispatcherFactory

public object MainDispatchers {

    @JvmField
    val FAST_SERVICE_LOADER_ENABLED: Boolean = systemProp("kotlinx.coroutines.fast.service.loader")?.toBoolean() ?: true

    @JvmField
    val MAIN_DISPATCHER: MainDispatcher = try {
        val factories: List<MainDispatcherFactory> = ServiceFactories.mainDispatcherFactories().asSequence().toList()
        // The factory with the highest priority creates the dispatcher
        val factory = factories.maxByOrNull { it.loadPriority }
        factory?.let {
            try {
                it.createDispatcher(factories)
            } catch (e: Throwable) {
                MissingMainDispatcher(e, it.hintOnError())
            }
        } ?: MissingMainDispatcher(null, null)
    } catch (e: Throwable) {
        MissingMainDispatcher(e, null)
    }
}
