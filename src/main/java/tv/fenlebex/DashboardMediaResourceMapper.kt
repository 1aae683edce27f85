/*
 * Copies a server StreamSource2 into a DashboardMediaResourceDto field by field. Duration and
 * offset are converted to Long on the way.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2

class DashboardMediaResourceMapper :
    AbstractEntityMapper<DashboardMediaResourceDto, Any, StreamSource2>() {
    override fun fromSerialized(
        serialized: StreamSource2,
        vararg args: String
    ): DashboardMediaResourceDto {

        // Arguments are positional, so reordering DTO constructor parameters of the same type
        // would silently swap values. Duration and offset go through toLong() to fit the DTO, and
        // the other six values pass through unchanged.
        return DashboardMediaResourceDto(
            serialized.src,
            serialized.protocolStack,
            serialized.profiles,
            serialized.capabilities,
            serialized.duration.toLong(),
            serialized.offset.toLong(),
            serialized.oTag,
            serialized.signOauth
        )
    }

    override fun toEntityFromPojo(pojo: DashboardMediaResourceDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: StreamSource2, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardMediaResourceDto {
        throw IllegalStateException("Method not implemented")
    }
}
