package tv.fenlebex.api.data.dto

/**
 * Supertype of the dashboard rows, categories and contents.
 */
abstract class DashboardItemDto(
    val id: String,
    val title: String
)
