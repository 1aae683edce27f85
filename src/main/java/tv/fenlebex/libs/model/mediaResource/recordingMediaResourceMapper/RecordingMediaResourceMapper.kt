/*
 * Converts recording media resources between the DTO and the shared UI media model. It copies
 * fields directly and turns the protocol into its toString() text and back through ApiMapper. The
 * UI id is set to 0 on the way in and passed nowhere on the way out.
 */
package tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper

import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.api.util.ApiMapper

class RecordingMediaResourceMapper : IRecordingMediaResourceMapper {
    /**
     * The id is always 0 because the DTO built in toSdkObject takes no id. This means UI objects
     * made here cannot be told apart by id.
     */
    override fun toAppObject(sdkObject: RecordingMediaResourceDto): UiMediaResourceData {
        return UiMediaResourceData(
                id = 0,
                src = sdkObject.src,
                duration = sdkObject.duration,
                protocol = sdkObject.protocol.toString(),
                profiles = sdkObject.profiles,
                offset = sdkObject.offset,
                capabilities = sdkObject.capabilities,
                location = sdkObject.location,
                oTag = sdkObject.oTag,
                other = sdkObject.other,
                provider = sdkObject.provider,
                signOauth = sdkObject.signOauth
        )
    }

    /**
     * Any id on the UI object is discarded. A protocol string that matches no constant's
     * toString() text becomes MPD.
     */
    override fun toSdkObject(appObject: UiMediaResourceData): RecordingMediaResourceDto {
        return RecordingMediaResourceDto(
                src = appObject.src,
                provider = appObject.provider,
                protocol = ApiMapper.mapMediaResourceProtocol(appObject.protocol),
                location = appObject.location,
                profiles = appObject.profiles,
                capabilities = appObject.capabilities,
                other = appObject.other,
                duration = appObject.duration,
                offset = appObject.offset,
                oTag = appObject.oTag,
                signOauth = appObject.signOauth
        )
    }
}
