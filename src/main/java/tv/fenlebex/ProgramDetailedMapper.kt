/*
 * Converts a serialized program item into a ProgramDetailedDto, handing nested series info and
 * movie details to the two injected mappers. Only the serialized-to-DTO direction works and the
 * others throw. The caller's first string argument carries the parental-control flag.
 */
package tv.fenlebex

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDetailsDto
import tv.fenlebex.api.data.dto.ProgramSourceDto
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem

/**
 * Mapper for [ProgramDetailedDto] and [ProgramItem].
 *
 * @property programDetailsMapper the details mapper to map detailed information.
 * @property seriesProgramInfoMapper the mapper for series information.
 */
class ProgramDetailedMapper @Inject constructor(private val programDetailsMapper: EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>,
                                                private val seriesProgramInfoMapper: EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>) : AbstractEntityMapper<ProgramDetailedDto, Any, ProgramItem>() {
    /**
     * Only fromSerialized is supported. The other three directions always throw IllegalStateException.
     */
    override fun toEntity(serialized: ProgramItem, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: ProgramDetailedDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): ProgramDetailedDto {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * At least one vararg is required, because args.first() throws NoSuchElementException on an
     * empty array. That string is parsed case-insensitively: only "true" in any letter case yields
     * true, and anything else, including "yes", gives false.
     */
    override fun fromSerialized(serialized: ProgramItem, vararg args: String): ProgramDetailedDto {
        // end is start plus the duration converted from minutes to milliseconds, so start must be
        // in milliseconds; e.g. start 1,000,000 and duration 90 give end 1,000,000 + 5,400,000 =
        // 6,400,000. A null seriesInfo or details leaves the matching DTO null, and programSource
        // is always MW.
        return ProgramDetailedDto(duration = serialized.duration,
                end = serialized.start + TimeUnit.MINUTES.toMillis(serialized.duration.toLong()),
                start = serialized.start,
                title = serialized.title,
                pictureLink = serialized.pictureLink,
                id = serialized.id,
                channelId = serialized.channelId,
                ageRating = serialized.ageRating,
                recordable = serialized.recordable,
                barred = serialized.barred,
                backgroundImageUrl = serialized.backgroundImageUrl,
                programSource = ProgramSourceDto.MW,
                underParentalControl = java.lang.Boolean.parseBoolean(args.first()),
                seriesProgramInfoDto = serialized.seriesInfo?.let { seriesProgramInfoMapper.fromSerialized(it) },
                programDetailsDto = serialized.details?.let { programDetailsMapper.fromSerialized(it) })
    }




}
