/*
 * Dashboard action of type LIKE carrying a like status value.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.LIKE

class DashboardActionLikeDto(
        val status: DashboardActionLikeStatusDto
) : DashboardActionDto(LIKE)
