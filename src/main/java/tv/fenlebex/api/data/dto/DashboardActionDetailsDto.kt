/*
 * Dashboard action of type DETAILS carrying a details link string.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.DETAILS

class DashboardActionDetailsDto(
        val detailsLink: String
) : DashboardActionDto(DETAILS)
