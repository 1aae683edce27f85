/*
 * Converts a serialized SubscriptionSummary into a DashboardActionBuySubscriptionDto. Only
 * fromSerialized works, and the three directions involving the Any-typed entity throw
 * IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionBuySubscriptionDto
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionSummary

class DashboardActionBuySubscriptionMapper :
    AbstractEntityMapper<DashboardActionBuySubscriptionDto, Any, SubscriptionSummary>() {
    override fun toEntity(serialized: SubscriptionSummary, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionBuySubscriptionDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardActionBuySubscriptionDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Ignores args and passes subscriptionId then title positionally, so the DTO's constructor
     * order must match.
     */
    override fun fromSerialized(serialized: SubscriptionSummary, vararg args: String): DashboardActionBuySubscriptionDto {
        return DashboardActionBuySubscriptionDto(serialized.subscriptionId, serialized.title)
    }
}
