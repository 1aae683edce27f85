/*
 * Converts a serialized UserDevice into a UserDeviceDto by copying its fields one to one. The
 * entity type is Any, and each other mapping throws IllegalStateException, so only fromSerialized
 * can be used.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDeviceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDevice

class UserDeviceMapper : AbstractEntityMapper<UserDeviceDto, Any, UserDevice>() {
    /**
     * The field names match except uId, which goes to the DTO's UID. The vararg args are ignored.
     */
    override fun fromSerialized(serialized: UserDevice, vararg args: String): UserDeviceDto =
        UserDeviceDto(
            userId = serialized.userId,
            userName = serialized.userName,
            id = serialized.id,
            description = serialized.description,
            model = serialized.model,
            userDeviceType = serialized.userDeviceType,
            UID = serialized.uId,
            registrationTimestamp = serialized.registrationTimestamp,
            firstScreen = serialized.firstScreen
        )

    override fun toEntityFromPojo(pojo: UserDeviceDto, vararg args: String): Any =
        throw IllegalStateException("Method not implemented")

    override fun toEntity(serialized: UserDevice, vararg args: String): Any =
        throw IllegalStateException("Method not implemented")

    override fun toPojo(entity: Any): UserDeviceDto =
        throw IllegalStateException("Method not implemented")
}
