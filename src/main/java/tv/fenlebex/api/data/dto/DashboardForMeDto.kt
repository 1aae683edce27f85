/*
 * Builds a FOR_ME dashboard content entry from only an id, title and summary.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType

/**
 * Every other inherited field is set to an empty default: null, zero, false or an empty list.
 */
class DashboardForMeDto(
    id: String,
    title: String,
    summary: String?
): DashboardContentDto(
    id = id,
    title = title,
    type = DashboardContentType.FOR_ME,
    summary = summary,
    poster = null,
    background = null,
    year = null,
    duration = 0,
    ageRating = 0,
    underParentalControl = false,
    dashboardContentRating = DashboardContentRatingDto(0.0, 0.0),
    countries = emptyList(),
    genres = emptyList(),
    category = null,
    subcategory = null
)
