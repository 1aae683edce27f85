/*
 * Builds a SubscriptionProduct entity from a serialized SubscriptionPackage, flattening the
 * subscription and consumption periods into separate from and to values. The other three
 * conversions throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage

/**
 * Maps between service Subscription and data persistence Subscription.
 */
class SubscriptionMapper :
    AbstractEntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>() {

    override fun fromSerialized(serialized: SubscriptionPackage, vararg args: String): SubscriptionDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: SubscriptionDto, vararg args: String): SubscriptionProduct {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * The arguments are positional: the subscription period bounds come before isPrivate and the
     * consumption period bounds come after it. Any reordering of the SubscriptionProduct
     * constructor must be mirrored in this call.
     */
    override fun toEntity(serialized: SubscriptionPackage, vararg args: String): SubscriptionProduct {
        return SubscriptionProduct(
            serialized.id,
            serialized.title,
            serialized.tag,
            serialized.description,
            serialized.subscriptionPeriod.from,
            serialized.subscriptionPeriod.to,
            serialized.isPrivate,
            serialized.consumptionPeriod.from,
            serialized.consumptionPeriod.to,
            serialized.type,
            serialized.poster
        )
    }

    override fun toPojo(entity: SubscriptionProduct): SubscriptionDto {
        throw IllegalStateException("Method not implemented")
    }
}
