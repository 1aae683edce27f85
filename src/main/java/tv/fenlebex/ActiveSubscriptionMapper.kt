/*
 * Builds a SubscriptionInfo entity from a serialized Subscription in toEntity. The nested
 * availability period is flattened into separate availableFrom and availableTo fields, and id,
 * status and subscriptionId are copied unchanged.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription

class ActiveSubscriptionMapper : AbstractEntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>() {

    override fun fromSerialized(serialized: Subscription, vararg args: String): ActiveSubscriptionDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: ActiveSubscriptionDto, vararg args: String): SubscriptionInfo {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Both ends of availabilityPeriod are read straight into the entity, so they keep whatever
     * values the serialized record carries; any args passed in are ignored.
     */
    override fun toEntity(serialized: Subscription, vararg args: String): SubscriptionInfo {
        // id takes the record id, while subscriptionId keeps the separate subscription
        // identifier. Both are stored, so don't merge them.
        return SubscriptionInfo(
            id = serialized.id,
            availableFrom = serialized.availabilityPeriod.from,
            availableTo = serialized.availabilityPeriod.to,
            status = serialized.status,
            subscriptionId = serialized.subscriptionId)
    }

    override fun toPojo(entity: SubscriptionInfo): ActiveSubscriptionDto {
        throw IllegalStateException("Method not implemented")
    }
}
