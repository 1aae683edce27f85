package tv.fenlebex.api.data.dto

/**
 * Local message of a given [LocalMessageType].
 */
class LocalMessageDto(
    val localMessageType: LocalMessageType
): BaseMessage()
