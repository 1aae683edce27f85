/*
 * Converts a serialized Channel into a ChannelInfo by copying its fields in constructor order, and
 * adds one extra flag read from the first string argument.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel

class ChannelMapper : AbstractEntityMapper<ChannelDto, ChannelInfo, Channel>(){
    override fun fromSerialized(serialized: Channel, vararg args: String): ChannelDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: ChannelDto, vararg args: String): ChannelInfo {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * args must hold at least one element, or args[0] throws ArrayIndexOutOfBoundsException.
     * String.toBoolean yields true only for "true" in any letter case, so "1" or "yes" become
     * false for the last ChannelInfo argument.
     */
    override fun toEntity(serialized: Channel, vararg args: String): ChannelInfo =
        ChannelInfo(
                serialized.id,
                serialized.uid,
                serialized.name,
                serialized.number,
                serialized.type,
                serialized.hd,
                serialized.broadcasting,
                serialized.programRecordable,
                serialized.timeshift,
                serialized.pauseAndResume,
                serialized.instantRecordable,
                serialized.ageRating,
                serialized.icon,
                serialized.poster,
                serialized.localRecordable,
                args[0].toBoolean()
        )



    override fun toPojo(entity: ChannelInfo): ChannelDto {
        throw IllegalStateException("Method not implemented")
    }
}
