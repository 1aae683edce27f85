/*
 * Copies the same six episode fields between the serialized SeriesEpisode, EpisodeDto and
 * EpisodeEntity without transforming any value. Adding or renaming a field means changing all
 * three mapping methods that build these types.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode

class EpisodeMapper : AbstractEntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>() {

    /**
     * The vararg args is ignored here and in toEntity. Every value, null included, is passed
     * through as read.
     */
    override fun fromSerialized(serialized: SeriesEpisode, vararg args: String): EpisodeDto {
        return EpisodeDto(
            id = serialized.id,
            seriesId = serialized.seriesId,
            seasonId = serialized.seasonId,
            episodeNumber = serialized.episodeNumber,
            contentMediaIdList = serialized.contentMediaIdList,
            tvProgramIdList = serialized.tvProgramIdList
        )
    }

    override fun toEntityFromPojo(pojo: EpisodeDto, vararg args: String): EpisodeEntity {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: SeriesEpisode, vararg args: String): EpisodeEntity {
        return EpisodeEntity(
            id = serialized.id,
            seriesId = serialized.seriesId,
            seasonId = serialized.seasonId,
            episodeNumber = serialized.episodeNumber,
            contentMediaIdList = serialized.contentMediaIdList,
            tvProgramIdList = serialized.tvProgramIdList
        )
    }

    /**
     * Builds the DTO from the same six fields that fromSerialized uses, so both paths give
     * matching DTOs for the same data.
     */
    override fun toPojo(entity: EpisodeEntity): EpisodeDto {
        return EpisodeDto(
            id = entity.id,
            seriesId = entity.seriesId,
            seasonId = entity.seasonId,
            episodeNumber = entity.episodeNumber,
            contentMediaIdList = entity.contentMediaIdList,
            tvProgramIdList = entity.tvProgramIdList
        )
    }

}
