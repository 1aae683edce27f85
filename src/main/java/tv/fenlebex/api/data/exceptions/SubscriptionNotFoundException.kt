/*
 * Plain Exception subclass carrying only a required, non-null message string.
 */
package tv.fenlebex.api.data.exceptions

class SubscriptionNotFoundException(message: String) : Exception(message)
