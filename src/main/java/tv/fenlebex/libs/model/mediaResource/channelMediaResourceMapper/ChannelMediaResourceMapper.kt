/*
 * Converts channel media resources between the DTO and the UI model. Every field is copied
 * directly, id included, except the protocol. The protocol leaves the DTO as its toString() text
 * and comes back through ApiMapper.mapMediaResourceProtocol. A round trip keeps the protocol only
 * while the text still equals a constant's toString() form.
 */
package tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.api.util.ApiMapper

class ChannelMediaResourceMapper : IChannelMediaResourceMapper {
    /**
     * The protocol is stored as the constant's toString() text, which is the form ApiMapper
     * compares against when toSdkObject parses it back.
     */
    override fun toAppObject(sdkObject: ChannelMediaResourceDto): UiMediaResourceData {
        return UiMediaResourceData(
                id = sdkObject.id,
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
     * An edited or unknown protocol string turns into MPD here rather than failing. For example, a
     * lowercased value that no longer matches any constant's text takes the fallback.
     */
    override fun toSdkObject(appObject: UiMediaResourceData): ChannelMediaResourceDto {
        return ChannelMediaResourceDto(
                id = appObject.id,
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
