/*
 * A price value as a Double, with a buy type and a symbol string.
 */
package tv.fenlebex.api.data.dto

class DashboardActionBuyPriceDto(
        val value: Double,
        val type: DashboardActionBuyTypeDto,
        val symbol: String
)
