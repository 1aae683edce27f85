/*
 * Declares a singleton object with no members, so it holds no state.
 */
package unnamed

object Placeholder
