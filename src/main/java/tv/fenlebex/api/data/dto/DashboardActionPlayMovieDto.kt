/*
 * PLAY action with media resources; the show variant also uses PLAY, so type alone cannot tell
 * them apart.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.PLAY

class DashboardActionPlayMovieDto(
        val mediaResources: List<DashboardMediaResourceDto>
) : DashboardActionDto(PLAY)
