/*
 * Acts as the identity element for contexts: lookups find nothing, fold returns the initial value,
 * plus returns its argument, and minusKey returns itself.
 */
package unnamed

import java.io.Serializable

/**
 * Zero-element context.
 */
public object EmptyCoroutineContext : CoroutineContext, Serializable {
    public override fun <E : Element> get(key: Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    /**
     * Example: EmptyCoroutineContext + ctx is ctx itself, not a wrapper.
     */
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: Key<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
