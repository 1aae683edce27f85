/*
 * Converts a serialized Asset into a PurchaseItem4 entity through toEntity.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PurchasedProductDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

/**
 * As the overrides use the type arguments, PurchasedProductDto is the DTO side, PurchaseItem4 the
 * entity side and Asset the serialized input.
 */
class PurchasedProductMapper : AbstractEntityMapper<PurchasedProductDto, PurchaseItem4, Asset>() {

    override fun fromSerialized(serialized: Asset, vararg args: String): PurchasedProductDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: PurchasedProductDto, vararg args: String): PurchaseItem4 {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * The only implemented direction. The availability period is split into from and to, and the
     * raw type goes through PurchaseItemType.findByType.
     */
    override fun toEntity(serialized: Asset, vararg args: String): PurchaseItem4 {
        // Arguments are positional, so their order must match PurchaseItem4's constructor: id,
        // purchase timestamp, period start, period end, age rating, resolved type, title, poster
        // link.
        return PurchaseItem4(
                serialized.id,
                serialized.purchaseTimestamp,
                serialized.availabilityPeriod.from,
                serialized.availabilityPeriod.to,
                serialized.ageRating,
                PurchaseItemType.findByType(serialized.type),
                serialized.title,
                serialized.posterLink)
    }

    override fun toPojo(entity: PurchaseItem4): PurchasedProductDto {
        throw IllegalStateException("Method not implemented")
    }
}
