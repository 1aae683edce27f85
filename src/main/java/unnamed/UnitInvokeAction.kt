/*
 * Singleton no-argument function that does nothing, delegating invoke to an empty lambda.
 */
package unnamed

object UnitInvokeAction : Function0<Unit> by {}
