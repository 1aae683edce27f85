package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType

/**
 * [DashboardItemDto] sub-type to describe a Series.
 */
class DashboardSeriesDto(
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
    val seasonsLink: String
): DashboardContentDto(
    id = id,
    title = title,
    type = DashboardContentType.SERIES,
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
