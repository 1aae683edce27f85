/*
 * Adds one element to an accumulated coroutine context. It drops any element with the same key and
 * keeps any ContinuationInterceptor as the last entry of the chain.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import unnamed.CoroutineContext.Element

internal object CombineFolder : Lambda<CoroutineContext>(2), (CoroutineContext, Element) -> CoroutineContext {
        override fun invoke(acc: CoroutineContext, element: Element): CoroutineContext {
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) return element
            // keep the interceptor last in the context
            val interceptor = removed[ContinuationInterceptor]
            return if (interceptor == null) CombinedContext(
                removed,
                element
            ) else {
                // For example, a name and an interceptor plus a new job give ((name, job),
                // interceptor); if only the interceptor remained, the result is (job,
                // interceptor).
                val left =
                    removed.minusKey(ContinuationInterceptor)
                if (left === EmptyCoroutineContext) CombinedContext(
                    element,
                    interceptor
                ) else CombinedContext(
                    CombinedContext(left, element),
                    interceptor
                )
            }
        }
    }
