package tv.fenlebex

import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

/**
 * Only serialized-to-entity mapping is supported. The other three directions throw
 * IllegalStateException.
 */
class ProductMapper : AbstractEntityMapper<ProductDto, PurchaseItem, Product>() {
    override fun toPojo(entity: PurchaseItem): ProductDto = throw IllegalStateException("Method not implemented")

    override fun toEntityFromPojo(pojo: ProductDto, vararg args: String): PurchaseItem = throw IllegalStateException("Method not implemented")

    override fun fromSerialized(serialized: Product, vararg args: String): ProductDto = throw IllegalStateException("Method not implemented")

    override fun toEntity(serialized: Product, vararg args: String): PurchaseItem = PurchaseItem(
        id = serialized.idValue,
        purchaseFrom = serialized.purchasePeriodValue.from,
        purchaseTo = serialized.purchasePeriodValue.to,
        consumptionFrom = serialized.consumptionPeriodValue.from,
        consumptionTo = serialized.consumptionPeriodValue.to,
        ageRating = serialized.ageRatingValue,
        type = PurchaseItemType.fromValue(serialized.typeValue),
        title = serialized.titleValue,
        poster = serialized.posterValue
    )
}
