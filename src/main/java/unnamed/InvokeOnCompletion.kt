/*
 * A job node that passes both the completion cause, which may be null, and the cancellation cause
 * to one handler.
 */
package unnamed

import kotlinx.coroutines.Job

internal class InvokeOnCompletion(
        job: Job,
        private val handler: (Throwable?) -> Unit
): JobNode<Job>(job) {

    override fun invoke(cause: Throwable?) = handler.invoke(cause)

    override fun onCancelled(cause: Throwable) = handler.invoke(cause)

    override fun toString(): String = "InvokeOnCompletion[${InvokeOnCompletion::class.java.simpleName}@${hexAddress(this)}]"
}
