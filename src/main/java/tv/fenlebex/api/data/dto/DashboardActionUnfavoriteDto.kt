/*
 * A dashboard action of type UNFAVORITE that carries no data beyond its type.
 */
package tv.fenlebex.api.data.dto

class DashboardActionUnfavoriteDto : DashboardActionDto(DashboardActionTypeDto.UNFAVORITE)
