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
        // args[0] is taken as the user id. Calling with no args throws
        // ArrayIndexOutOfBoundsException, while a null first arg gives a null userId.
        val userId: String? = args[0]
        return RentalProduct(
            serialized.priceItem.productId,
            serialized.priceItem.details.title,
            serialized.priceItem.details.price,
            serialized.priceItem.details.billingType,
            serialized.priceItem.imageUrl,
            serialized.priceItem.description,
            serialized.priceItem.expiresAt,
            serialized.subscriptionId, userId
        )
    }

    override fun toPojo(entity: RentalProduct): PurchasedProductPurchaseInfoDto {
        throw IllegalStateException("Method not implemented")
    }

}
