/*
 * Builds a MediaInfo2 entity from a serialized Channel2 by copying four of its fields. Converting
 * to or from a MosaicDto is not supported and throws IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.MosaicDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2

class MosaicMapper : AbstractEntityMapper<MosaicDto, MediaInfo2, Channel2>() {

    override fun fromSerialized(serialized: Channel2, vararg args: String): MosaicDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: MosaicDto, vararg args: String): MediaInfo2 {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: Channel2, vararg args: String): MediaInfo2 {
        // The arguments are positional, so their order (id, matrix, listChannelId,
        // linkedChannelId) must match the MediaInfo2 constructor.
        return MediaInfo2(
            serialized.id,
            serialized.matrix,
            serialized.listChannelId,
            serialized.linkedChannelId
        )
    }

    override fun toPojo(entity: MediaInfo2): MosaicDto {
        throw IllegalStateException("Method not implemented")
    }
}
