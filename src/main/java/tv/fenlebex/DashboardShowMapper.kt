package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.DashboardContentRatingDto
import tv.fenlebex.api.data.dto.DashboardShowDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings

/**
 * Only fromSerialized works; the other overrides throw IllegalStateException through error().
 */
internal class DashboardShowMapper
@Inject constructor(private val dashboardContentRatingMapper: EntityMapper<DashboardContentRatingDto, Any, Ratings>)
    : AbstractEntityMapper<DashboardShowDto, Any, DashboardItem>() {

    // args[0] is required and must parse as Int. A missing argument throws
    // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException. underParentalControl holds
    // when 1 <= args[0] < ageRating: "12" with ageRating 18 is true, "18" with 18 is false, and
    // "0" is always false. start and actionsLink must be non-null or !! throws, and a null
    // duration becomes 0.
    override fun fromSerialized(serialized: DashboardItem, vararg args: String) =
        DashboardShowDto(
            id = serialized.id,
            title = serialized.title,
            summary = serialized.summary,
            poster = serialized.poster,
            background = serialized.background,
            year = serialized.year,
            duration = serialized.duration ?: 0L,
            ageRating = serialized.ageRating,
            underParentalControl = args[0].toInt() in 1 until serialized.ageRating,
            dashboardContentRating = dashboardContentRatingMapper.fromSerialized(serialized.dashboardRating),
            countries = serialized.countries,
            genres = serialized.genres,
            category = serialized.category,
            subcategory = serialized.subcategory,
            start = serialized.start!!,
            actionsLink = serialized.actionsLink!!,
            channelUid = serialized.channelUid,
            channelIcon = serialized.channelIcon,
            seasonNumber = serialized.seasonNumber,
            episodeNumber = serialized.episodeNumber
        )

    override fun toPojo(entity: Any): DashboardShowDto =
        error("Method not implemented")

    override fun toEntityFromPojo(pojo: DashboardShowDto, vararg args: String): Any =
        error("Method not implemented")

    override fun toEntity(serialized: DashboardItem, vararg args: String): Any =
        error("Method not implemented")

}
