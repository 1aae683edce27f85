package tv.fenlebex

import tv.fenlebex.api.data.dto.PurchasedProductDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

class PurchasedProductMapper : AbstractEntityMapper<PurchasedProductDto, PurchasedProductEntity, Asset>() {

    override fun fromSerialized(serialized: Asset, vararg args: String): PurchasedProductDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: PurchasedProductDto, vararg args: String): PurchasedProductEntity {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * The only implemented direction. The availability period is split into from and to, and the
     * raw type goes through PurchaseItemType.fromValue.
     */
    override fun toEntity(serialized: Asset, vararg args: String): PurchasedProductEntity {
        return PurchasedProductEntity(
                serialized.id,
                serialized.purchaseTimestamp,
                serialized.availabilityPeriod.from,
                serialized.availabilityPeriod.to,
                serialized.ageRating,
                PurchaseItemType.fromValue(serialized.type),
                serialized.title,
                serialized.poster)
    }

    override fun toPojo(entity: PurchasedProductEntity): PurchasedProductDto {
        throw IllegalStateException("Method not implemented")
    }
}
