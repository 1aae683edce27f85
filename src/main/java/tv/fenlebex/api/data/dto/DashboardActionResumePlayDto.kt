/*
 * A dashboard action of type RESUME_PLAY that carries one offset value.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.RESUME_PLAY

class DashboardActionResumePlayDto(
        val offset: Long
) : DashboardActionDto(RESUME_PLAY)
