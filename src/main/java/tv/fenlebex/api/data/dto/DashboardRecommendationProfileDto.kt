package tv.fenlebex.api.data.dto

/**
 * The user's dashboard recommendation preferences.
 */
data class DashboardRecommendationProfileDto(
    val isFirstUse: Boolean,
    val isRecommendationPersonalized: Boolean,
    val isDashboardDefaultScreen: Boolean,
    val shouldSendData: Boolean
)
