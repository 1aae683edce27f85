/*
 * Small RxJava adapters for registering and unregistering message listeners. Function consumers
 * wrap a Kotlin lambda as a Consumer, the filter passes only the listed message types, result
 * consumers log whether a registration call succeeded, and error handlers log a failed one
 * together with ErrorMessageHandler's text for the throwable. The named subclasses fix only the
 * listener or the action text.
 */
package unnamed

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import timber.log.Timber
import tv.fenlebex.api.data.dto.LocalMessageType

/*
 * Callbacks of the main screen's message listener (un)registrations: the local messages
 * (MessagingHandler) and the resource changes (ResourceChangeListener).
 */

open class LocalFunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    /**
     * Forwards each item unchanged to the wrapped function.
     */
    override fun accept(t: T) = function(t)
}

/**
 * Adds no behaviour and only gives resource callbacks their own type.
 */
class ResourceFunctionConsumer<T>(function: (T) -> Unit) : LocalFunctionConsumer<T>(function)

class LocalMessageTypeFilter(private val types: List<LocalMessageType>) : Predicate<LocalMessageType> {
    /**
     * An empty type list rejects every message.
     */
    override fun test(t: LocalMessageType) = t in types
}

open class ListenerResultConsumer(private val listener: Any, private val action: String) : Consumer<Boolean> {
    /**
     * Logs, for example, "MessagingHandler registered: true", using the simple name of the
     * listener's runtime class.
     */
    override fun accept(done: Boolean) = Timber.d("%s %s: %s", listener.javaClass.simpleName, action, done)
}

class LocalListenerRegisteredConsumer(handler: MessagingHandler) : ListenerResultConsumer(handler, "registered")

class LocalListenerUnregisteredConsumer(handler: MessagingHandler) : ListenerResultConsumer(handler, "unregistered")

class ResourceListenerRegisteredConsumer(listener: ResourceChangeListener) : ListenerResultConsumer(listener, "registered")

class ResourceListenerUnregisteredConsumer(listener: ResourceChangeListener) : ListenerResultConsumer(listener, "unregistered")

open class ListenerErrorHandler(private val logger: ErrorMessageHandler, private val action: String) : (Throwable) -> Unit {
    /**
     * Logs the throwable with the action and ErrorMessageHandler's message for it, for example
     * "Registering local message listener failed: <message>".
     */
    override fun invoke(t: Throwable) = Timber.e(t, "%s failed: %s", action, logger.getErrorMessage(t))
}

class LocalRegisterErrorHandler(logger: ErrorMessageHandler) : ListenerErrorHandler(logger, "Registering local message listener")

class LocalUnregisterErrorHandler(logger: ErrorMessageHandler) : ListenerErrorHandler(logger, "Deregistering local message listener")

class ResourceRegisterErrorHandler(logger: ErrorMessageHandler) : ListenerErrorHandler(logger, "Registering system message listener")

class ResourceUnregisterErrorHandler(logger: ErrorMessageHandler) : ListenerErrorHandler(logger, "Deregistering system message listener")
