/*
 * A dashboard action of type FAVORITE that carries no data beyond its type.
 */
package tv.fenlebex.api.data.dto

class DashboardActionFavoriteDto : DashboardActionDto(DashboardActionTypeDto.FAVORITE)
