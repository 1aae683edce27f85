/*
 * Maps a serialized episode record to either a SeriesProgramInfoDto or a ProgramInfo entity,
 * copying the series, season and episode fields in the same order. Both reverse directions throw
 * IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SeriesProgramInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo


internal class SeriesProgramInfoMapper :
    AbstractEntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>() {
    /**
     * The vararg args are ignored here, unlike in toEntity.
     */
    override fun fromSerialized(serialized: EpisodeInfo, vararg args: String): SeriesProgramInfoDto =
        SeriesProgramInfoDto(
            serialized.seriesUid,
            serialized.seriesOriginUid,
            serialized.seriesTitle,
            serialized.seasonUid,
            serialized.seasonNumber,
            serialized.episodeNumber,
            serialized.episodeUid,
            serialized.episodeTitle
        )

    override fun toEntityFromPojo(pojo: SeriesProgramInfoDto, vararg args: String): ProgramInfo {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * The first vararg becomes the entity's leading value, ahead of the episode fields. Calling
     * without any args throws NoSuchElementException from first().
     */
    override fun toEntity(serialized: EpisodeInfo, vararg args: String): ProgramInfo =
        ProgramInfo(
            args.first(),
            serialized.seriesUid,
            serialized.seriesOriginUid,
            serialized.seriesTitle,
            serialized.seasonUid,
            serialized.seasonNumber,
            serialized.episodeNumber,
            serialized.episodeUid,
            serialized.episodeTitle
        )


    override fun toPojo(entity: ProgramInfo): SeriesProgramInfoDto {
        throw IllegalStateException("Method not implemented")
    }
}
