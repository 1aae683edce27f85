/*
 * Dashboard action of type NEXT carrying a link string to the next content.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.NEXT

class DashboardActionNextDto(
        val nextContentLink: String
) : DashboardActionDto(NEXT)
