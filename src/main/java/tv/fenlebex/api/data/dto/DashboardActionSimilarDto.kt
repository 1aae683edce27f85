/*
 * Dashboard action of type SIMILAR carrying a link string.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.SIMILAR

class DashboardActionSimilarDto(
        val similarLink: String
) : DashboardActionDto(SIMILAR)
