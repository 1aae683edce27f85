/*
 * Declares a service that takes a list of channel or recording media resources plus an
 * OrchestrationType and returns a list of the same element type.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.OrchestrationType
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface MediaResourceOrchestrator {
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun orchestrateChannelMedia(channelMediaResourceList: List<ChannelMediaResourceDto>, orchestrationType: OrchestrationType): List<ChannelMediaResourceDto>
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun orchestrateRecordingMedia(mediaResourceList: List<RecordingMediaResourceDto>, orchestrationType: OrchestrationType): List<RecordingMediaResourceDto>
}
