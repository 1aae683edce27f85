package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Same shape as Price, but type is a DashboardActionBuyType instead of a PriceType.
 */
class DashboardPrice(
        @pz1("value") val value: Double,
        @pz1("type") val type: DashboardActionBuyType,
        @pz1("symbol") val symbol: String
)
