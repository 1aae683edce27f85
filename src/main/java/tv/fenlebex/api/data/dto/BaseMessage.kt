package tv.fenlebex.api.data.dto

/**
 * Common supertype of the messages passed between the messaging client, the dispatcher and the
 * message listeners.
 */
abstract class BaseMessage
