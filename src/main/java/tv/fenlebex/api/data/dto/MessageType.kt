package tv.fenlebex.api.data.dto

/**
 * Represents the message type received via the synchronization service.
 */
enum class MessageType {
    /**
     * Inserting or reordering constants shifts the ordinal of every later constant.
     */
    RESOURCE_CHANGED,
    COMMAND_INVOKE,
    INTERNAL_MESSAGE,
    GENERIC
}
