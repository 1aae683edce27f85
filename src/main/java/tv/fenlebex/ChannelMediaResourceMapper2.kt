package tv.fenlebex

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource
import tv.fenlebex.api.data.util.MediaResourceProtocolFilter


/**
 * This class provides mapping logic from Serialized Entity to Class used in application domain
 */
class ChannelMediaResourceMapper2 : AbstractEntityMapper<
        ChannelMediaResourceDto,
        ProtectedMediaResource,
        StreamSource>() {

    override fun fromSerialized(serialized: StreamSource, vararg args: String): ChannelMediaResourceDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: ChannelMediaResourceDto, vararg args: String): ProtectedMediaResource {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Converts serialized Object to an entity.
     * Uses additional arguments that are required and passed from the other layers:
     * args[0] is stored in the entity, args[1] is matched against the profiles,
     * args[2] is parsed as a number for the protocol filter
     */
    override fun toEntity(serialized: StreamSource, vararg args: String): ProtectedMediaResource {
        val mediaResourceProtocolStack = MediaResourceProtocol.getFromString(serialized.protocolStack)
        val profiles = serialized.profiles
        // Fewer than three args throw ArrayIndexOutOfBoundsException, and args[2] must parse as an
        // Int or NumberFormatException is thrown. Null profiles make the resource inapplicable,
        // and the profile check is skipped when the protocol is unsupported.
        val applicable = MediaResourceProtocolFilter.isSupported(mediaResourceProtocolStack, args[2].toInt()) &&
                profiles != null && profiles.contains(args[1], false)
        // A null src throws NullPointerException. An inapplicable resource is still returned,
        // flagged false, rather than dropped.
        return ProtectedMediaResource(
                serialized.src!!,
                serialized.provider,
                mediaResourceProtocolStack,
                serialized.location,
                serialized.profiles,
                serialized.capabilities,
                serialized.other,
                serialized.duration,
                serialized.offset,
                serialized.oTag,
                serialized.signOauth,
                args[0],
                applicable
        )
    }

    override fun toPojo(entity: ProtectedMediaResource): ChannelMediaResourceDto {
        throw IllegalStateException("Method not implemented")

    }
}
