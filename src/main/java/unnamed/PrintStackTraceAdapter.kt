/*
 * Wraps an ErrorMessageHandler as a one-argument function that forwards each Throwable to that
 * handler's printStackTrace.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class PrintStackTraceAdapter(errorMessageHandler: ErrorMessageHandler?) :
    FunctionReference(
        1, errorMessageHandler,
        ErrorMessageHandler::class.java, "printStackTrace",
        "printStackTrace(Ljava/lang/Throwable;)V", 0
    ), Function1<Throwable, Any?> {

    /**
     * Needs a non-null handler for the cast.
     */
    override fun invoke(p1: Throwable): Any? = (receiver as ErrorMessageHandler).printStackTrace(p1)
}
