/*
 * Builds a new exception of the wrapped constructor's type from a given one, and kind picks the
 * constructor's shape. Kind 0 passes message and cause, 1 passes the cause, 2 passes the message
 * and then initCause, and 3 uses no arguments and then initCause. A failure inside runCatching
 * gives null. An unknown kind throws NullPointerException.
 */
package unnamed

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

// Builds a new exception of the wrapped constructor's type from the given one, or null if that fails.
class ThrowableConstructorWrapper(private val kind: Int, private val constructorRef: Any) :
  Lambda<Throwable?>(1), (Throwable) -> Throwable?
{
  override operator fun invoke(e: Throwable): Throwable? {
    return when (kind) {
      0 -> {
        // This cast sits outside runCatching, so a reference that is not a Constructor throws
        // instead of returning null.
        val constructor = constructorRef as Constructor<*>
        runCatching { constructor.newInstance(e.message, e) as Throwable }.getOrNull()
      }
      1 -> {
        val constructor = constructorRef as Constructor<*>
        runCatching { constructor.newInstance(e) as Throwable }.getOrNull()
      }
      2 -> {
        val constructor = constructorRef as Constructor<*>
        runCatching {
          val result = constructor.newInstance(e.message) as Throwable
          // initCause throws if the new exception already has a cause; runCatching turns that into
          // a null result.
          result.initCause(e)
          result
        }.getOrNull()
      }
      3 -> {
        val constructor = constructorRef as Constructor<*>
        runCatching {
          val result = constructor.newInstance() as Throwable
          result.initCause(e)
          result
        }.getOrNull()
      }
      else -> throw NullPointerException()
    }
  }
}
