/*
 * Builds a PurchaseItem2 from a serialized product; the other three conversions throw
 * IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

class ProductMapper : AbstractEntityMapper<ProductDto, PurchaseItem2, Product>() {
    override fun toPojo(entity: PurchaseItem2): ProductDto = throw IllegalStateException("Method not implemented")

    override fun toEntityFromPojo(pojo: ProductDto, vararg args: String): PurchaseItem2 = throw IllegalStateException("Method not implemented")

    override fun fromSerialized(serialized: Product, vararg args: String): ProductDto = throw IllegalStateException("Method not implemented")

    /**
     * Flattens the purchase and consumption periods into separate from and to fields, and looks up
     * the item type from its raw value with PurchaseItemType.findByType.
     */
    override fun toEntity(serialized: Product, vararg args: String): PurchaseItem2 = PurchaseItem2(
        id = serialized.id,
        purchasePeriodFrom = serialized.purchasePeriod.from,
        purchasePeriodTo = serialized.purchasePeriod.to,
        consumptionPeriodFrom = serialized.consumptionPeriod.from,
        consumptionPeriodTo = serialized.consumptionPeriod.to,
        ageRating = serialized.ageRating,
        type = PurchaseItemType.findByType(serialized.type),
        title = serialized.title,
        posterLink = serialized.posterLink
    )
}
