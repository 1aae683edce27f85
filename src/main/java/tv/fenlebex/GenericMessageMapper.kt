/*
 * Turns a received GenericMessage into a GenericMessageDto that holds its body string. The entity
 * type is Any, and every other conversion throws IllegalAccessError, so fromSerialized is the only
 * usable direction.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.GenericMessageDto
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage

class GenericMessageMapper : AbstractEntityMapper<GenericMessageDto, Any, GenericMessage>() {



    /**
     * The vararg args are ignored here.
     */
    override fun fromSerialized(serialized: GenericMessage, vararg args: String): GenericMessageDto {
        return GenericMessageDto(
                message = serialized.bodyString,
        )
    }

    override fun toEntityFromPojo(pojo: GenericMessageDto, vararg args: String): Any {
        throw IllegalAccessError("Operation not supported")
    }

    override fun toPojo(entity: Any): GenericMessageDto {
        throw IllegalAccessError("Operation not supported")
    }

    override fun toEntity(serialized: GenericMessage, vararg args: String): Any {
        throw IllegalAccessError("Operation not supported")
    }
}
