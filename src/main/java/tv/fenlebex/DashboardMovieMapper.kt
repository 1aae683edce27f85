/*
 * Builds a DashboardMovieDto from a serialized DashboardItem. It copies the item's fields, hands
 * the rating to the injected rating mapper and works out whether the item is age-restricted. Only
 * fromSerialized is usable; the other conversions throw IllegalStateException.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.DashboardContentRatingDto
import tv.fenlebex.api.data.dto.DashboardMovieDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings

/**
 * In fromSerialized, with limit 12 and ageRating 16, the check is 12 in 1 until 16, which is true,
 * so the item is restricted. A limit of 18 gives false. args[0] must be present and numeric. A
 * null duration becomes 0L, and a null actionsLink throws NullPointerException.
 */
class DashboardMovieMapper @Inject constructor(private val dashboardContentRatingMapper: EntityMapper<DashboardContentRatingDto, Any, Ratings>)
    : AbstractEntityMapper<DashboardMovieDto, Any, DashboardItem>() {

    // args[0] is the age limit; a limit of 0 or less disables the restriction
    override fun fromSerialized(serialized: DashboardItem, vararg args: String) =
        DashboardMovieDto(serialized.id, serialized.title, serialized.summary, serialized.poster,
            serialized.background, serialized.year, serialized.duration ?: 0L,
            serialized.ageRating, args[0].toInt() in 1 until serialized.ageRating,
            dashboardContentRatingMapper.fromSerialized(serialized.dashboardRating), serialized.countries, serialized.genres,
            serialized.category, serialized.subcategory, serialized.seasonNumber, serialized.episodeNumber,
            serialized.actionsLink!!)

    override fun toEntity(serialized: DashboardItem, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardMovieDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardMovieDto {
        throw IllegalStateException("Method not implemented")
    }
}
