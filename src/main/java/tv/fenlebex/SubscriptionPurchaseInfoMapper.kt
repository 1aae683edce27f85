/*
 * Builds a RentalOffer entity from a serialized PriceOffer by flattening its price item and price
 * and adding a caller-supplied first argument. The reverse and DTO conversions are not supported
 * and throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer

class SubscriptionPurchaseInfoMapper : AbstractEntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, PriceOffer>() {
    /**
     * args[0] must be supplied. Calling with no extra argument throws
     * ArrayIndexOutOfBoundsException, while passing null stores null. Price fields are flattened
     * from priceItem and its price.
     */
    override fun toEntity(serialized: PriceOffer, vararg args: String): RentalOffer {
        // RentalOffer is built positionally, so this order must match its constructor: item id,
        // price value, type, symbol, billing type, rental unit and value, args[0], purchase flag,
        // offer version.
        return RentalOffer(
                serialized.priceItem.id,
                serialized.priceItem.price.value,
                serialized.priceItem.price.type,
                serialized.priceItem.price.symbol,
                serialized.priceItem.billingType,
                serialized.priceItem.rentalPeriodUnit,
                serialized.priceItem.rentalPeriodValue,
                args[0],
                serialized.clientPurchaseEnabled,
                serialized.offerVersion)
    }

    override fun fromSerialized(serialized: PriceOffer, vararg args: String): SubscriptionPurchaseInfoDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: SubscriptionPurchaseInfoDto, vararg args: String): RentalOffer {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: RentalOffer): SubscriptionPurchaseInfoDto {
        throw IllegalStateException("Method not implemented")
    }
}
