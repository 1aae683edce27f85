/*
 * Copies the channel id, expiration and link between the timeshift DTO, the ChannelLink entity and
 * the serialized ChannelLink. All four directions are implemented, and each is a direct
 * field-by-field copy that ignores the extra args.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink as SerializedChannelLink

class TimeshiftChannelInfoMapper :
    AbstractEntityMapper<TimeshiftChannelInfoDto, ChannelLink, SerializedChannelLink>() {

    /**
     * Converts a DTO back into an entity, so toPojo and this method together make a lossless round
     * trip over the three fields.
     */
    override fun toEntityFromPojo(pojo: TimeshiftChannelInfoDto, vararg args: String): ChannelLink = ChannelLink(
        channelId = pojo.channelId,
        expiration = pojo.expiration,
        link = pojo.link
    )

    override fun toPojo(entity: ChannelLink): TimeshiftChannelInfoDto = TimeshiftChannelInfoDto(
        channelId = entity.channelId,
        expiration = entity.expiration,
        link = entity.link
    )

    override fun fromSerialized(
        serialized: SerializedChannelLink,
        vararg args: String
    ): TimeshiftChannelInfoDto = TimeshiftChannelInfoDto(
        channelId = serialized.channelId,
        expiration = serialized.expiration,
        link = serialized.link
    )

    override fun toEntity(
        serialized: SerializedChannelLink,
        vararg args: String
    ): ChannelLink = ChannelLink(
        channelId = serialized.channelId,
        expiration = serialized.expiration,
        link = serialized.link
    )
}
