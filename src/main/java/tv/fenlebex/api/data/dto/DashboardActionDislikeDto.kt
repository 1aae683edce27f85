/*
 * Dashboard action of type DISLIKE; it uses the same status type as LIKE.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.DISLIKE

class DashboardActionDislikeDto(
        val status: DashboardActionLikeStatusDto
) : DashboardActionDto(DISLIKE)
