/*
 * Converts a serialized DashboardAction into a DashboardActionBuyDto by handing each part to an
 * injected mapper. Both prices go through the same price mapper, and the subscription and product
 * lists go through their own list mappers. Only this direction works; the other three conversions
 * throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionBuyDto
import tv.fenlebex.api.data.dto.DashboardActionBuyPriceDto
import tv.fenlebex.api.data.dto.DashboardActionBuyProductDto
import tv.fenlebex.api.data.dto.DashboardActionBuySubscriptionDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardPrice
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductSummary
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionSummary
import javax.inject.Inject

class DashboardActionBuyMapper @Inject constructor(
    private val priceMapper: EntityMapper<DashboardActionBuyPriceDto, Any, DashboardPrice>,
    private val subscriptionMapper: EntityMapper<DashboardActionBuySubscriptionDto, Any, SubscriptionSummary>,
    private val productMapper: EntityMapper<DashboardActionBuyProductDto, Any, ProductSummary>
) : AbstractEntityMapper<DashboardActionBuyDto, Any, DashboardAction>() {

    /**
     * Both minPrice and maxPrice are required. If either is null, the !! throws
     * NullPointerException before any list is mapped.
     */
    override fun fromSerialized(serialized: DashboardAction, vararg args: String): DashboardActionBuyDto {
        val m1 = serialized.minPrice
        val minPriceDto = priceMapper.fromSerialized(m1!!)
        val m2 = serialized.maxPrice
        // minPrice and maxPrice share priceMapper, so any change to price conversion applies to
        // both bounds at once.
        val maxPriceDto = priceMapper.fromSerialized(m2!!)

        val subscriptions = subscriptionMapper.toPojoList(serialized.subscriptions)
        val products = productMapper.toPojoList(serialized.products)

        return DashboardActionBuyDto(minPriceDto, maxPriceDto, subscriptions, products)
    }

    /**
     * This mapper can be used only on the fromSerialized path; every entity-side call fails at
     * runtime.
     */
    override fun toEntityFromPojo(pojo: DashboardActionBuyDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionBuyDto {
        throw IllegalStateException("Method not implemented")
    }
}
