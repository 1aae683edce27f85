/*
 * Dashboard action of type DELETE_RECORDING that names a show by id.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.DELETE_RECORDING

class DashboardActionDeleteRecordingDto(
        val showId: String
) : DashboardActionDto(DELETE_RECORDING)
