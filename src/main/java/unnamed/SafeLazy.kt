/*
 * Lazy value whose initializer may run on several threads at once, but only the first result is
 * kept. A sentinel in h marks the unset state, and a compare-and-set swaps it for the computed
 * value.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal class SafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer
    // Named "h" because VALUE_UPDATER looks this field up by name.
    @Volatile private var h: Any? = InstanceHolder.instance

    override val value: T
        get() {
            val value = h
            if (value !== InstanceHolder.instance) {
                return value as T
            }

            val initializer = initializer
            // A null initializer means another thread has already stored its value in h.
            if (initializer != null) {
                val newValue = initializer()
                // A thread that loses the race drops its own result and returns the winner's value
                // from h.
                if (VALUE_UPDATER.compareAndSet(this, InstanceHolder.instance, newValue)) {
                    this.initializer = null
                    return newValue
                }
            }
            return h as T
        }

    override fun isInitialized(): Boolean = h !== InstanceHolder.instance

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy::class.java, Any::class.java, "h")
    }
}
