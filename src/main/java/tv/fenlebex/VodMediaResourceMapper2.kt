/*
 * Converts a StreamSource from the REST layer into a VodMediaResourceDto by passing its fields by
 * position. protocolStack is parsed into a MediaResourceProtocol, and oTag fills the tag slot.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource

class VodMediaResourceMapper2 : AbstractEntityMapper<VodMediaResourceDto, Any, StreamSource>() {

    /**
     * src must be non-null, or !! throws a NullPointerException. Because the arguments are
     * positional, reordering VodMediaResourceDto's constructor parameters would silently shift
     * values between same-typed fields, such as the strings from provider through other.
     */
    override fun fromSerialized(serialized: StreamSource, vararg args: String): VodMediaResourceDto {
        return serialized.run {
            VodMediaResourceDto(
                    src!!,
                    provider,
                    MediaResourceProtocol.getFromString(protocolStack),
                    location,
                    profiles,
                    capabilities,
                    other,
                    duration,
                    offset,
                    oTag,
                    signOauth
            )
        }
    }

    override fun toEntityFromPojo(pojo: VodMediaResourceDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: StreamSource, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): VodMediaResourceDto {
        throw IllegalStateException("Method not implemented")
    }
}
