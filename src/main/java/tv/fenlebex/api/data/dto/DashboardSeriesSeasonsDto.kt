package tv.fenlebex.api.data.dto

/**
 * Seasons of a Series as dashboard rows, with the next episode to watch.
 */
class DashboardSeriesSeasonsDto(
    val nextEpisodeIdToWatch: String?,
    val rows: List<DashboardRowDto>
)
