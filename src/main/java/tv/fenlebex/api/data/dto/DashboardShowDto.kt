package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType

/**
 * [DashboardItemDto] sub-type to describe a Show.
 */
class DashboardShowDto(
    id: String,
    title: String,
    summary: String?,
    poster: String?,
    background: String?,
    year: String?,
    duration: Long,
    ageRating: Int,
    underParentalControl: Boolean,
    dashboardContentRating: DashboardContentRatingDto,
    countries: List<String>,
    genres: List<String>,
    category: String?,
    subcategory: String?,
    val start: Long,
    val actionsLink: String,
    val channelUid: String?,
    val channelIcon: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?
): DashboardContentDto(
    id = id,
    title = title,
    type = DashboardContentType.SHOW,
    summary = summary,
    poster = poster,
    background = background,
    year = year,
    duration = duration,
    ageRating = ageRating,
    underParentalControl = underParentalControl,
    dashboardContentRating = dashboardContentRating,
    countries = countries,
    genres = genres,
    category = category,
    subcategory = subcategory
)
