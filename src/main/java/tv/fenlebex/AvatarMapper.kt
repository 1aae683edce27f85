/*
 * Converts an avatar received from the REST layer into an AvatarDto. It does this by copying the
 * avatar's id, name and resource link, and it ignores the vararg arguments.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.remote.rest.api.serialization.UserAvatar

class AvatarMapper : AbstractEntityMapper<AvatarDto, Any, UserAvatar>() {
    override fun fromSerialized(serialized: UserAvatar, vararg args: String): AvatarDto {
        // Arguments are positional, so their order (avatarId, name, resourceLink) must match the
        // AvatarDto constructor's parameter order.
        return AvatarDto(serialized.avatarId, serialized.name, serialized.resourceLink)
    }

    override fun toPojo(entity: Any): AvatarDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: AvatarDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: UserAvatar, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

}
