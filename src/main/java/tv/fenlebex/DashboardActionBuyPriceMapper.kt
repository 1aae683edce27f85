/*
 * Converts a serialized dashboard price into a DTO; this is the only direction supported, and the
 * other three mapper methods throw IllegalStateException when called.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.DashboardActionBuyPriceDto
import tv.fenlebex.api.data.dto.DashboardActionBuyTypeDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardPrice

class DashboardActionBuyPriceMapper @Inject constructor(
    private val dashboardActionBuyTypeMapper: EntityMapper<DashboardActionBuyTypeDto, Any, DashboardActionBuyType>,
) : AbstractEntityMapper<DashboardActionBuyPriceDto, Any, DashboardPrice>() {

    override fun toEntity(serialized: DashboardPrice, vararg args: String): Any = throw IllegalStateException("Method not implemented")

    override fun toEntityFromPojo(pojo: DashboardActionBuyPriceDto, vararg args: String): Any = throw IllegalStateException("Method not implemented")

    /**
     * The price type is delegated to the injected type mapper, while value and symbol are copied
     * as they are; the extra args are ignored.
     */
    override fun fromSerialized(
        serialized: DashboardPrice,
        vararg args: String
    ): DashboardActionBuyPriceDto = DashboardActionBuyPriceDto(
        value = serialized.value,
        type = dashboardActionBuyTypeMapper.fromSerialized(serialized.type),
        symbol = serialized.symbol
    )

    override fun toPojo(entity: Any): DashboardActionBuyPriceDto = throw IllegalStateException("Method not implemented")
}
