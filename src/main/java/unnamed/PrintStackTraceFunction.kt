/*
 * Wraps an ErrorMessageHandler as a one-argument function over Throwable. Its invoke only checks
 * that the bound handler is non-null and returns Unit, without reading the Throwable.
 */
package unnamed

import java.util.Objects
import kotlin.jvm.internal.FunctionReference

class PrintStackTraceFunction(handler: ErrorMessageHandler):
        FunctionReference(1, handler, ErrorMessageHandler::class.java, "printStackTrace", "printStackTrace(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Any?> {
    override fun invoke(p1: Throwable): Any? {
        Objects.requireNonNull(receiver as ErrorMessageHandler)
        return Unit
    }

}
