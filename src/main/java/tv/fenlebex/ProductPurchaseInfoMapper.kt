package tv.fenlebex

import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionOffer

/**
 * Only toEntity works. The other three directions throw IllegalStateException.
 */
class ProductPurchaseInfoMapper
    : AbstractEntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>() {
    // The productId comes from args[0], not from the serialized offer. Calling with no args throws
    // ArrayIndexOutOfBoundsException, and extra args are ignored.
    override fun toEntity(serialized: SubscriptionOffer, vararg args: String) =
        PurchaseOffer(
            productId = args[0],
            subscriptionId = serialized.subscriptionId,
            offerVersion = serialized.offerVersion,
            isClientPurchaseEnabled = serialized.clientPurchaseEnabled
        )

    override fun toPojo(entity: PurchaseOffer): ProductPurchaseInfoDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: ProductPurchaseInfoDto, vararg args: String): PurchaseOffer {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(serialized: SubscriptionOffer, vararg args: String): ProductPurchaseInfoDto {
        throw IllegalStateException("Method not implemented")
    }
}
