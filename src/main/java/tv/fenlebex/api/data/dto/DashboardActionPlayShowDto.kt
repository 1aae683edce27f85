/*
 * PLAY action for a recording, with Long start and end values, a user-recording flag and media
 * resources, sharing its type with the movie variant.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.PLAY

class DashboardActionPlayShowDto(
        val recordingId: String,
        val start: Long,
        val end: Long,
        val isUserRecording: Boolean,
        val mediaResources: List<DashboardMediaResourceDto>
) : DashboardActionDto(PLAY)
