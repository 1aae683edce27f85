/*
 * Converts an incoming command-invoked message into its DTO by mapping the message's command type
 * onto the DTO's enum and passing the arguments through unchanged. Only this direction works;
 * every other mapper operation throws IllegalAccessError.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.CommandInvokedMessageDto
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage
import tv.fenlebex.api.data.remote.messaging.messages.CommandType
import tv.fenlebex.api.data.remote.messaging.messages.CommandBody
import tv.fenlebex.api.data.dto.CommandType as DtoCommandType

class CommandInvokedMapper :
    AbstractEntityMapper<CommandInvokedMessageDto, Any, CommandInvokedMessage>() {
    override fun fromSerialized(
        serialized: CommandInvokedMessage,
        vararg args: String
    ): CommandInvokedMessageDto {
        // A null command type and a type outside the three mapped cases both reach the elvis
        // branch. Either way the call throws IllegalArgumentException naming the type it received.
        return serialized.commandBody.commandType?.let {
            val type = when (it) {
                CommandType.LIVE_CHANNEL_CHANGE -> DtoCommandType.LIVE_CHANNEL_CHANGE
                CommandType.VOD_MOVIE_PLAYOUT -> DtoCommandType.VOD_MOVIE_PLAYOUT
                CommandType.RECORDING_PLAYOUT -> DtoCommandType.RECORDING_PLAYOUT
                else -> null
            }
            type?.let { commandType ->
                CommandInvokedMessageDto(commandType, serialized.commandBody.commandArguments)
            }
        } ?: throw IllegalArgumentException(
            "Provided command (${serialized.commandBody.commandType}) type not supported"
        )
    }

    override fun toEntityFromPojo(pojo: CommandInvokedMessageDto, vararg args: String): Any {
        throw IllegalAccessError("Operation not supported")
    }

    override fun toEntity(serialized: CommandInvokedMessage, vararg args: String): Any {
        throw IllegalAccessError("Operation not supported")
    }

    override fun toPojo(entity: Any): CommandInvokedMessageDto {
        throw IllegalAccessError("Operation not supported")
    }

}

/**
 * Private aliases so the mapper reads the body's command and arguments under the names used above.
 */
private val CommandBody.commandType get() = command
private val CommandBody.commandArguments get() = arguments
