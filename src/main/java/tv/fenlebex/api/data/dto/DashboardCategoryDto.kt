/*
 * Dashboard item that passes its id and title to the base and adds a rows link string.
 */
package tv.fenlebex.api.data.dto

class DashboardCategoryDto(
        id: String,
        title: String,
        val rowsLink: String
) : DashboardItemDto(id, title)
