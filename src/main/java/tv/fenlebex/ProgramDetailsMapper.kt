/*
 * Builds program details from server MovieMetadata in two forms. One is a DTO with twelve metadata
 * fields. The other is a ProgramInfo2 entity that puts a zero and the caller's first argument
 * ahead of those same twelve fields, in the same order.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ProgramDetailsDto
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata

class ProgramDetailsMapper :
    AbstractEntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>() {

    override fun fromSerialized(
        serialized: MovieMetadata,
        vararg args: String
    ): ProgramDetailsDto {
        // The fields are positional and match the order of the last twelve parameters of
        // ProgramInfo2 in toEntity, so a change to one list should be mirrored in the other.
        return ProgramDetailsDto(
            serialized.actors,
            serialized.category,
            serialized.subcategory,
            serialized.countries,
            serialized.description,
            serialized.directors,
            serialized.externalUrl,
            serialized.genres,
            serialized.originalTitle,
            serialized.rating,
            serialized.shortDescription,
            serialized.year
        )
    }

    override fun toEntityFromPojo(pojo: ProgramDetailsDto, vararg args: String): ProgramInfo2 {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: ProgramInfo2): ProgramDetailsDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(
        serialized: MovieMetadata,
        vararg args: String
    ): ProgramInfo2 {
        // args.first() throws NoSuchElementException when no arguments are given, so callers must
        // pass at least one. Only the first is used, and it becomes the entity's second field,
        // after the literal 0.
        return ProgramInfo2(
            0,
            args.first(),
            serialized.actors,
            serialized.category,
            serialized.subcategory,
            serialized.countries,
            serialized.description,
            serialized.directors,
            serialized.externalUrl,
            serialized.genres,
            serialized.originalTitle,
            serialized.rating,
            serialized.shortDescription,
            serialized.year
        )
    }
}
