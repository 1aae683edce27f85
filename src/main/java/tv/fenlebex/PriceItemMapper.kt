/*
 * Turns a serialized rental offer into a PriceOffer. Only the serialized-to-entity direction is
 * implemented, and the other conversions throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PriceItemDto
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer

class PriceItemMapper : AbstractEntityMapper<PriceItemDto, PriceOffer, RentalOffer>() {

    override fun toPojo(entity: PriceOffer): PriceItemDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: PriceItemDto, vararg args: String): PriceOffer {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: RentalOffer, vararg args: String): PriceOffer {
        // args[0] must be passed, because it fills the first field. The price's value, type and
        // symbol are flattened out of the nested price object, next to the billing type and the
        // rental period unit and value.
        return PriceOffer(args[0], serialized.id, serialized.price.value,
            serialized.price.type, serialized.price.symbol, serialized.billingType,
            serialized.rentalPeriodUnit, serialized.rentalPeriodValue)
    }

    override fun fromSerialized(serialized: RentalOffer, vararg args: String): PriceItemDto {
        throw IllegalStateException("Method not implemented")
    }
}
