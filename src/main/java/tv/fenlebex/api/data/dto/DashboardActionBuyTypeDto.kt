package tv.fenlebex.api.data.dto

/**
 * Whether a dashboard buy action is paid in currency or in points.
 */
enum class DashboardActionBuyTypeDto {
    CURRENCY,
    POINTS
}
