/*
 * Dashboard action of type ADOPT_RECORDING that names a show by id.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.ADOPT_RECORDING

class DashboardActionAdoptRecordingDto(
        val showId: String
) : DashboardActionDto(ADOPT_RECORDING)
