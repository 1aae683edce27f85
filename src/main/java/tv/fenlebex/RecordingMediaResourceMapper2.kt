/*
 * Converts a recording's StreamSource into either a DTO or a Room entity keyed by recording id,
 * and turns a stored entity back into a DTO. Both StreamSource paths parse protocolStack through
 * MediaResourceProtocol.getFromString; the other fields are copied unchanged. A source that has no
 * src can be stored as an entity but cannot become a DTO.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource

class RecordingMediaResourceMapper2 :
    AbstractEntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource>() {

    override fun fromSerialized(serialized: StreamSource, vararg args: String): RecordingMediaResourceDto {

        val protocol = MediaResourceProtocol.getFromString(serialized.protocolStack)
        // src must be non-null here: the !! throws NullPointerException otherwise.
        return RecordingMediaResourceDto(
            serialized.src!!,
            serialized.provider,
            protocol,
            serialized.location,
            serialized.profiles,
            serialized.capabilities,
            serialized.other,
            serialized.duration,
            serialized.offset,
            serialized.oTag,
            serialized.signOauth
        )
    }

    /**
     * args[0] is required and fills the entity's recordingId. An empty args throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun toEntity(serialized: StreamSource, vararg args: String): RecordingMediaResourceEntity {
        val protocol = MediaResourceProtocol.getFromString(serialized.protocolStack)
        // Unlike fromSerialized, src is passed without !!, so the stored entity may hold a null
        // src.
        return RecordingMediaResourceEntity(
            args[0],
            serialized.src,
            serialized.provider,
            protocol,
            serialized.location,
            serialized.profiles,
            serialized.capabilities,
            serialized.other,
            serialized.duration,
            serialized.offset,
            serialized.oTag,
            serialized.signOauth
        )
    }

    override fun toPojo(entity: RecordingMediaResourceEntity): RecordingMediaResourceDto {
        // Both src and protocol must be non-null in the entity. A row saved from a StreamSource
        // without src, or with a null protocol, throws NullPointerException here.
        return RecordingMediaResourceDto(
            entity.src!!,
            entity.provider,
            entity.protocol!!,
            entity.location,
            entity.profiles,
            entity.capabilities,
            entity.other,
            entity.duration,
            entity.offset,
            entity.oTag,
            entity.signOauth
        )
    }

    override fun toEntityFromPojo(
        pojo: RecordingMediaResourceDto,
        vararg args: String
    ): RecordingMediaResourceEntity {
        throw IllegalStateException("Method not implemented")
    }
}
