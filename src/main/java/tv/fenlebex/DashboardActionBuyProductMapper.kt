/*
 * Converts a serialized ProductSummary into a DashboardActionBuyProductDto. Only fromSerialized
 * works, and toEntity, toPojo and toEntityFromPojo throw IllegalStateException, so the entity
 * side, typed Any, is never produced.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionBuyProductDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductSummary

class DashboardActionBuyProductMapper :
    AbstractEntityMapper<DashboardActionBuyProductDto, Any, ProductSummary>() {
    override fun toEntity(serialized: ProductSummary, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionBuyProductDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardActionBuyProductDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Ignores args and passes productId then productTitle positionally to the DTO.
     */
    override fun fromSerialized(serialized: ProductSummary, vararg args: String): DashboardActionBuyProductDto {
        return DashboardActionBuyProductDto(serialized.productId, serialized.productTitle)
    }
}
