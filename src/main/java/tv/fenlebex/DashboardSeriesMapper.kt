/*
 * Turns a DashboardItem from the REST layer into a DashboardSeriesDto. fromSerialized copies most
 * fields and delegates the rating to the injected content-rating mapper. It computes the
 * parental-control flag from a limit passed in as the first string argument. The private extension
 * properties below only give other names to members of DashboardItem for use inside that mapping.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.DashboardContentRatingDto
import tv.fenlebex.api.data.dto.DashboardSeriesDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings

/**
 * The rating mapper is supplied by injection, so its conversion of Ratings decides what
 * dashboardContentRating holds.
 */
class DashboardSeriesMapper @Inject constructor(private val dashboardContentRatingMapper: EntityMapper<DashboardContentRatingDto, Any, Ratings>) :
    AbstractEntityMapper<DashboardSeriesDto, Any, DashboardItem>() {

    /**
     * Callers must pass at least one arg that parses as an Int, or get and toInt throw.
     * seasonsLink must be non-null, or !! throws a NullPointerException. A null duration becomes
     * 0.
     */
    override fun fromSerialized(serialized: DashboardItem, vararg args: String): DashboardSeriesDto {
        return serialized.run {
            // underParentalControl is true when the parsed limit is at least 1 and below the
            // item's age rating. With rating 16, a limit of 12 gives true, while a limit of 16 or
            // 0 gives false.
            DashboardSeriesDto(
                id = id,
                title = title,
                summary = summary,
                poster = poster,
                background = background,
                year = productionYear,
                duration = duration?.toLong() ?: 0L,
                ageRating = ageRatingLimit,
                underParentalControl = args.get(0).toInt() in 1 until ageRatingLimit,
                dashboardContentRating = dashboardContentRatingMapper.fromSerialized(rating),
                countries = countries,
                genres = genres,
                category = mainGenre,
                subcategory = subGenre,
                seasonsLink = seasonLink!!
            )
        }
    }

    override fun toEntityFromPojo(pojo: DashboardSeriesDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: DashboardItem, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardSeriesDto {
        throw IllegalStateException("Method not implemented")
    }
}

/**
 * Each extension just returns the DashboardItem member it reads and is visible only inside this
 * file.
 */
private val DashboardItem.productionYear get() = year
private val DashboardItem.ageRatingLimit get() = ageRating
private val DashboardItem.rating get() = dashboardRating
private val DashboardItem.mainGenre get() = category
private val DashboardItem.subGenre get() = subcategory
private val DashboardItem.seasonLink get() = seasonsLink
