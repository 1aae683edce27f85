package tv.fenlebex.api.data.exceptions

/**
 * Thrown when the subscriber's account is not active.
 */
class SubscriberNotActiveException : Exception()
