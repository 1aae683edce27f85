/*
 * Enumerates the thirteen action types a DashboardActionDto can carry in its type field.
 */
package tv.fenlebex.api.data.dto

enum class DashboardActionTypeDto {
    PLAY,
    RESUME_PLAY,
    WATCH,
    BUY,
    DETAILS,
    ADOPT_RECORDING,
    DELETE_RECORDING,
    FAVORITE,
    UNFAVORITE,
    LIKE,
    DISLIKE,
    SIMILAR,
    NEXT
}
