/*
 * Builds a lookup array indexed by DashboardActionBuyType ordinal: CURRENCY maps to 1 and POINTS
 * to 2, and every other constant stays 0 because a new IntArray is zero-filled.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType

/**
 * Lookup table from [DashboardActionBuyType] ordinal to switch case index.
 */
class DashboardActionBuyTypeSwitchMap {
    companion object {
        @JvmField
        val `$SwitchMap$tv$fenlebex$api$data$remote$rest$api$serialization$DashboardActionBuyType`: IntArray =
                IntArray(DashboardActionBuyType.values().size).also {
                    it[DashboardActionBuyType.CURRENCY.ordinal] = 1
                    it[DashboardActionBuyType.POINTS.ordinal] = 2
                }
    }
}
