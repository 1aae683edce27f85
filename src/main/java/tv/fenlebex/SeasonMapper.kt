/*
 * Converts season data between the serialized SeasonDetail, SeasonDto and SeasonEntity. Only
 * fromSerialized carries the nested promo and episodes. SeasonEntity holds neither, so a DTO
 * rebuilt from an entity has both set to null. The DTO stores releaseDate as milliseconds, taken
 * in toPojo from the entity value's time.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail

class SeasonMapper : AbstractEntityMapper<SeasonDto, SeasonEntity, SeasonDetail>() {

    /**
     * Both nested mappers are created once per SeasonMapper and reused on every call rather than
     * injected.
     */
    private val episodeMapper = EpisodeMapper()
    private val contentPromoMapper = ContentPromoMapper()

    /**
     * A null promo or episodes list stays null rather than becoming empty. releaseDate goes
     * through parseToStartOfDayMillis, a different DateUtils function from the parseDate used in
     * toEntity.
     */
    override fun fromSerialized(serialized: SeasonDetail, vararg args: String): SeasonDto {
        return SeasonDto(
            id = serialized.id,
            seriesId = serialized.seriesId,
            name = serialized.name,
            seasonNumber = serialized.seasonNumber,
            promo = serialized.promo?.let { contentPromoMapper.fromSerialized(it) },
            year = serialized.year,
            releaseDate = DateUtils.parseToStartOfDayMillis(serialized.releaseDate),
            genres = serialized.genres,
            countries = serialized.countries,
            episodes = serialized.episodes?.map { episodeMapper.fromSerialized(it) }
        )
    }

    override fun toEntityFromPojo(pojo: SeasonDto, vararg args: String): SeasonEntity {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: SeasonDetail, vararg args: String): SeasonEntity {
        return SeasonEntity(
            id = serialized.id,
            seriesId = serialized.seriesId,
            name = serialized.name,
            seasonNumber = serialized.seasonNumber,
            year = serialized.year,
            releaseDate = DateUtils.parseDate(serialized.releaseDate),
            genres = serialized.genres,
            countries = serialized.countries
        )
    }

    /**
     * promo and episodes are null because SeasonEntity has no such fields.
     */
    override fun toPojo(entity: SeasonEntity): SeasonDto {
        return SeasonDto(
            id = entity.id,
            seriesId = entity.seriesId,
            name = entity.name,
            seasonNumber = entity.seasonNumber,
            promo = null,
            year = entity.year,
            releaseDate = entity.releaseDate?.time,
            genres = entity.genres,
            countries = entity.countries,
            episodes = null
        )
    }

}
