/*
 * Maps a serialized ratings object to a dashboard rating DTO. Only the serialized-to-DTO direction
 * works; the other three conversions throw IllegalStateException whenever they are called.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardContentRatingDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings

class DashboardContentRatingMapper : AbstractEntityMapper<DashboardContentRatingDto, Any, Ratings>() {

    /**
     * Any caller that routes through this direction fails at runtime, not at compile time.
     */
    override fun toPojo(entity: Any): DashboardContentRatingDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardContentRatingDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: Ratings, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Copies the imdb and user values across as they are; the extra args are ignored.
     */
    override fun fromSerialized(serialized: Ratings, vararg args: String): DashboardContentRatingDto {
        return DashboardContentRatingDto(serialized.imdb, serialized.user)
    }
}
