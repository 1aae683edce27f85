/*
 * Maps a show detail from the API into a SeriesDto, either directly or through a MovieDetails
 * entity that toPojo turns back into a SeriesDto. The three implemented conversions carry the same
 * 24 fields by name and rename only originUid to originId. A field added to one side must
 * therefore be added to each method, or the direct route and the entity route stop agreeing.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail

class SeriesMapper : AbstractEntityMapper<SeriesDto, MovieDetails, ShowDetail>() {
    /**
     * Maps a serialized object to a POJO.
     *
     * @param serialized a serialized object
     * @param args additional arguments
     * @return An instance that is represented by the serialized input.
     */
    override fun fromSerialized(serialized: ShowDetail, vararg args: String): SeriesDto {
        // releaseDate is the one field converted rather than copied. The serialized value goes
        // through DateUtils.parseDate, and whatever that returns for a missing or malformed date
        // is what the DTO holds.
        return SeriesDto(
            id = serialized.id,
            originId = serialized.originUid,
            name = serialized.name,
            originalName = serialized.originalName,
            shortDescription = serialized.shortDescription,
            description = serialized.description,
            background = serialized.background,
            poster = serialized.poster,
            ageRating = serialized.ageRating,
            year = serialized.year,
            releaseDate = DateUtils.parseDate(serialized.releaseDate),
            director = serialized.director,
            genres = serialized.genres,
            actors = serialized.actors,
            writer = serialized.writer,
            producer = serialized.producer,
            languages = serialized.languages,
            awards = serialized.awards,
            countries = serialized.countries,
            imdbRating = serialized.imdbRating,
            imdbId = serialized.imdbId,
            imdbVotes = serialized.imdbVotes,
            metascore = serialized.metascore,
            rottenTomatoesMeter = serialized.rottenTomatoesMeter,
        )
    }

    override fun toEntityFromPojo(pojo: SeriesDto, vararg args: String): MovieDetails {
        error("Method not implemented")
    }

    /**
     * Builds the stored entity from the same source as fromSerialized, with the same
     * DateUtils.parseDate step for releaseDate. As a result, toPojo(toEntity(s)) gets the field
     * values fromSerialized(s) would produce.
     */
    override fun toEntity(serialized: ShowDetail, vararg args: String): MovieDetails {
        return MovieDetails(
            id = serialized.id,
            originId = serialized.originUid,
            name = serialized.name,
            originalName = serialized.originalName,
            shortDescription = serialized.shortDescription,
            description = serialized.description,
            background = serialized.background,
            poster = serialized.poster,
            ageRating = serialized.ageRating,
            year = serialized.year,
            releaseDate = DateUtils.parseDate(serialized.releaseDate),
            director = serialized.director,
            genres = serialized.genres,
            actors = serialized.actors,
            writer = serialized.writer,
            producer = serialized.producer,
            languages = serialized.languages,
            awards = serialized.awards,
            countries = serialized.countries,
            imdbRating = serialized.imdbRating,
            imdbId = serialized.imdbId,
            imdbVotes = serialized.imdbVotes,
            metascore = serialized.metascore,
            rottenTomatoesMeter = serialized.rottenTomatoesMeter,
        )
    }

    /**
     * The entity already holds a parsed releaseDate, so it is copied without calling
     * DateUtils.parseDate again; every other field is a straight copy from MovieDetails.
     */
    override fun toPojo(entity: MovieDetails): SeriesDto {
        return SeriesDto(
            id = entity.id,
            originId = entity.originId,
            name = entity.name,
            originalName = entity.originalName,
            shortDescription = entity.shortDescription,
            description = entity.description,
            background = entity.background,
            poster = entity.poster,
            ageRating = entity.ageRating,
            year = entity.year,
            releaseDate = entity.releaseDate,
            director = entity.director,
            genres = entity.genres,
            actors = entity.actors,
            writer = entity.writer,
            producer = entity.producer,
            languages = entity.languages,
            awards = entity.awards,
            countries = entity.countries,
            imdbRating = entity.imdbRating,
            imdbId = entity.imdbId,
            imdbVotes = entity.imdbVotes,
            metascore = entity.metascore,
            rottenTomatoesMeter = entity.rottenTomatoesMeter,
        )
    }
}
