/*
 * Converts VOD media resources between the DTO and the shared UI media model, copying fields
 * directly. The protocol goes out as its toString() text and comes back through ApiMapper. As with
 * recordings, the UI id is fixed at 0 and never sent back.
 */
package tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper

import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.api.util.ApiMapper

class VodMediaResourceMapper : IVodMediaResourceMapper {
    /**
     * The id is always 0 because the DTO has no id passed in toSdkObject. Code needing a distinct
     * id must take it from elsewhere.
     */
    override fun toAppObject(sdkObject: VodMediaResourceDto): UiMediaResourceData {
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
     * Any UI id is dropped. A protocol string that no constant's toString() text matches falls
     * back to MPD.
     */
    override fun toSdkObject(appObject: UiMediaResourceData): VodMediaResourceDto {
        return VodMediaResourceDto(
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
