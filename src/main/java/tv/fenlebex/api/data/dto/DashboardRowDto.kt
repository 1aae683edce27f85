package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRowType

/**
 * [DashboardItemDto] sub-type to describe a row of the dashboard response.
 */
class DashboardRowDto(
    id: String,
    title: String,
    val type: DashboardRowType,
    val locked: Boolean,
    val version: String,
    val list: List<DashboardItemDto>,
    val previousPageLink: String?,
    val link: String,
    val nextPageLink: String?,
    val categoryLink: String?
): DashboardItemDto(id, title)
