/*
 * Builds a VodMediaDto from the remote Media model. Purchase info goes through PurchaseInfoMapper,
 * and stream and trailer sources go through VodMediaResourceMapper2. Both resource lists are then
 * sorted by protocol declaration order, so the earliest protocol comes first in each list.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PurchaseInfoDto
import tv.fenlebex.api.data.dto.VodMediaDto
import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource

class VodMediaMapper : AbstractEntityMapper<VodMediaDto, Any, Media>() {
    override fun fromSerialized(serialized: Media, vararg args: String): VodMediaDto {
        // Sorting runs after mapping, so the comparators receive VodMediaResourceDto values, as
        // their casts require. sortedWith returns new lists and is stable, so sources with the
        // same protocol keep their source order.
        return VodMediaDto(serialized.id, toPurchaseInfoDto(serialized.vodPurchaseInfo), serialized.audios,
                serialized.subtitles, serialized.quality, serialized.is3D,
                toMediaResourceDtos(serialized.mediaResources).sortedWith(ProtocolOrderComparator()),
                toMediaResourceDtos(serialized.trailerResources).sortedWith(ProtocolOrderComparatorAlt()))
    }

    override fun toEntity(serialized: Media, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: VodMediaDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): VodMediaDto {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * A new PurchaseInfoMapper is created on every call, so no mapper state carries over between
     * conversions.
     */
    private fun toPurchaseInfoDto(purchaseInfo: VodPurchaseInfo): PurchaseInfoDto = PurchaseInfoMapper().fromSerialized(purchaseInfo)

    private fun toMediaResourceDtos(mediaResources: List<StreamSource>): List<VodMediaResourceDto> {
        // The inherited toPojoList calls fromSerialized on each source in order and passes no
        // extra arguments.
        return VodMediaResourceMapper2().toPojoList(mediaResources)
    }
}
