/*
 * Dashboard action of type WATCH that names a channel by its id.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.WATCH

class DashboardActionWatchDto(
        val channelId: String
) : DashboardActionDto(WATCH)
