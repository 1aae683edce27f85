/*
 * Wraps ErrorMessageHandler.printStackTrace as a Kotlin function taking a Throwable.
 */
package unnamed

class PrintStackTraceReference(private val receiver: ErrorMessageHandler) : Function1<Throwable, Unit> {
	override fun invoke(p1: Throwable) {
		receiver.printStackTrace(p1)
	}
}
