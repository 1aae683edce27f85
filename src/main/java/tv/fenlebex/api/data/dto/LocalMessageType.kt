package tv.fenlebex.api.data.dto

/**
 * Kinds of message that the SDK raises itself, not received from the messaging service.
 */
enum class LocalMessageType {
    USER_NOT_AUTHORIZED
}
