/*
 * Maps the REST layer's AdTracking payload into an AdvertisementDto. Only fromSerialized builds a
 * result, and it copies fields without converting them.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking

class AdvertisementMapper : AbstractEntityMapper<AdvertisementDto, Any, AdTracking>() {

    override fun toEntity(serialized: AdTracking, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): AdvertisementDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: AdvertisementDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(serialized: AdTracking, vararg args: String): AdvertisementDto {
        // Fields are passed by position with no null checks, so the DTO constructor must keep its
        // order: type, url, duration, impression links.
        return AdvertisementDto(
            serialized.type,
            serialized.url,
            serialized.duration,
            serialized.logImpressionLinks
        )
    }
}
