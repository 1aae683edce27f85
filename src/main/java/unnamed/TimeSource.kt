/*
 * Abstract clock; subclasses supply the current time in milliseconds.
 */
package unnamed

abstract class TimeSource {
	abstract fun nowMillis(): Long
}
