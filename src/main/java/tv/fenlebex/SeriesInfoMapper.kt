/*
 * Copies the six series, season and episode fields of a deserialized SeriesInfo into a
 * SeriesInfoDto. That is the only supported conversion, since every other override throws
 * IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SeriesInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo

internal class SeriesInfoMapper : AbstractEntityMapper<SeriesInfoDto, Any, SeriesInfo>() {
    override fun fromSerialized(serialized: SeriesInfo, vararg args: String): SeriesInfoDto {
        // The arguments are positional, so their order must follow the SeriesInfoDto constructor.
        // The vararg args are ignored.
        return SeriesInfoDto(serialized.seriesOriginUid, serialized.seasonNumber, serialized.episodeNumber, serialized.seriesUid, serialized.seasonUid, serialized.episodeUid)
    }

    override fun toEntityFromPojo(pojo: SeriesInfoDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: SeriesInfo, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): SeriesInfoDto {
        throw IllegalStateException("Method not implemented")
    }
}
