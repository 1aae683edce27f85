/*
 * Dashboard action of type BUY with a minimum and maximum price, plus lists of subscription and
 * product entries.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.dto.DashboardActionTypeDto.BUY

class DashboardActionBuyDto(
        val minPrice: DashboardActionBuyPriceDto,
        val maxPrice: DashboardActionBuyPriceDto,
        val subscriptions: List<DashboardActionBuySubscriptionDto>,
        val products: List<DashboardActionBuyProductDto>
) : DashboardActionDto(BUY)
