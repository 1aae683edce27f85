package tv.fenlebex.api.data.dto

/**
 * IMDb and user scores of a dashboard content.
 */
data class DashboardContentRatingDto(
    val imdbRating: Double,
    val userRating: Double
)
