package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType

/**
 * [DashboardItemDto] sub-type to describe a content item of the given [type].
 */
open class DashboardContentDto(
    id: String,
    title: String,
    val type: DashboardContentType,
    val summary: String?,
    val poster: String?,
    val background: String?,
    val year: String?,
    val duration: Long,
    val ageRating: Int,
    val underParentalControl: Boolean,
    val dashboardContentRating: DashboardContentRatingDto,
    val countries: List<String>,
    val genres: List<String>,
    val category: String?,
    val subcategory: String?,
): DashboardItemDto(id, title)
