package tv.fenlebex.api.data.dto

/**
 * Generic message carrying a plain text [message].
 */
data class GenericMessageDto(val message: String): BaseMessage()
