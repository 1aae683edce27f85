/*
 * Logs every exception it receives through the shared logger and does nothing else, so a coroutine
 * launched with it ends without rethrowing.
 */
package tv.fenlebex

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.Logging

class MessagingExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logging.logger.logException(exception)
    }
}
