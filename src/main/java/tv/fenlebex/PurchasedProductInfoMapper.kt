package tv.fenlebex

import tv.fenlebex.api.data.dto.PurchasedProductPurchaseInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription2

/**
 * Only toEntity is implemented; every other direction throws IllegalStateException.
 */
class PurchasedProductInfoMapper: AbstractEntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>()  {

    override fun toEntityFromPojo(pojo: PurchasedProductPurchaseInfoDto, vararg args: String): RentalProduct {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(
        serialized: Subscription2,
        vararg args: String
    ): PurchasedProductPurchaseInfoDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: Subscription2, vararg args: String): RentalProduct {
        // args[0] is taken as the purchased product id. Calling with no args throws
        // ArrayIndexOutOfBoundsException.
        val purchasedProductId: String? = args[0]
        // RentalProduct keeps the price item id as its label, the subscription id as its
        // description and the purchased product id as its image URL (ProductDaoImpl's columns).
        return RentalProduct(
            serialized.priceItem.id,
            serialized.priceItem.price.value,
            serialized.priceItem.price.type,
            serialized.priceItem.price.symbol,
            serialized.priceItem.billingType,
            serialized.priceItem.rentalPeriodUnit,
            serialized.priceItem.rentalPeriodValue,
            serialized.subscriptionId, purchasedProductId
        )
    }

    override fun toPojo(entity: RentalProduct): PurchasedProductPurchaseInfoDto {
        throw IllegalStateException("Method not implemented")
    }

}
